/*
 * Checks AquaImageFactory by painting through a CSurfaceData onto a 100 x 60 ARGB image and
 * reading pixels back. JUnit makes a new instance for each test, so each test starts from a blank
 * image. A non-zero pixel means something was drawn, and CSurfaceData.lastPart names the last part
 * filled. The cases cover opening the external session, the two borders, control images, icon
 * sizes, button fills, cached system colors, button bounds, toggle mode, and inactive and
 * invalidated surfaces.
 */
package apple.laf;

import static org.junit.jupiter.api.Assertions.*;

import apple.awt.CSurfaceData;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import sun.java2d.SunGraphics2D;

/** Tests of AquaImageFactory, through the stand-in host in stubs/. */
class AquaImageFactoryTest {
    // Made before CSurfaceData is first named: SurfaceData needs AWT's native library loaded.
    final BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);

    /**
     * The factory's draw calls take a SunGraphics2D, so each test builds one directly on its
     * surface, with black foreground, white background and 12-point Dialog.
     */
    SunGraphics2D graphicsOn(CSurfaceData surface) {
        return new SunGraphics2D(surface, Color.black, Color.white, new Font("Dialog", Font.PLAIN, 12));
    }

    boolean drawn(int x, int y) {
        // A new TYPE_INT_ARGB image is all zeros, and CSurfaceData.draw fills with the alpha byte
        // forced to 0xFF, so any filled pixel reads non-zero.
        return image.getRGB(x, y) != 0;
    }

    @Test
    void externalSessionOpensOnlyOnACSurfaceData() {
        // A graphics from createGraphics does not sit on a CSurfaceData, so startExternal opens no
        // session and returns null, and endExternal must then accept that null without throwing.
        SunGraphics2D g = (SunGraphics2D)image.createGraphics();
        assertNull(AquaImageFactory.startExternal(g));
        AquaImageFactory.endExternal(g, null);
    }

    @Test
    void bordersPaintTheirOwnParts() {
        SunGraphics2D g = graphicsOn(new CSurfaceData(image, true));
        AquaImageFactory.getTextFieldBorder().paintBorder(new JPanel(), g, 0, 0, 10, 10);
        assertEquals("TextBorder", CSurfaceData.lastPart);
        // The first border fills 0..9, so (5,5) lies inside it; the second starts at x 20, so its
        // check is at (25,5).
        assertTrue(drawn(5, 5));
        AquaImageFactory.getScrollListBorder().paintBorder(new JPanel(), g, 20, 0, 10, 10);
        assertEquals("ScrollListBorder", CSurfaceData.lastPart);
        assertTrue(drawn(25, 5));
    }

    @Test
    void controlImagesComeBackAsImages() {
        for (BufferedImage control : new BufferedImage[] { AquaImageFactory.getButtonImage(0, false, true),
                AquaImageFactory.getRadioButtonSizerImage(), AquaImageFactory.getSliderThumbImage(true, false, false),
                AquaImageFactory.getMenuCheckImage(), AquaImageFactory.getSelectedMenuCheckImage() }) {
            // Only positive dimensions are checked, not content.
            assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        }
    }

    @Test
    void alertAndTreeIconsHaveTheirSizes() {
        // The stand-in's native alert images are 128 x 128, its folders and document 32 x 32.
        for (Icon alert : new Icon[] { AquaImageFactory.getConfirmImageIcon(), AquaImageFactory.getCautionImageIcon(),
                AquaImageFactory.getStopImageIcon() }) {
            assertSize(64, alert);
        }
        assertSize(16, AquaImageFactory.getTreeFolderIcon());
        assertSize(16, AquaImageFactory.getTreeOpenFolderIcon());
        assertSize(16, AquaImageFactory.getTreeDocumentIcon());
        // The arrows keep the stand-in's native 9 x 9.
        assertSize(9, AquaImageFactory.getTreeExpandedIcon());
        assertSize(9, AquaImageFactory.getTreeCollapsedIcon());
    }

    /**
     * Width and height are both checked, so a non-square result also fails.
     */
    static void assertSize(int size, Icon icon) {
        assertEquals(size, icon.getIconWidth());
        assertEquals(size, icon.getIconHeight());
    }

    @Test
    void buttonFillFollowsTheState() {
        // The stand-in's fills: white when enabled and not pressed, blue when pressed, grey when disabled.
        assertEquals(0xFFFFFFFF, AquaImageFactory.getButtonFill(true, false).getRGB());
        assertEquals(0xFF8CB4E6, AquaImageFactory.getButtonFill(true, true).getRGB());
    }

    @Test
    void systemColorsAreCachedAndTheMenuSelectionFollowsTheTheme() {
        // assertSame, not assertEquals: the second call must return the very same cached object.
        assertSame(AquaImageFactory.getWindowBackgroundColorUIResource(), AquaImageFactory.getWindowBackgroundColorUIResource());
        // The menu selection color follows the apple.laf.theme property. After the property
        // changes, a different color comes back, and that new color is then cached in turn.
        System.setProperty("apple.laf.theme", "1");
        Color blue = AquaImageFactory.getMenuSelectionBackgroundColorUIResource();
        assertSame(blue, AquaImageFactory.getMenuSelectionBackgroundColorUIResource());
        System.setProperty("apple.laf.theme", "2");
        Color graphite = AquaImageFactory.getMenuSelectionBackgroundColorUIResource();
        assertNotEquals(blue, graphite);
        assertSame(graphite, AquaImageFactory.getMenuSelectionBackgroundColorUIResource());
        // Clearing the property keeps it out of later tests in the same JVM, though it is skipped
        // if an assertion above fails.
        System.clearProperty("apple.laf.theme");
    }

    @Test
    void drawCompleteButtonDrawsAtItsBoundsAndClosesTheSession() {
        AquaImageFactory.drawCompleteButton(graphicsOn(new CSurfaceData(image, true)), 10, 20, 30, 15, false, true, false, false, 0);
        assertEquals("CompleteButton", CSurfaceData.lastPart);
        // A 30 x 15 button at (10,20) covers x 10..39 and y 20..34. Its corners must be filled,
        // and the pixels just past its edges must not.
        assertTrue(drawn(10, 20) && drawn(39, 34));
        assertFalse(drawn(9, 20) || drawn(40, 34) || drawn(10, 35));
        // With the session closed, the native library has no surface to draw on.
        AquaImageFactory._drawGrowBox(50, 0, 10, 10, true);
        assertFalse(drawn(55, 5));
    }

    @Test
    void toggleModeDrawsTheToolbarButton() {
        AquaImageFactory.drawCompleteButton(graphicsOn(new CSurfaceData(image, true)), 0, 0, 10, 10, false, true, false, false, AquaButtonBorder.BUTTON_TOGGLE);
        assertEquals("ToolbarButton", CSurfaceData.lastPart);
    }

    @Test
    void inactiveSurfaceGetsNothing() {
        // lastPart is static and keeps values from earlier tests, so it is reset first; otherwise
        // assertNull would see a stale name.
        CSurfaceData.lastPart = null;
        AquaImageFactory.drawCompleteButton(graphicsOn(new CSurfaceData(image, false)), 0, 0, 10, 10, false, true, false, false, 0);
        assertNull(CSurfaceData.lastPart);
        assertFalse(drawn(5, 5));
    }

    @Test
    void invalidatedSurfaceIsReplacedAndTheButtonDrawnOnTheReplacement() {
        CSurfaceData surface = new CSurfaceData(image, true);
        SunGraphics2D g = graphicsOn(surface);
        // After invalidate, startExternal throws InvalidPipeException. The test requires
        // drawCompleteButton to move g to a replacement surface over the same image and still draw
        // there.
        surface.invalidate();
        AquaImageFactory.drawCompleteButton(g, 0, 0, 10, 10, false, true, false, false, 0);
        assertNotSame(surface, g.getSurfaceData());
        assertEquals("CompleteButton", CSurfaceData.lastPart);
        assertTrue(drawn(5, 5));
    }
}
