package jvm.ui_node;

/**
 * Small numeric helpers of the JavaFX implementation.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * @return {@code value} limited to the range from {@code min} to {@code max}
     */
    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
