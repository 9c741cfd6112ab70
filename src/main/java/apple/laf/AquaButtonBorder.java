package apple.laf;

/**
 * The button modes that the native button calls take.
 */
public class AquaButtonBorder {
    // drawCompleteButton sends this mode to the toolbar button call.
    public static final int BUTTON_TOGGLE = 2;
}
