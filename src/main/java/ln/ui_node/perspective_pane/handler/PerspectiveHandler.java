/*
 * Leaf handler for one perspective, used as a tab: its UI is the content the perspective model
 * creates, and its title and model come from the container. Selected and enabled are local
 * observable flags seeded from the container at construction; this class copies the values once
 * and does not link them, so later changes on either side are not mirrored here.
 */
package ln.ui_node.perspective_pane.handler;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.container.PerspectiveContainer;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;

import org.jetbrains.annotations.NotNull;

class PerspectiveHandler extends AbstractNodeHandler<PerspectiveContainer, PerspectiveNodeHandler, UINode>
        implements PerspectiveNodeHandler {
    private final W_ObservableBoolean selected = W_ObservableBoolean.of(false);
    private final W_ObservableBoolean enabled = W_ObservableBoolean.of(true);

    //region ================================ CONSTRUCTOR ================================

    PerspectiveHandler(@NotNull PerspectiveContainer container) {
        // The lambda ignores the handler argument and uses the captured constructor parameter
        // rather than getContainer.
        super(container, handler -> container.getPerspective().createContent());

        // The container's selected value is read as a plain object and cast to Bool.
        selected.set((Bool) container.propSelected().getValueAsObject());
        enabled.set(container.isEnabled());
    }

    //endregion

    //region ================================ PROPERTIES ================================

    @Override
    public @NotNull W_ObservableBoolean propSelected() {
        return selected;
    }

    //endregion

    //region ================================ GETTERS & SETTERS ================================

    @Override
    public @NotNull Data getTitle() { return getPerspective().getTitle(); }

    @Override
    public @NotNull UINode getContent() {
        // Calls createContent again on each call rather than returning getUI.
        return getPerspective().createContent();
    }

    @Override
    public boolean isSelected() {
        return selected.isTrue();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    @Override
    public boolean isEnabled() {
        return enabled.isTrue();
    }

    @Override
    public @NotNull R_ObservableBoolean getEnabled() {
        return enabled;
    }

    @Override
    public @NotNull PerspectiveModel getPerspective() {
        return getContainer().getPerspective();
    }

    //endregion

    @Override
    public String toString() {
        // Used in the assert messages of AbstractParentHandler.
        return "PerspectiveHandler ["+ getContainer() +"]";
    }
}
