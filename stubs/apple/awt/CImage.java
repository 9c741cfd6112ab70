/*
 * Stand-in for the desktop runtime's apple.awt.CImage, an image made from a native image reference.
 * This one is a blank image of the size that the stand-in native library (stubs/laf.c) puts in the
 * reference: the width in the high 32 bits, the height in the low 32 bits.
 */
package apple.awt;

import java.awt.image.BufferedImage;

public class CImage extends BufferedImage {
    public CImage(long ref) {
        super((int)(ref >>> 32), (int)ref, TYPE_INT_ARGB);
    }
}
