/*
 * Lays out the percentage scale under a bullet chart graph: seven labels from 0% to 120% in steps
 * of 20%. Label positions come from the preferred width of the GraphArea shared with
 * BulletChartGraphSkin, and from that skin's inset. This lines the scale up with the graph, whose
 * full width stands for 120%. The preferred width is the graph width plus half of each end label,
 * because those labels hang past the graph edges.
 */
package jvm.ui_node.fx.widgets.charting.bulletchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_data.num.NumericData;
import ln.base_data.text.Text;
import ln.ui_node.report.bullet.BulletChartModel;

import org.jetbrains.annotations.NotNull;

final class BulletChartAxisSkin<T extends NumericData<T>> extends LNSkin<HorizontalAxis<T,BulletChartModel<T>, FXBulletChart<T>>> {
    private final FXLabel zeroPercentLabel = new FXLabel(null);
    private final FXLabel twentyPercentLabel = new FXLabel(null);
    private final FXLabel fortyPercentLabel = new FXLabel(null);
    private final FXLabel sixtyPercentLabel = new FXLabel(null);
    private final FXLabel eightyPercentLabel = new FXLabel(null);
    private final FXLabel hundredPercentLabel = new FXLabel(null);
    private final FXLabel hundredTwentyPercentLabel = new FXLabel(null);
    /**
     * Only its preferred width is read, so label spacing follows the graph's preferred size and
     * not its laid-out width.
     */
    private final GraphArea graphArea;

    BulletChartAxisSkin(@NotNull final HorizontalAxis<T, BulletChartModel<T>, FXBulletChart<T>> skinnable, @NotNull final GraphArea graphArea) {
        super(skinnable);
        this.graphArea = graphArea;
        getChildren().addAll(zeroPercentLabel, twentyPercentLabel, fortyPercentLabel, sixtyPercentLabel, eightyPercentLabel, hundredPercentLabel, hundredTwentyPercentLabel);
    }

    @Override
    protected void layoutChildren(
            final double layoutX,
            final double layoutY,
            final double layoutWidth,
            final double layoutHeight) {

        double x;
        double y;
        double width;
        double height;

        // The texts are reassigned on every layout pass, before the widths below are measured from
        // them.
        zeroPercentLabel.propText().set(Text.valueOf("0%"));
        twentyPercentLabel.propText().set(Text.valueOf("20%"));
        fortyPercentLabel.propText().set(Text.valueOf("40%"));
        sixtyPercentLabel.propText().set(Text.valueOf("60%"));
        eightyPercentLabel.propText().set(Text.valueOf("80%"));
        hundredPercentLabel.propText().set(Text.valueOf("100%"));
        hundredTwentyPercentLabel.propText().set(Text.valueOf("120%"));

        // prefWidth(-1) asks for the width with no height constraint. Each width is used to centre
        // its label on its tick.
        final double zeroPercentLabelWidth = zeroPercentLabel.prefWidth(-1);
        final double twentyPercentLabelWidth = twentyPercentLabel.prefWidth(-1);
        final double fortyPercentLabelWidth = fortyPercentLabel.prefWidth(-1);
        final double sixtyPercentLabelWidth = sixtyPercentLabel.prefWidth(-1);
        final double eightyPercentLabelWidth = eightyPercentLabel.prefWidth(-1);
        final double hundredPercentLabelWidth = hundredPercentLabel.prefWidth(-1);
        final double hundredTwentyPercentLabelWidth = hundredTwentyPercentLabel.prefWidth(-1);

        final double labelHeight = zeroPercentLabel.prefHeight(-1);

        final double graphWidth = graphArea.prefWidth(-1);

        // Ticks are measured from the centre of the 0% label, so tick k lies at referenceX +
        // graphWidth * k / 6. Example: layoutX 0, 0% label 20 wide and graph 315 wide give
        // referenceX 10 and the 20% tick at 62.5. A 24-wide 20% label is then placed at ceil(62.5
        // - 12) = 51.
        final double referenceX = zeroPercentLabelWidth / 2 + layoutX;

        // The 0% label is left-aligned at the inset instead of centred on a tick, and the 120%
        // label is right-aligned at layoutWidth minus the inset. This keeps both end labels inside
        // the axis bounds.
        x = Math.ceil(layoutX + BulletChartGraphSkin.inset);
        y = layoutY;
        width = Math.ceil(zeroPercentLabelWidth);
        // All labels share this y and the 0% label's preferred height.
        height = Math.ceil(labelHeight);
        zeroPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(referenceX + graphWidth * 1.0 / 6.0 - Math.ceil(twentyPercentLabelWidth / 2));
        width = Math.ceil(twentyPercentLabelWidth);
        twentyPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(referenceX + graphWidth * 2.0 / 6.0 - Math.ceil(fortyPercentLabelWidth / 2));
        width = Math.ceil(fortyPercentLabelWidth);
        fortyPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(referenceX + graphWidth * 3.0 / 6.0 - Math.ceil(sixtyPercentLabelWidth / 2));
        width = Math.ceil(sixtyPercentLabelWidth);
        sixtyPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(referenceX + graphWidth * 4.0 / 6.0 - Math.ceil(eightyPercentLabelWidth / 2));
        width = Math.ceil(eightyPercentLabelWidth);
        eightyPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(referenceX + graphWidth * 5.0 / 6.0 - Math.ceil(hundredPercentLabelWidth / 2));
        width = Math.ceil(hundredPercentLabelWidth);
        hundredPercentLabel.resizeRelocate(x, y, width, height);

        x = Math.ceil(layoutX + layoutWidth - hundredTwentyPercentLabelWidth - BulletChartGraphSkin.inset);
        width = Math.ceil(hundredTwentyPercentLabelWidth);
        hundredTwentyPercentLabel.resizeRelocate(x, y, width, height);

    }

    @Override
    protected double computePrefWidth(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {

        final String zeroPercentage = "0%";
        final String hundredTwentyPercentage = "120%";

        final double leftLabelWidth = ChartUtilities.calculateLabelWidth(getSkinnable(), zeroPercentage);
        final double rightLabelWidth = ChartUtilities.calculateLabelWidth(getSkinnable(), hundredTwentyPercentage);

        // Half the summed widths of the two end labels is added for the parts that hang outside
        // the graph. Example: graph 315, end labels 20 and 30 wide give 315 + ceil(25) = 340.
        return graphArea.prefWidth(-1) + Math.ceil((leftLabelWidth + rightLabelWidth) / 2);
    }

    @Override
    protected double computePrefHeight(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {
        // The axis is a single row of labels, so its height is one label's preferred height.
        return zeroPercentLabel.prefHeight(-1);
    }

}
