/*
 * Stand-in for the desktop runtime's apple.awt.CSurfaceData, the surface that the native theme
 * drawing paints on. This one is a SurfaceData over a BufferedImage; the stand-in native library
 * (stubs/laf.c) draws on it through draw(). Make a BufferedImage before this class is first named:
 * SurfaceData's class initialization needs AWT's native library loaded.
 */
package apple.awt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;

import sun.java2d.InvalidPipeException;
import sun.java2d.SunGraphics2D;
import sun.java2d.SurfaceData;
import sun.java2d.loops.SurfaceType;

public class CSurfaceData extends SurfaceData {
    private static CSurfaceData external;  // the surface of the open external session, if any
    public static String lastPart;         // the name of the last part drawn, for the tests

    private final BufferedImage image;
    private final boolean active;

    public CSurfaceData(BufferedImage image, boolean active) {
        super(SurfaceType.IntArgb, image.getColorModel());
        this.image = image;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void startExternal(SunGraphics2D g) {
        if (!isValid()) {
            throw new InvalidPipeException("the surface was invalidated");
        }
        external = this;
    }

    public void endExternal(SunGraphics2D g) {
        external = null;
    }

    /** Called by the native stand-in: fills the part's rectangle on the open surface's image. */
    public static void draw(String part, int x, int y, int w, int h) {
        if (external == null) {
            return;
        }
        Graphics2D g = external.image.createGraphics();
        g.setColor(new Color(part.hashCode() | 0xFF000000));
        g.fillRect(x, y, w, h);
        g.dispose();
        lastPart = part;
    }

    public SurfaceData getReplacement() {
        return new CSurfaceData(image, active);
    }

    public GraphicsConfiguration getDeviceConfiguration() {
        return null;
    }

    public Raster getRaster(int x, int y, int w, int h) {
        return image.getRaster();
    }

    public Rectangle getBounds() {
        return new Rectangle(image.getWidth(), image.getHeight());
    }

    public Object getDestination() {
        return image;
    }
}
