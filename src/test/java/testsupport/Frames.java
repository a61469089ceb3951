package testsupport;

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
public final class Frames {
    /**
     * Counts the frames shown so that each gets its own identifier path: the first is panes1, the
     * second panes2.
     */
    private static int count;

    private Frames() {
    }

    public static UINodeFactory factory() {
        return UINodeService.get().getNodeFactory();
    }

    /** @return a decorated frame over a dummy application, as the example's start makes it, holding the root; not shown yet */
    public static UIFrame frame(UINode root) {
        // The format context is always DefaultDataFormatContext.DE, whatever the machine's locale.
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIFrame frame = factory().newFrame(context, MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(root);
        return frame;
    }

    public static UIFrame show(UINode root) {
        UIFrame frame = frame(root);
        frame.propTitle().set(Text.valueOf("panes"));
        // The count goes up before it is appended, so no path ever ends in 0.
        frame.show(IdentifierPath.valueOf("panes" + ++count));
        return frame;
    }

    /** @return an empty stack pane of the given preferred size */
    public static UIStackPane box(double width, double height) {
        UIStackPane box = factory().newStackPane(null);
        box.propPrefWidth().set(width);
        box.propPrefHeight().set(height);
        return box;
    }

    /** Sizes the frame to its content's new preferred size and lays it out now, as the next pulse would. */
    public static void layout(UIFrame frame) {
        ((javafx.stage.Stage) frame).sizeToScene();
        ((javafx.stage.Stage) frame).getScene().getRoot().layout();
    }

    /** @return x, y, width, height of the node in its parent */
    public static double[] bounds(UINode node) {
        // Throws ClassCastException if the node is not a JavaFX Node.
        Node fx = (Node) node;
        Bounds b = fx.getBoundsInParent();
        // The position is the layout position, which leaves out translation, while width and
        // height come from the bounds in the parent, which include transforms.
        return new double[]{fx.getLayoutX(), fx.getLayoutY(), b.getWidth(), b.getHeight()};
    }
}
