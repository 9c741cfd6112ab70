package apple.laf;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * An icon that shows its image at the given width and height, whatever the image's own size.
 */
public class ScaledImageIcon extends ImageIcon {
    public ScaledImageIcon(Image image, int width, int height) {
        // A negative width or height keeps the image's aspect ratio.
        super(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
