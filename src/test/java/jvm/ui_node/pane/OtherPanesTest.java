/*
 * Checks that the factory's stack, tile, flow, anchor, scroll, split and titled panes and its
 * label-and-node pair place their children as expected once shown in a frame. Each test builds its
 * nodes on the FX thread through FX.call. Then showAndCheck shows the root, lays the frame out,
 * runs the test's check with the frame on the FX thread and hides the frame. Most checks set a
 * property after showing, lay out again and compare the children's bounds. The numbers show the
 * bounds to be x, y, width and height.
 */
package jvm.ui_node.pane;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.Region;

import ln.base_data.i18n.UIText;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UIScrollPane;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.pane.LabelAndUINode;
import ln.ui_node.pane.UIAnchorPane;
import ln.ui_node.pane.UIFlowPane;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.pane.UITilePane;
import ln.ui_node.pane.UITitledPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static testsupport.Frames.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The other panes of the factory, each shown in a frame. */
class OtherPanesTest {

    /**
     * Compares within 0.01 and names the node in the failure message.
     */
    private static void assertBounds(UINode node, double... expected) {
        assertArrayEquals(expected, bounds(node), 0.01, node.toString());
    }

    /**
     * A check that may throw checked exceptions, given the frame it runs in.
     */
    interface Check {
        void run(UIFrame frame) throws Exception;
    }

    /** Shows the root, runs the check on the laid out frame and hides it. */
    private static void showAndCheck(UINode root, Check check) throws Exception {
        UIFrame frame = FX.call(() -> show(root));
        FX.run(() -> {
            // The first layout gives every node its size before the check reads it; the frame is
            // hidden only after the check returns.
            layout(frame);
            check.run(frame);
            frame.hide();
        });
    }

    @Test
    void stackPaneAlignsItsChild() throws Exception {
        UIStackPane box = FX.call(() -> box(40, 20));
        UIStackPane pane = FX.call(() -> {
            UIStackPane stack = factory().newStackPane(null).add(box);
            // A stack pane stretches a child up to its maximum size, so capping the box at 40 by
            // 20 keeps it small enough for the alignment to show.
            box.propMaxWidth().set(40);
            box.propMaxHeight().set(20);
            stack.setPrefWidth(100);
            stack.setPrefHeight(100);
            return stack;
        });
        showAndCheck(pane, frame -> {
            // Bottom right in the 100 by 100 pane puts the 40 by 20 box at 100 - 40 = 60 across
            // and 100 - 20 = 80 down.
            pane.propAlignment().set(LayoutAlignment.BOTTOM_RIGHT);
            layout(frame);
            assertBounds(box, 60, 80, 40, 20);
        });
    }

    @Test
    void tileAndFlowPanesWrapTheirChildrenWithGaps() throws Exception {
        // The array lets the checks reach the boxes created inside the lambda.
        UINode[] k = new UINode[6];
        UITilePane tiles = FX.call(() -> factory().newTilePane(null));
        UIFlowPane flow = FX.call(() -> factory().newFlowPane(null));
        UIVerticalPane pane = FX.call(() -> {
            tiles.propContainerChildren().inject(k[0] = box(40, 20), k[1] = box(30, 25), k[2] = box(20, 20));
            flow.propContainerChildren().inject(k[3] = box(40, 20), k[4] = box(30, 25), k[5] = box(20, 20));
            return factory().newVerticalPane(null).addAll(tiles, flow);
        });
        showAndCheck(pane, frame -> {
            // Without fill the vertical pane leaves both panes at their preferred widths, which
            // follow the preferred column count and wrap length, so the wrapping below does not
            // depend on the frame's width.
            pane.propFillWidth().set(false);
            tiles.propHGap().set(5);
            tiles.propPrefColumns().set(2);
            flow.propHGap().set(5);
            flow.propPrefWrapLength().set(80);
            layout(frame);
            // Every tile is as large as the largest box, 40 by 25, and the boxes are stretched to
            // it; with two columns and a gap of 5 the second tile starts at 45 and the third wraps
            // to y 25.
            assertBounds(k[1], 45, 0, 40, 25);
            assertBounds(k[2], 0, 25, 40, 25);
            // The flow pane keeps each box's own size: 40 + 5 + 30 = 75 fits the wrap length of
            // 80, but adding 5 + 20 would make 100, so the third box starts a new row below the
            // first row's height of 25.
            assertBounds(k[4], 45, 0, 30, 25);
            assertBounds(k[5], 0, 25, 20, 20);
        });
    }

    @Test
    void anchorPaneStretchesBetweenTwoAnchorsAndKeepsOne() throws Exception {
        UINode box = FX.call(() -> box(40, 20));
        UIAnchorPane pane = FX.call(() -> {
            UIAnchorPane anchors = factory().newAnchorPane(null);
            anchors.propContainerChildren().inject(box);
            anchors.setPrefWidth(100);
            anchors.setPrefHeight(100);
            // Left and right anchors of 10 stretch the box to 100 - 20 = 80 wide; with only the
            // bottom anchor it keeps its height 20 and sits at 100 - 5 - 20 = 75.
            anchors.setLeftAnchor(box, 10.0);
            anchors.setRightAnchor(box, 10.0);
            anchors.setBottomAnchor(box, 5.0);
            return anchors;
        });
        showAndCheck(pane, frame -> assertBounds(box, 10, 75, 80, 20));
    }

    @Test
    void scrollPaneScrollsContentLargerThanItself() throws Exception {
        UINode content = FX.call(() -> box(400, 300));
        UIScrollPane scroll = FX.call(() -> {
            UIScrollPane pane = factory().newScrollPane(null);
            pane.propContent().set(content);
            pane.propPrefWidth().set(100);
            pane.propPrefHeight().set(100);
            return pane;
        });
        // Inside a vertical pane the scroll pane gets its preferred height of 100 rather than the
        // frame's.
        showAndCheck(FX.call(() -> factory().newVerticalPane(null).add(scroll)), frame -> {
            ScrollPane fx = (ScrollPane) scroll;
            assertEquals(100, fx.getHeight(), 0.01);
            assertEquals(300, ((Region) content).getHeight(), 0.01, "the content keeps its size");
            // A vertical value of 1 scrolls to the bottom; the layout applies the scroll before
            // positions are read.
            fx.setVvalue(1);
            fx.layout();
            // Scene y of the viewport's bottom edge: the pane's top plus its top inset plus the
            // viewport height.
            double viewportBottom = fx.localToScene(0, 0).getY() + fx.getInsets().getTop() + fx.getViewportBounds().getHeight();
            assertEquals(viewportBottom, ((Node) content).localToScene(0, 300).getY(), 0.5, "scrolled to its bottom");
        });
    }

    @Test
    void splitPaneKeepsTheDividerPositionSetBeforeShowing() throws Exception {
        UINode left = FX.call(() -> box(40, 20));
        UISplitPane split = FX.call(() -> {
            UISplitPane pane = factory().newSplitPane(null);
            pane.setPrefWidth(208);
            pane.propItemList().inject(left, box(30, 25));
            // The divider is set while the pane has no width yet; the checks show that the first
            // layout kept it.
            pane.setDividerPosition(0, 0.25);
            return pane;
        });
        showAndCheck(split, frame -> {
            assertEquals(0.25, split.propDividerPositions().get(0), 0.01);
            // The left item must come out a quarter of the pane's usable width, 50, within one
            // pixel.
            assertEquals(50, ((Region) left).getWidth(), 1);
        });
    }

    @Test
    void titledPaneCollapsesAndExpands() throws Exception {
        UINode content = FX.call(() -> box(40, 60));
        UITitledPane titled = FX.call(() -> {
            UITitledPane pane = factory().newTitledPane(null);
            pane.propText().set(UIText.DE("Titel"));
            pane.propContent().set(content);
            return pane;
        });
        UIVerticalPane root = FX.call(() -> factory().newVerticalPane(null).add(titled));
        showAndCheck(root, frame -> {
            Region fx = (Region) titled;
            double expanded = fx.getHeight();
            // Expanded, the pane holds the 60 high content plus its title.
            assertTrue(expanded >= 60);
            // Without animation the collapse takes effect at the next layout instead of over time.
            titled.propAnimated().set(false);
            titled.propExpanded().set(false);
            layout(frame);
            assertFalse(((TitledPane) fx).isExpanded());
            // Collapsed, more than 50 of the content's 60 must be gone.
            assertTrue(fx.getHeight() < expanded - 50, "only the title is left: " + fx.getHeight());
            titled.propExpanded().set(true);
            layout(frame);
            assertEquals(expanded, fx.getHeight(), 0.01);
        });
    }

    @Test
    void labelAndUINodePutsTheLabelBesideItsNodeOnTheBaselineWithSpacing() throws Exception {
        UILabel label = FX.call(() -> {
            UILabel l = factory().newLabel(null);
            l.propText().set(UIText.DE("Name"));
            return l;
        });
        UINode box = FX.call(() -> box(40, 30));
        LabelAndUINode pair = FX.call(() -> factory().newLabelAndUINode(null, label, box));
        showAndCheck(FX.call(() -> factory().newVerticalPane(null).add(pair)), frame -> {
            // The spacing is set after showing, so the pair must lay itself out again.
            pair.propSpacing().set(Spacing.valueOf(8));
            layout(frame);
            Region fxLabel = (Region) label;
            assertEquals(fxLabel.getLayoutX() + fxLabel.getWidth() + 8, ((Node) box).getLayoutX(), 0.01);
            // The label's baseline must lie on the box's bottom edge, 30 below the box's top.
            assertEquals(((Node) box).getLayoutY() + 30, fxLabel.getLayoutY() + fxLabel.getBaselineOffset(), 0.01);
        });
    }
}
