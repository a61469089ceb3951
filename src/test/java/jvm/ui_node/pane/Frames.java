package jvm.ui_node.pane;

import javafx.geometry.Bounds;
import javafx.scene.Node;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

/** Shows nodes in a frame like the example's start, and makes boxes of a fixed preferred size; on the FX thread. */
final class Frames {
    private static int count;

    private Frames() {
    }

    static UINodeFactory factory() {
        return UINodeService.get().getNodeFactory();
    }

    static UIFrame show(UINode root) {
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIFrame frame = factory().newFrame(context, MasterWindowDecorationType.DECORATED);
        frame.propTitle().set(Text.valueOf("panes"));
        frame.propRoot().set(root);
        frame.show(IdentifierPath.valueOf("panes" + ++count));
        return frame;
    }

    /** @return an empty stack pane of the given preferred size */
    static UIStackPane box(double width, double height) {
        UIStackPane box = factory().newStackPane(null);
        box.propPrefWidth().set(width);
        box.propPrefHeight().set(height);
        return box;
    }

    /** Sizes the frame to its content's new preferred size and lays it out now, as the next pulse would. */
    static void layout(UIFrame frame) {
        ((javafx.stage.Stage) frame).sizeToScene();
        ((javafx.stage.Stage) frame).getScene().getRoot().layout();
    }

    /** @return x, y, width, height of the node in its parent */
    static double[] bounds(UINode node) {
        Node fx = (Node) node;
        Bounds b = fx.getBoundsInParent();
        return new double[]{fx.getLayoutX(), fx.getLayoutY(), b.getWidth(), b.getHeight()};
    }
}
