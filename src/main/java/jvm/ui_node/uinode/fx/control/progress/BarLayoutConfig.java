/*
 * Describes the measurements for laying out a progress bar: text padding above and below, minimum
 * height, heights for sharp and round corners, and the corner arc size. The nested enum Type
 * provides named presets, each forwarding every getter to a wrapped config. THIN is the only
 * preset and uses ThinBarLayoutConfig.
 */
package jvm.ui_node.uinode.fx.control.progress;

interface BarLayoutConfig {

    double getTextPaddingTop();

    double getTextPaddingBottom();

    double getMinHeight();

    double getHeightWithSharpCorners();

    double getHeightWithRoundCorners();

    double getRoundCornersArcSize();

    enum Type implements BarLayoutConfig {
        THIN(new ThinBarLayoutConfig());

        /**
         * The preset's values come entirely from this delegate.
         */
        private final BarLayoutConfig layout;

        Type(BarLayoutConfig layout) {
            this.layout = layout;
        }

        @Override public double getTextPaddingTop() {return layout.getTextPaddingTop();}

        @Override public double getTextPaddingBottom() {return layout.getTextPaddingBottom();}

        @Override public double getMinHeight() {return layout.getMinHeight();}

        @Override public double getHeightWithSharpCorners() {return layout.getHeightWithSharpCorners();}

        @Override public double getHeightWithRoundCorners() {return layout.getHeightWithRoundCorners();}

        @Override public double getRoundCornersArcSize() {return layout.getRoundCornersArcSize();}
    }
}
