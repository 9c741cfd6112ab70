/*
 * Bridges Swing look-and-feel code to the native "laf" library in three ways. Image and colour
 * getters take a native handle (a long) and wrap it in a CImage, a scaled or plain ImageIcon, or a
 * CColorPaint. The colour getters keep lazily built static caches, and one of them is rebuilt when
 * the native theme value stored in sCurrentTheme changes. Each draw method checks that the
 * graphics' CSurfaceData is active, then calls the native routine between startExternal and
 * endExternal while holding that surface's lock. On InvalidPipeException it swaps in the
 * replacement surface and tries exactly once more.
 */
package apple.laf;

import apple.awt.CColorPaint;
import apple.awt.CImage;
import apple.awt.CSurfaceData;

import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.plaf.IconUIResource;

import sun.java2d.SunGraphics2D;
import sun.java2d.SurfaceData;

/**
 * This class generates most of the JNI calls to AppKit's native aqua methods.
 * It is the general interface between the java peers and the native aqua methods.
 */
public class AquaImageFactory {
    
    static {
	// Runs during class initialization, so the library is loaded before any native method in the
	// class can be called. The privileged block lets the load succeed when a security manager
	// would otherwise restrict the caller's permissions.
	java.security.AccessController.doPrivileged(
	    (java.security.PrivilegedAction<Void>) () -> { System.loadLibrary("laf"); return null; });
    }

    /**
     * Last theme value returned by _getTheme, read and overwritten only by hasChangedMenuTheme. It
     * starts at the default zero, so the first check reports a change for any nonzero theme.
     */
    static long sCurrentTheme;
    
    public static final int kButtonCap = 13;
    public static final boolean kDimmed = true;
    public static final boolean kNotDimmed = false;
    public static final boolean kPressed = true;
    public static final boolean kNotPressed = false;
    
    /**
     * Returns null, without touching the surface, when the graphics' surface is not a
     * CSurfaceData. Otherwise it opens an external drawing session on that surface and returns it,
     * so the caller can pass it to endExternal.
     */
    public static CSurfaceData startExternal(SunGraphics2D g2d) {
        final SurfaceData surfaceData = g2d.getSurfaceData();
        if (surfaceData instanceof CSurfaceData) {
            final CSurfaceData cSurfaceData = (CSurfaceData)surfaceData;
            cSurfaceData.startExternal(g2d);
            return cSurfaceData;
        }
        return null;
    }
    
    /**
     * Accepts the possibly null result of startExternal, so callers can always pair the two calls.
     * A null surface means no session was opened and nothing is closed.
     */
    public static void endExternal(SunGraphics2D g2d, CSurfaceData cSurfaceData) {
        if (cSurfaceData != null) {
            cSurfaceData.endExternal(g2d);
        }
    }

    /**
     * The surface is replaced before validatePipe runs, so the pipe is rebuilt for the new surface
     * rather than the invalid one. The draw methods call this only after an InvalidPipeException
     * and then retry on the replacement.
     */
    public static final void revalidateAll(SunGraphics2D g) {
        g.surfaceData = g.surfaceData.getReplacement();
        g.validatePipe();
    }
    
    public static Border getTextFieldBorder() {
        return new AquaTextFieldBorder();
    }
    
    
    public static Border getScrollListBorder() {
        return new AquaScrollListBorder();
    }


    /**
     * Focus and default-button flags are always passed as false here, so the image shows only the
     * mode, state and enabled variations.
     */
    public static CImage getButtonImage(int bmode, boolean state, boolean enabled) { 
        long ref = buttonImage( bmode, state, enabled, false, false );
        return new CImage(ref);
    }

    /**
     * Delegates to the native overload of the same name with check set to false.
     */
    public static CImage getRadioButtonSizerImage() {
        long ref = getRadioButtonSizerImage( false );
        return new CImage(ref);
    }
    
    /**
     * The enabled argument is forwarded as the native method's first parameter, named active
     * there.
     */
    public static CImage getSliderThumbImage(boolean enabled, boolean pressed, boolean ticks) {
        long ref = getThumbImage( enabled, pressed, ticks );
        return new CImage(ref);
    }

 
    /**
     * Each call asks the native side for a fresh handle and wraps it in a new CImage; no image is
     * cached.
     */
    public static CImage getMenuCheckImage() {
        long ref = _getMenuCheckImage();
        return new CImage(ref);
    }
        

    public static CImage getSelectedMenuCheckImage() {
        long ref = _getSelectedMenuCheckImage();
        return new CImage(ref);
    }
    
    static final int kAlertSize = 64;
        
    /**
     * Alert icons are taken from native images and shown scaled to kAlertSize x kAlertSize.
     */
    public static ImageIcon getConfirmImageIcon() {
        return makeAlertIcon( _getConfirmImage() );
    }
        
    public static ImageIcon getCautionImageIcon() {
        return makeAlertIcon( _getCautionImage() );
    }
        
    public static ImageIcon getStopImageIcon() {
        return makeAlertIcon( _getStopImage() );
    }
    
    /**
     * Shared by the three alert getters, which therefore produce icons that are always kAlertSize
     * in both width and height (64 by 64), whatever size the native image has.
     */
    private static ImageIcon makeAlertIcon( long ref ) {
        CImage image = new CImage(ref);
        return new ScaledImageIcon( image, kAlertSize, kAlertSize );
    } 


    /**
     * Index values 0 through 4 are the ones the wrapper getters below pass.
     */
    private static native long getTreeImage(int which);
    
    /**
     * Builds the icon in two ways depending on the index. For example, which = 2 (document) gives
     * a ScaledImageIcon of 16 by 16, while which = 4 (collapsed) keeps the image's own size in a
     * plain ImageIcon. The result is wrapped in IconUIResource so Swing treats it as a
     * look-and-feel default that can be replaced when the UI is reinstalled.
     */
    public static IconUIResource getIndexedTreeIcon(int which) {
        long ref = getTreeImage(which);
        CImage image = new CImage(ref);
        ImageIcon icon = null;
        if (which == 3 || which == 4) { // expanded and collapsed arrows are not scaled
            icon = new ImageIcon( image );
        } else {
            icon = new ScaledImageIcon( image, 16, 16 );
        }
        return new IconUIResource(icon);
    }
    
    public static IconUIResource getTreeFolderIcon() {
        return getIndexedTreeIcon(0);
    }
        
    public static IconUIResource getTreeOpenFolderIcon() {
        return getIndexedTreeIcon(1);
    }
    
    public static IconUIResource getTreeDocumentIcon() {
        return getIndexedTreeIcon(2);
    }
        
    public static IconUIResource getTreeExpandedIcon() {
        return getIndexedTreeIcon(3);
    }
                
    public static IconUIResource getTreeCollapsedIcon() {
        return getIndexedTreeIcon(4);
    }

    public static CColorPaint getButtonFill(boolean enabled, boolean pressed) {
        // The native method's state is the pressed state, as in getButtonImage.
        long ref = buttonFill(pressed, enabled, false, false);
        // Focused and in-default flags are always false for the fill, as in getButtonImage.
        return new CColorPaint( ref );
    }
    
    // Cached system colors, all created lazily the same way.
    static CColorPaintUIResource sBackgroundColor;
    static CColorPaintUIResource sTextSelectionBackgroundColor;
    static CColorPaintUIResource sTextSelectionForegroundColor;
    static CColorPaintUIResource sMenuSelectionForegroundColor;
    static CColorPaintUIResource sMenuSelectionBackgroundColor;
    static CColorPaintUIResource sMenuBackgroundColor;
    static CColorPaintUIResource sDisabledControlTextColor;
    static CColorPaintUIResource sTabBackgroundColor;
    
    /**
     * The native colour is fetched only on the first call. Every later call returns the same
     * cached instance, even if the system colour has since changed.
     */
    public static CColorPaintUIResource getWindowBackgroundColorUIResource() {
        if (sBackgroundColor == null) {
            long ref = getWindowBackgroundColor();
            // Every cached colour except the menu selection background is built with this same
            // trio of ints after the native handle.
            sBackgroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sBackgroundColor;
    }

    public static CColorPaintUIResource getTextSelectionBackgroundColorUIResource() {
        if (sTextSelectionBackgroundColor == null) {
            long ref = getTextSelectionBackgroundColor();
            sTextSelectionBackgroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sTextSelectionBackgroundColor;
    }
    
    public static CColorPaintUIResource getTextSelectionForegroundColorUIResource() {
        if (sTextSelectionForegroundColor == null) {
            long ref = getTextSelectionForegroundColor();
            sTextSelectionForegroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sTextSelectionForegroundColor;
    }

    public static CColorPaintUIResource getMenuSelectionForegroundColorUIResource() {
        if (sMenuSelectionForegroundColor == null) {
            long ref = getMenuSelectionForegroundColor();
            sMenuSelectionForegroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sMenuSelectionForegroundColor;
    }
    
    /**
     * Unlike the other cached colours, this one is rebuilt whenever the native theme value
     * changes, not only when the cache is empty.
     */
    public static CColorPaintUIResource getMenuSelectionBackgroundColorUIResource() {
        // hasChangedMenuTheme is evaluated first and always runs, so sCurrentTheme is updated even
        // on the very first call when the cache is still null. Because the check both reads and
        // overwrites the stored theme, a change already seen by any other caller of
        // hasChangedMenuTheme is not seen again here until the theme changes once more.
        if (hasChangedMenuTheme() || sMenuSelectionBackgroundColor == null) {
            long ref = getMenuSelectionBackgroundColor();
            // This colour passes a different trio of ints from the other cached colours.
            sMenuSelectionBackgroundColor = new CColorPaintUIResource(ref, 49, 101, 181);
       }
        return sMenuSelectionBackgroundColor;
    }
    
    private static native long _getTheme();
    
    /**
     * Remembers the current native theme and reports whether it differs
     * from the one seen on the previous call.
     */
    public static boolean hasChangedMenuTheme() {
        // Two calls in a row with no theme change in between return true and then false. The first
        // call stores the new value, so the second compares equal.
        long theme = _getTheme( );
        boolean changed = (theme != sCurrentTheme);
        sCurrentTheme = theme;
        return changed;
    }
    
    /**
     * Lazily created once like the others; later calls reuse the cached instance.
     */
    public static CColorPaintUIResource getMenuBackgroundColorUIResource() {
        if (sMenuBackgroundColor == null) {
            long ref = getMenuBackgroundColor();
            sMenuBackgroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sMenuBackgroundColor;
    }
    
    public static CColorPaintUIResource getDisabledControlTextColorUIResource() {
        if (sDisabledControlTextColor == null) {
            long ref = getDisabledControlTextColor();
            sDisabledControlTextColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sDisabledControlTextColor;
    }
    
    /**
     * Same lazy, cache-once pattern as the other colour getters; the native getter is called at
     * most once per cache fill.
     */
    public static CColorPaintUIResource getTabBackgroundColorUIResource() {
        if (sTabBackgroundColor == null) {
            long ref = getTabBackgroundColor();
            sTabBackgroundColor = new CColorPaintUIResource(ref, 200, 200, 200);
        }
        return sTabBackgroundColor;
    }

    /**
     * Each of these returns a handle that is consumed only by its matching cached getter above,
     * which wraps it in a CColorPaintUIResource.
     */
    private static native long getWindowBackgroundColor( );
    private static native long getTextSelectionBackgroundColor( );
    private static native long getTextSelectionForegroundColor( );
    private static native long getMenuSelectionForegroundColor( );
    private static native long getMenuSelectionBackgroundColor( );
    private static native long getMenuBackgroundColor( );
    private static native long getDisabledControlTextColor( );
    private static native long getTabBackgroundColor( );
    
    private static native long test( String kind );


    /**
     * Both natives take state before enabled; getButtonImage passes its state argument straight
     * through, while getButtonFill passes pressed in that slot.
     */
    private static native long buttonImage(int mode, boolean state, boolean enabled, boolean focused, boolean inDefault);
    private static native long buttonFill(boolean state, boolean enabled, boolean focused, boolean inDefault);

    // Each draw call is skipped while the surface is inactive; if the pipe turns out
    // to be invalid, it is revalidated and the native call is tried once more.
    public static void drawCompleteButton(SunGraphics2D g, int x, int y, int w, int h, boolean state, boolean enabled, boolean focused, boolean inDefault, int bmode) {
        // The cast requires the surface to be a CSurfaceData; an inactive surface makes the method
        // return without drawing anything.
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            // The lock is taken on the surface returned by startExternal, so concurrent native
            // draws to one surface cannot interleave with another thread's start and end bracket.
            CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                // Toggle-mode buttons go to the toolbar routine and every other mode to the
                // complete-button routine. The same choice is repeated in the retry below.
                if (bmode == AquaButtonBorder.BUTTON_TOGGLE) {
                    _drawToolbarButton( x, y, w, h, state, enabled, focused, inDefault, bmode);
                } else {
                    _drawCompleteButton( x, y, w, h, state, enabled, focused, inDefault, bmode);
                }
                // endExternal runs before the lock is released, so the external session is closed
                // while the surface is still held.
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            // After the surface is replaced, the whole start, draw and end sequence runs once
            // more. A second InvalidPipeException is swallowed, so the button is simply not drawn
            // for this paint.
            revalidateAll( g );
            try {
                CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    if (bmode == AquaButtonBorder.BUTTON_TOGGLE) {
                        _drawToolbarButton( x, y, w, h, state, enabled, focused, inDefault, bmode);
                    } else {
                        _drawCompleteButton( x, y, w, h, state, enabled, focused, inDefault, bmode);
                    }
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * The int results of these native draw calls are ignored by every Java wrapper in this class.
     */
    public native static int _drawCompleteButton(int x, int y, int w, int h, boolean state, boolean enabled, boolean focused, boolean inDefault, int bmode);
    public native static int _drawToolbarButton(int x, int y, int w, int h, boolean state, boolean enabled, boolean focused, boolean inDefault, int bmode);

    /**
     * Follows the same pattern as drawCompleteButton: return if the surface is inactive, draw
     * under the surface lock, then revalidate and retry once on InvalidPipeException. The active
     * argument fills the native parameter named inDefault.
     */
    public static void drawListHeaderBackground(SunGraphics2D g, int x, int y, int w, int h, boolean state, boolean enabled, boolean focused, boolean active) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawListHeaderBackground( x, y, w, h, state, enabled, focused, active );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawListHeaderBackground( x, y, w, h, state, enabled, focused, active );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * The eighth parameter receives the caller's active flag from drawListHeaderBackground.
     */
    public native static int _drawListHeaderBackground(int x, int y, int w, int h, boolean state, boolean enabled, boolean focused, boolean inDefault);


    /**
     * The arrowMethod value is forwarded unchanged; no range check is done on the Java side.
     */
    public static void drawSortIndicator(SunGraphics2D g, int x, int y, int w, int h, int arrowMethod) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawSortIndicator( x, y, w, h, arrowMethod);
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawSortIndicator( x, y, w, h, arrowMethod);
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }

    /**
     * The only draw native here declared void, so there is no status to ignore.
     */
    public native static void _drawSortIndicator(int x, int y, int w, int h, int arrowMethod);


    /**
     * Same guarded, locked, retry-once pattern. active, enabled and documentFlag reach the native
     * routine in that order.
     */
    public static void drawFrameTitleBackground(SunGraphics2D g, int x, int y, int w, int h, boolean active, boolean enabled, boolean documentFlag) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawFrameTitleBackground( x, y, w, h, active, enabled, documentFlag);
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawFrameTitleBackground( x, y, w, h, active, enabled, documentFlag);
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }

    /**
     * whichButton is passed through as an int with no validation here, so any value reaches the
     * native routine.
     */
    public static void drawInternalFrameTitleButton(SunGraphics2D g, int x, int y, int w, int h, int whichButton, boolean active, boolean pressed, boolean enabled) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawInternalFrameTitleButton( x, y, w, h, whichButton, active, pressed, enabled);
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawInternalFrameTitleButton( x, y, w, h, whichButton, active, pressed, enabled);
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }


    /**
     * Same guarded draw pattern, with only the rectangle and the active flag forwarded.
     */
    public static void drawGrowBox(SunGraphics2D g, 
                                    int x, int y, int w, int h, boolean active) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawGrowBox( x, y, w, h, active);
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawGrowBox( x, y, w, h, active);
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Natives behind the frame title, internal frame button and grow box wrappers above; each
     * takes its rectangle first and then the wrapper's flags in the same order.
     */
    public native static int _drawFrameTitleBackground(int x, int y, int w, int h, boolean active, boolean enabled, boolean documentFlag);
    public native static int _drawInternalFrameTitleButton(int x, int y, int w, int h, int whichButton, boolean active, boolean pressed, boolean enabled);
    public native static int _drawGrowBox(int x, int y, int w, int h, boolean active);


    /**
     * Public native called by getRadioButtonSizerImage with check set to false.
     */
    public static native long getRadioButtonSizerImage(boolean check);        
    
    /**
     * The check flag is forwarded as the first native argument, ahead of the rectangle, matching
     * the order of _drawRadioButtonIcon.
     */
    public static void drawRadioButtonIcon(SunGraphics2D g, boolean check, int x, int y, int w, int h, int bmode, boolean state, boolean enabled, boolean active, boolean inDefault) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawRadioButtonIcon( check, x, y, w, h, bmode, state, enabled, active, inDefault );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawRadioButtonIcon( check, x, y, w, h, bmode, state, enabled, active, inDefault );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Argument order must stay in step with drawRadioButtonIcon. Several adjacent parameters are
     * booleans, so a swapped pair would still compile.
     */
    public native static int _drawRadioButtonIcon(boolean check, int x, int y, int w, int h, int bmode, boolean state, boolean enabled, boolean active, boolean inDefault);
    

    /**
     * value and kind are forwarded unchanged; any clamping of value to the bar's range is left to
     * the caller or the native side.
     */
    public static void drawDeterminateProgressBar(SunGraphics2D g, int x, int y, int w, int h, int value, boolean active, int kind) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawDeterminateProgressBar( x, y, w, h, value, active, kind );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawDeterminateProgressBar( x, y, w, h, value, active, kind );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * frameNum is passed straight to the native routine on each call; the wrapper keeps no
     * animation state of its own.
     */
    public static void drawIndeterminateProgressBar(SunGraphics2D g, int x, int y, int w, int h, boolean active, int frameNum) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawIndeterminateProgressBar(x, y, w, h, active, frameNum );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawIndeterminateProgressBar(x, y, w, h, active, frameNum );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }

    /**
     * The vertical flag is forwarded as the last native argument; the retry path repeats the call
     * with the same values after revalidation.
     */
    public static void drawProgressBackground(SunGraphics2D g, int x, int y, int w, int h, boolean active, boolean vertical) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawProgressBackground( x, y, w, h, active, vertical );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );            
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawProgressBackground( x, y, w, h, active, vertical );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Natives for the three progress wrappers above; their int results are discarded.
     */
    public native static int _drawDeterminateProgressBar(int x, int y, int w, int h, int value, boolean active, int kind);
    public native static int _drawIndeterminateProgressBar(int x, int y, int w, int h, boolean active, int frameNum);
    public native static int _drawProgressBackground(int x, int y, int w, int h, boolean active, boolean vertical);


    /**
     * Native behind getSliderThumbImage, whose enabled argument fills the active slot here.
     */
    public static native long getThumbImage(boolean active, boolean pressed, boolean hasTicks);
    
    /**
     * Twelve arguments, eight of them booleans, are forwarded in declaration order to
     * _drawSliderThumb. When either signature changes, the order must be kept in step, since a
     * swap would still compile.
     */
    public static void drawSliderThumb(SunGraphics2D g, int x, int y, int w, int h, boolean pressed, boolean enabled, boolean disabled, boolean pointDown, boolean showTicks, boolean height, boolean flipLabels, boolean top) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawSliderThumb( x, y, w, h, pressed, enabled, disabled, pointDown, showTicks, height, flipLabels, top );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawSliderThumb( x, y, w, h, pressed, enabled, disabled, pointDown, showTicks, height, flipLabels, top );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
       }
    }
    
    /**
     * Same guarded, locked, retry-once pattern, forwarding pressed, inDefault and active
     * unchanged.
     */
    public static void drawSliderTrack(SunGraphics2D g, int x, int y, int w, int h, boolean pressed, boolean inDefault, boolean active) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawSliderTrack( x, y, w, h, pressed, inDefault, active );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawSliderTrack( x, y, w, h, pressed, inDefault, active );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawSliderTrack(int x, int y, int w, int h, boolean pressed, boolean inDefault, boolean active);
    public native static int _drawSliderThumb(int x, int y, int w, int h, boolean pressed, boolean enabled, boolean disabled, boolean pointDown, boolean showTicks, boolean height, boolean flipLabels, boolean top);
    /**
     * Computes thumb bounds on the native side from the same thumbLoc and thumbBottom values that
     * drawScrollBar passes, so layout and painting use one geometry.
     */
    public native static Rectangle getScrollBarThumbBounds(int x, int y, float thumbLoc, float thumbBottom, boolean isVertical, boolean pressed);
    /**
     * Native hit test over a scroll bar rectangle using the same thumb position pair; the meaning
     * of the returned part code is defined natively.
     */
    public native static int getPartHit( int x, int y, int w, int h, float thumbLoc, float thumbBottom, boolean vert, boolean reverseTarget);

    /**
     * No width or height is passed: the native call receives only the origin, the thumb position
     * floats and the flags. bmode is forwarded as an int alongside them.
     */
    public static void drawScrollBar(SunGraphics2D g, int x, int y, float thumbLoc, float thumbBottom, int bmode, boolean vert, boolean on, boolean enabled) { 
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawScrollBar( x, y, thumbLoc, thumbBottom, bmode, vert, on, enabled );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawScrollBar( x, y, thumbLoc, thumbBottom, bmode, vert, on, enabled );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Native used by drawScrollBar; its float pair matches getScrollBarThumbBounds and getPartHit.
     */
    public native static int _drawScrollBar(int x, int y, float thumbLoc, float thumbBottom, int bmode, boolean vert, boolean on, boolean enabled);
    

    /**
     * Draws only the track from an origin and orientation, with no thumb arguments. It uses the
     * same inactive check and single retry.
     */
    public static void drawScrollBarTrackOnly(SunGraphics2D g, int x, int y, boolean vert) { 
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawScrollBarTrackOnly( x, y, vert );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawScrollBarTrackOnly( x, y, vert );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawScrollBarTrackOnly(int x, int y, boolean vert);
    /**
     * Native arrow hit test on a rectangle; it has no Java wrapper here and is called directly.
     */
    public native static int getHitArrowPart(int x, int y, int w, int h, boolean vert);    
    /**
     * Returns a float offset from native code given a hit point, part code, orientation and sizing
     * values; the legacy flag is passed through untouched.
     */
    public native static float getOffsetChange(int x, int y, int part, boolean vert, int width, int max, boolean legacy);

    /**
     * Thirteen arguments are forwarded positionally to _drawTab, and nine of them are booleans.
     * Any reordering of this signature or the native one must be mirrored on both sides.
     */
    public static void drawTab(SunGraphics2D g, int x, int y, int width, int height, int direction, boolean bottom, boolean leadingTab, boolean left, boolean top, boolean drawLastTab, boolean insideTab, boolean active, boolean drawLastSeam) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawTab( x, y, width, height, direction, bottom, leadingTab, left, top, drawLastTab, insideTab, active, drawLastSeam );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawTab( x, y, width, height, direction, bottom, leadingTab, left, top, drawLastTab, insideTab, active, drawLastSeam );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }

    /**
     * Draws the bar behind the tabs with the same direction and last-tab and seam flags as
     * drawTab, so callers keep the two in agreement.
     */
    public static void drawTabBar(SunGraphics2D g, int x, int y, int w, int h, int direction, boolean drawLastTab, boolean drawLastSeam) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawTabBar( x, y, w, h, direction, drawLastTab, drawLastSeam );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawTabBar( x, y, w, h, direction, drawLastTab, drawLastSeam );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }

    /**
     * Natives for drawTab and drawTabBar; their return values are not used by the wrappers.
     */
    public native static int _drawTab(int x, int y, int w, int h, int direction, boolean bottom, boolean leadingTab, boolean left, boolean top, boolean drawLastTab, boolean insideTab, boolean active, boolean drawLastSeam);
    public native static int _drawTabBar(int x, int y, int w, int h, int direction, boolean drawLastTab, boolean drawLastSeam);


    /**
     * The three booleans are passed to the native routine in the order given: state, enabled,
     * expanded.
     */
    public static void drawTreeArrow(SunGraphics2D g, int x, int y, int w, int h, boolean state, boolean enabled, boolean expanded ) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawTreeArrow( x, y, w, h, state, enabled, expanded );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawTreeArrow( x, y, w, h, state, enabled, expanded );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Receives drawTreeArrow's booleans positionally, as its second and third parameters.
     */
    public native static int _drawTreeArrow(int x, int y, int w, int h, boolean state, boolean flipped, boolean pressed);


    /**
     * Same guarded pattern. The five booleans pass through in order, including both inDefault and
     * isPressed.
     */
    public static void drawComboBox(SunGraphics2D g, int x, int y, int w, int h, boolean state, boolean enabled, boolean editable, boolean inDefault, boolean isPressed) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawComboBox( x, y, w, h, state, enabled, editable, inDefault, isPressed );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawComboBox( x, y, w, h, state, enabled, editable, inDefault, isPressed );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    /**
     * Shares its exact parameter list with _drawSpinner; the two wrappers differ only in which
     * native routine they call.
     */
    public native static int _drawComboBox(int x, int y, int w, int h, boolean state, boolean enabled, boolean editable, boolean inDefault, boolean isPressed);


    /**
     * Mirrors drawComboBox argument for argument, including the retry after revalidation.
     */
    public static void drawSpinner(SunGraphics2D g, int x, int y, int w, int h, boolean state, boolean enabled, boolean editable, boolean inDefault, boolean isPressed) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawSpinner( x, y, w, h, state, enabled, editable, inDefault, isPressed );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawSpinner( x, y, w, h, state, enabled, editable, inDefault, isPressed );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawSpinner(int x, int y, int w, int h, boolean state, boolean enabled, boolean editable, boolean inDefault, boolean isPressed);


    /**
     * vert, thin and enabled are forwarded unchanged for the divider drawing.
     */
    public static void drawSplitPane(SunGraphics2D g, int x, int y, int w, int h, boolean vert, boolean thin, boolean enabled) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawSplitPane( x, y, w, h, vert, thin, enabled );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawSplitPane( x, y, w, h, vert, thin, enabled );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawSplitPane(int x, int y, int w, int h, boolean vert, boolean thin, boolean enabled);


    /**
     * Draws the text border for the given rectangle; AquaTextFieldBorder is what
     * getTextFieldBorder returns to Swing.
     */
    public static void drawTextBorder(SunGraphics2D g, int x, int y, int w, int h, boolean enabled, boolean active) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawTextBorder( x, y, w, h, enabled, active );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawTextBorder( x, y, w, h, enabled, active );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawTextBorder(int x, int y, int w, int h, boolean enabled, boolean active);


    /**
     * enabled and disabled are separate arguments and are both forwarded as given; no consistency
     * check is made between them here.
     */
    public static void drawScrollListBorder(SunGraphics2D g, int x, int y, int w, int h, boolean enabled, boolean active, boolean disabled) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawScrollListBorder( x, y, w, h, enabled, active, disabled );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawScrollListBorder( x, y, w, h, enabled, active, disabled );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawScrollListBorder(int x, int y, int w, int h, boolean enabled, boolean active, boolean disabled);
    
    
    /**
     * Takes only the rectangle; there are no state flags for this group box call.
     */
    public static void drawPrimaryGroupBox(SunGraphics2D g, int x, int y, int w, int h) {
        SurfaceData sd = g.surfaceData;
        if ( ((CSurfaceData) sd).isActive() == false) return;
        try {
            final CSurfaceData ds = startExternal(g);
            synchronized (ds) {
                _drawPrimaryGroupBox( x, y, w, h );
                endExternal(g, ds);
            }
        } catch (sun.java2d.InvalidPipeException e) {
            revalidateAll( g );
            try {
                final CSurfaceData ds = startExternal(g);
                synchronized (ds) {
                    _drawPrimaryGroupBox( x, y, w, h );
                    endExternal(g, ds);
                }
            } catch (sun.java2d.InvalidPipeException e2) {}
        }
    }
    
    public native static int _drawPrimaryGroupBox(int x, int y, int w, int h);
    
    
    /**
     * Handle getters for the menu check and alert images; each handle is wrapped in a new CImage
     * by the public getters above on every call.
     */
    public native static long _getMenuCheckImage();
    public native static long _getSelectedMenuCheckImage();
    public native static long _getConfirmImage();
    public native static long _getCautionImage();
    public native static long _getStopImage();
}
