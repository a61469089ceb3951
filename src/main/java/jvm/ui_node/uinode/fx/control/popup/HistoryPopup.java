/*
 * A popup owned by an FXHistoryField that places the history content node in its root and turns on
 * auto-fix. propRoot returns this class's own property, which starts as null and is not set here.
 */
package jvm.ui_node.uinode.fx.control.popup;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.stage.FXPopup;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.ui_node.UINode;
import ln.ui_node.window.UIParentWindow;

import org.jetbrains.annotations.NotNull;

final class HistoryPopup<T extends Data<T>> extends FXPopup<FXHistoryField<T>> {

    HistoryPopup(@NotNull UIParentWindow parentWindow, @NotNull FXHistoryField<T> owner, @NotNull UINode node) {
        super(parentWindow, owner);
        // The UINode passed in must also be a JavaFX Node, or this cast throws ClassCastException.
        addToRoot((Node) node);
        setAutoFix(true);
    }

    @Override
    public @NotNull ObjectProperty<UINode> propRoot() {
        return rootNode;
    }

    private final ObjectProperty<UINode> rootNode = new SimpleObjectProperty<>(null);
}
