/*
 * Border that hands painting of a list's frame to AquaImageFactory.drawScrollListBorder, reserves
 * a fixed 1-pixel inset on each side and reports itself as not opaque.
 */
package apple.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import sun.java2d.SunGraphics2D;

/**
 * The scroll list's border, painted by the native library through drawScrollListBorder.
 */
public class AquaScrollListBorder implements Border {
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The cast accepts only a SunGraphics2D. The enabled state goes in twice, once as is and
        // once negated, so those two flags always differ.
        AquaImageFactory.drawScrollListBorder((SunGraphics2D)g, x, y, width, height, c.isEnabled(), true, !c.isEnabled());
    }

    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
