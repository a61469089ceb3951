/*
 * Checks where horizontal, vertical, grid and border panes put their children once shown in a
 * frame, with spacing, padding, gaps, alignment, fill and growth set through properties or an
 * element style sheet. Each test builds its boxes on the FX thread and shows the pane. Then, in
 * one FX.run, it sets properties, lays the frame out, compares each child's x, y, width and height
 * and hides the frame. Several tests change a setting after the first check to see the pane lay
 * itself out again.
 */
package jvm.ui_node.pane;

import ln.base_data.num.Int32;
import ln.ui_data.Border;
import ln.ui_data.BorderStroke;
import ln.ui_data.ColorStore;
import ln.ui_data.CornerRadii;
import ln.ui_data.geom.BorderInsets;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.ColumnConstraints;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.pane.UIBorderPane;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.elementstylesheets.VerticalPaneStyleSheetBuilder;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static testsupport.Frames.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/** Children's positions in panes shown in a frame, with spacing, padding, alignment and fill. */
class PaneLayoutTest {

    /**
     * Compares within 0.01 and names the node in the failure message.
     */
    private static void assertBounds(UINode node, double... expected) {
        assertArrayEquals(expected, bounds(node), 0.01, node.toString());
    }

    @Test
    void horizontalPaneTakesSpacingPaddingAlignmentAndFillFromItsProperties() throws Exception {
        UINode a = FX.call(() -> box(40, 20));
        UINode b = FX.call(() -> box(30, 25));
        UIHorizontalPane pane = FX.call(() -> factory().newHorizontalPane(null).addAll(a, b));
        UIFrame frame = FX.call(() -> show(pane));
        FX.run(() -> {
            pane.propSpacing().set(Spacing.valueOf(5));
            pane.propPadding().set(Padding.valueOf(10));
            layout(frame);
            // Padding 10 puts a at 10, 10; the default fill stretches it to the tallest child's
            // 25, and b starts at 10 + 40 + 5 = 55.
            assertBounds(a, 10, 10, 40, 25);
            assertBounds(b, 55, 10, 30, 25);

            pane.setPrefWidth(200);
            pane.propAlign().set(LayoutAlignment.BOTTOM_RIGHT);
            pane.propFillHeight().set(false);
            layout(frame);
            // The children take 40 + 5 + 30 = 75 of the 200, so right alignment starts a at 200 -
            // 10 - 75 = 115; without fill a keeps its height 20 and sits at the bottom of the 25
            // high row, at 10 + 5.
            assertBounds(a, 200 - 10 - 75, 10 + 5, 40, 20);
            assertBounds(b, 200 - 10 - 30, 10, 30, 25);
            frame.hide();
        });
    }

    @Test
    void aGrowSetAfterShowingLaysTheHorizontalPaneOutAgain() throws Exception {
        UINode a = FX.call(() -> box(40, 20));
        UINode b = FX.call(() -> box(30, 25));
        UINode c = FX.call(() -> box(40, 20));
        UIHorizontalPane pane = FX.call(() -> factory().newHorizontalPane(null).addAll(a, b, c));
        UIFrame frame = FX.call(() -> show(pane));
        FX.run(() -> {
            pane.propSpacing().set(Spacing.valueOf(5));
            pane.propPadding().set(Padding.valueOf(10));
            pane.setPrefWidth(200);
            layout(frame);
            assertBounds(b, 55, 10, 30, 25);

            // The grow flag is set on the child after showing, with no call on the pane itself.
            UIHorizontalPane.setHGrow(b, true);
            layout(frame);
            // b takes what a and c (40 each) and two gaps of 5 leave of 200 minus padding: 200 -
            // 20 - 80 - 10 = 90.
            assertBounds(b, 55, 10, 200 - 20 - 80 - 10, 25);
            frame.hide();
        });
    }

    @Test
    void verticalPaneTakesSpacingPaddingAndFillFromItsElementStyleSheet() throws Exception {
        UINode a = FX.call(() -> box(40, 20));
        UINode b = FX.call(() -> box(30, 25));
        UIFrame frame = FX.call(() -> {
            UIVerticalPane pane = factory().newVerticalPane(null).addAll(a, b);
            // The style sheet is set before showing and is the only source of spacing, padding and
            // fill here.
            pane.propElementStyleSheet().set(new VerticalPaneStyleSheetBuilder()
                .spacing(Spacing.valueOf(5)).padding(Padding.valueOf(10)).fillWidth(false).create());
            return show(pane);
        });
        FX.run(() -> {
            layout(frame);
            assertBounds(a, 10, 10, 40, 20);
            // b starts at 10 + 20 + 5 = 35; without fill it keeps its width 30 instead of taking
            // the widest child's 40.
            assertBounds(b, 10, 35, 30, 25);
            frame.hide();
        });
    }

    @Test
    void gridPanePlacesCellsWithGapsPaddingAndGrowingColumn() throws Exception {
        UINode a = FX.call(() -> box(40, 20));
        UINode b = FX.call(() -> box(30, 25));
        UINode c = FX.call(() -> box(20, 20));
        UIGridPane grid = FX.call(() -> {
            UIGridPane pane = factory().newGridPane(null);
            // As the positions show, the first number is the row and the second the column: b
            // lands right of a, and c below b.
            pane.add(0, 0, a);
            pane.add(0, 1, b);
            pane.add(1, 1, c);
            return pane;
        });
        UIFrame frame = FX.call(() -> show(grid));
        FX.run(() -> {
            grid.propHGap().set(5);
            grid.propVGap().set(3);
            grid.propPadding().set(Padding.valueOf(10));
            layout(frame);
            // Row 0 is 25 high, from b, and column 0 is 40 wide, from a, so a is stretched to 40
            // by 25; column 1 starts at 10 + 40 + 5 = 55 and row 1 at 10 + 25 + 3 = 38, where c is
            // stretched to the column's width of 30.
            assertBounds(a, 10, 10, 40, 25);
            assertBounds(b, 55, 10, 30, 25);
            assertBounds(c, 55, 38, 30, 20);

            grid.setPrefWidth(200);
            // The constraint calls back on change to ask the grid for a new layout.
            ColumnConstraints grow = new ColumnConstraints(() -> ((javafx.scene.Parent) grid).requestLayout());
            grow.propHGrow().set(true);
            grid.propColumnConstraints().inject(0, grow);
            layout(frame);
            // The growing column takes 200 - 20 - 5 - 30 = 145, pushing b to 10 + 145 + 5 = 160.
            assertBounds(a, 10, 10, 145, 25);
            assertBounds(b, 160, 10, 30, 25);
            frame.hide();
        });
    }

    @Test
    void borderPanePlacesItsFivePositionsWithinPaddingAndBorder() throws Exception {
        UINode[] k = new UINode[5];
        UIBorderPane pane = FX.call(() -> {
            UIBorderPane border = factory().newBorderPane(null);
            border.propTop().set(k[0] = box(40, 20));
            border.propLeft().set(k[1] = box(30, 25));
            border.propCenter().set(k[2] = box(20, 20));
            border.propRight().set(k[3] = box(15, 15));
            border.propBottom().set(k[4] = box(10, 10));
            return border;
        });
        UIFrame frame = FX.call(() -> show(pane));
        FX.run(() -> {
            pane.propPadding().set(Padding.valueOf(10));
            layout(frame);
            // The middle row is 30 + 20 + 15 = 65 wide, so top and bottom span 65; the middle row
            // starts at 10 + 20 = 30 and is 25 high, from the left box, and stretches all three to
            // that height.
            assertBounds(k[0], 10, 10, 65, 20);
            assertBounds(k[1], 10, 30, 30, 25);
            assertBounds(k[2], 40, 30, 20, 25);
            assertBounds(k[3], 60, 30, 15, 25);
            assertBounds(k[4], 10, 55, 65, 10);

            // a border 7 wide on the left only (plus 1 on the others) moves the content right by 7, not left
            pane.propBorder().set(Border.valueOf(BorderStroke.valueOf(ColorStore.BLACK, BorderStroke.Style.LINE, Int32.ONE,
                BorderInsets.valueOf(0, 0, 0, 6), CornerRadii.NONE)));
            layout(frame);
            // 10 of padding plus the border: 10 + 7 = 17 across and 10 + 1 = 11 down.
            assertBounds(k[0], 17, 11, 65, 20);
            frame.hide();
        });
    }
}
