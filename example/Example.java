/*
 * Runs the look and feel's native drawing once against an in-memory 320 x 200 image and reports
 * each result. Each draw call paints through a CSurfaceData whose static lastPart names the part
 * last filled, so it is printed right after that call. Icons, control images and colors are
 * reported by size or value. Last, the image with its filled rectangles is saved as PNG to the
 * path in args[0].
 */
import apple.awt.CSurfaceData;
import apple.laf.AquaButtonBorder;
import apple.laf.AquaImageFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JTextField;

import sun.java2d.SunGraphics2D;

/**
 * Does the host's part once: a surface over an image and a graphics on it, then one call to
 * AquaImageFactory for each kind of thing it offers; what was drawn goes to the PNG file named first.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The image has to exist before CSurfaceData is first used, because SurfaceData's class
        // initialization needs AWT's native library loaded, and making a BufferedImage first does
        // that.
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_ARGB);
        // The surface is made active; on an inactive one nothing is drawn and lastPart keeps
        // whatever it held before.
        SunGraphics2D g = new SunGraphics2D(new CSurfaceData(image, true), Color.black, Color.white, new Font("Dialog", Font.PLAIN, 12));

        AquaImageFactory.getTextFieldBorder().paintBorder(new JTextField(), g, 10, 10, 200, 24);
        System.out.println("text field border at 10,10 200x24: drew " + CSurfaceData.lastPart);
        AquaImageFactory.drawCompleteButton(g, 10, 50, 90, 24, false, true, false, false, 0);
        System.out.println("button at 10,50 90x24: drew " + CSurfaceData.lastPart);
        // BUTTON_TOGGLE sends drawCompleteButton to the toolbar button call, so lastPart reads
        // ToolbarButton here, not CompleteButton.
        AquaImageFactory.drawCompleteButton(g, 110, 50, 90, 24, false, true, false, false, AquaButtonBorder.BUTTON_TOGGLE);
        System.out.println("toggle button at 110,50 90x24: drew " + CSurfaceData.lastPart);
        AquaImageFactory.drawScrollBar(g, 290, 10, 0.2f, 0.5f, 0, true, true, true);
        System.out.println("vertical scroll bar at 290,10: drew " + CSurfaceData.lastPart);
        AquaImageFactory.drawTab(g, 10, 90, 120, 30, 0, false, true, true, true, false, false, true, false);
        System.out.println("tab at 10,90 120x30: drew " + CSurfaceData.lastPart);

        print("stop alert icon", AquaImageFactory.getStopImageIcon());
        print("tree folder icon", AquaImageFactory.getTreeFolderIcon());
        print("tree expanded icon", AquaImageFactory.getTreeExpandedIcon());
        BufferedImage button = AquaImageFactory.getButtonImage(0, false, true);
        System.out.println("button image: " + button.getWidth() + "x" + button.getHeight());
        System.out.println("button fill, enabled and not pressed: " + AquaImageFactory.getButtonFill(true, false));
        System.out.println("window background: " + AquaImageFactory.getWindowBackgroundColorUIResource());
        System.out.println("menu selection background: " + AquaImageFactory.getMenuSelectionBackgroundColorUIResource());

        // args[0] is read only here, so a missing argument throws ArrayIndexOutOfBoundsException
        // after all drawing and printing is done.
        ImageIO.write(image, "png", new File(args[0]));
        System.out.println("wrote " + args[0]);
    }

    static void print(String name, Icon icon) {
        System.out.println(name + ": " + icon.getIconWidth() + "x" + icon.getIconHeight());
    }
}
