package apple.laf;

import apple.awt.CColorPaint;

import javax.swing.plaf.UIResource;

/**
 * A native color that the look and feel installs as a UI resource. The r, g and b components
 * stand in when the native reference is 0.
 */
public class CColorPaintUIResource extends CColorPaint implements UIResource {
    /**
     * UIResource lets Swing replace this color when the look and feel changes.
     */
    public CColorPaintUIResource(long ref, int r, int g, int b) {
        super(ref, r, g, b);
    }
}
