/*
 * Acts as the header bar of a perspective tab pane and as a drop target for dragged tabs. The
 * constructor hooks drag-over and drag-dropped through DnDUtil. During drag-over the shared
 * DragboardPopup follows the pointer. A drop is only marked complete here, while insertTabToUI
 * places the dragged tab through PerspectiveUtil. Its skin adds the menu buttons.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.scene.input.DragEvent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractHeaderArea;
import jvm.ui_node.uinode.fx.dnd.DragboardPopup;

import ln.base_data.other.Symbol;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.behavior.Railable;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

class PerspectiveTabHeaderArea extends AbstractHeaderArea<FXPerspectiveTabPane> implements Railable {

    PerspectiveTabHeaderArea(FXPerspectiveTabPane owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_HEADER_AREA);
        DnDUtil.activateOnDragOver(this);
        DnDUtil.activateOnDragDropped(this);
    }

    @Override
    public void onDragOver(@NotNull DragEvent event) {
        DragboardPopup.get().update(event.getSceneX(), event.getSceneY(), this);
        // Consumed so enclosing nodes do not handle the same drag-over again.
        event.consume();
    }

    @Override
    public void insertTabToUI(@NotNull DragBehaviorContext context) {
        PerspectiveUtil.insertTabToUI(context, getTabPane());
    }

    @Override
    public void onDragDropped(@NotNull DragEvent event) {
        // Reports success to the drag source; the actual tab move happens in insertTabToUI.
        event.setDropCompleted(true);
        event.consume();
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.H_BOX;
    }

    @NotNull
    @Override
    protected LNSkin<PerspectiveTabHeaderArea> createSkin() {
        return new PerspectiveTabHeaderAreaSkin(this);
    }
}
