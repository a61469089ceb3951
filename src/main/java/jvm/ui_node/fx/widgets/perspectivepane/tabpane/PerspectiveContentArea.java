package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.scene.input.DragEvent;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractContentArea;
import jvm.ui_node.uinode.fx.dnd.DragboardPopup;

import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.PerspectiveDroppable;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Content area of a perspective tab pane.
 *
 * <p>Acts as a drop target for dragged perspective components, updating the drag popup while
 * dragging over it and completing the drop task when released.</p>
 */
public final class PerspectiveContentArea
    extends AbstractContentArea<PerspectiveNodeHandler, FXPerspectiveTabPane>
    implements PerspectiveDroppable {

    PerspectiveContentArea(@NotNull FXPerspectiveTabPane tabPane) {
        super(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_CONTENT_AREA, tabPane);

        DnDUtil.activateOnDragOver(this);
        DnDUtil.activateOnDragDropped(this);

    }

    @Override
    public void onDragOver(@NotNull DragEvent event) {
        DragboardPopup.get()
            .update(event.getSceneX(), event.getSceneY(), this);
        event.consume();
    }

    @Override
    public void onDragDropped(@NotNull DragEvent event) {
        event.setDropCompleted(DragBehaviorContext.get()
            .completeDropTask(Point.valueOf(event.getScreenX(), event.getScreenY())));
        event.consume();
    }
}
