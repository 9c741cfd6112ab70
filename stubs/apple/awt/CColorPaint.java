/*
 * Stand-in for the desktop runtime's apple.awt.CColorPaint, a color made from a native color
 * reference. The stand-in native library (stubs/laf.c) puts the color's ARGB in the reference.
 */
package apple.awt;

import java.awt.Color;

public class CColorPaint extends Color {
    public CColorPaint(long ref) {
        super((int)ref, true);
    }

    /** r, g and b stand in when the reference is 0. */
    public CColorPaint(long ref, int r, int g, int b) {
        super(ref != 0 ? (int)ref : new Color(r, g, b).getRGB(), true);
    }
}
