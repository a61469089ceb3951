/*
 * Supplies fixed geometry for a thin progress bar: no text padding above or below, a minimum
 * height of 15 used when no text is shown, and a corner arc size of 15. The sharp-corner and
 * round-corner heights are both 10.
 */
package jvm.ui_node.uinode.fx.control.progress;

class ThinBarLayoutConfig implements BarLayoutConfig {
    private static final double TEXT_PADDING_TOP = 0.0;
    private static final double TEXT_PADDING_BOTTOM = 0.0;
    private static final double MIN_HEIGHT = 15.0;
    private static final double HEIGHT_SHARP_CORNERS = 10.0;
    private static final double HEIGHT_ROUND_CORNERS = 10.0;
    private static final double ROUND_CORNERS_ARC_SIZE = 15.0;

    @Override
    public double getTextPaddingTop() {
        return TEXT_PADDING_TOP;
    }

    @Override
    public double getTextPaddingBottom() {
        return TEXT_PADDING_BOTTOM;
    }

    @Override
    public double getMinHeight() {
        return MIN_HEIGHT;
    }

    @Override
    public double getHeightWithSharpCorners() {
        return HEIGHT_SHARP_CORNERS;
    }

    @Override
    public double getHeightWithRoundCorners() {
        return HEIGHT_ROUND_CORNERS;
    }

    @Override
    public double getRoundCornersArcSize() {
        return ROUND_CORNERS_ARC_SIZE;
    }
}
