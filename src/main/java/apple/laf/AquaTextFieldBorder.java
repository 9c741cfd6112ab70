/*
 * Border that hands painting of a text field's frame to AquaImageFactory.drawTextBorder and
 * reserves a fixed 3-pixel inset on each side.
 */
package apple.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import sun.java2d.SunGraphics2D;

/**
 * The text field's border, painted by the native library through drawTextBorder.
 */
public class AquaTextFieldBorder implements Border {
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The cast accepts only a SunGraphics2D; any other Graphics throws ClassCastException
        // before anything is drawn.
        AquaImageFactory.drawTextBorder((SunGraphics2D)g, x, y, width, height, c.isEnabled(), true);
    }

    public Insets getBorderInsets(Component c) {
        return new Insets(3, 3, 3, 3);
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
