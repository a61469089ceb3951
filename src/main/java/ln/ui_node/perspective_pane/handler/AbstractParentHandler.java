/*
 * Keeps an observable list of child handlers in step with the container's own child list: adding
 * or removing a handler also adds or removes that handler's container at the same index, through
 * handlerListener. At construction the container's existing children are wrapped into handlers
 * first, and only then are the listeners attached, so this first wrapping does not write back into
 * the container. Container-side changes are listened to but not applied.
 */
package ln.ui_node.perspective_pane.handler;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.function.Function;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;

import org.jetbrains.annotations.NotNull;

abstract class AbstractParentHandler<PC extends PerspectivePaneContainer, H extends ParentHandler, UI extends UINode, C extends NodeHandler>
        extends AbstractNodeHandler<PC, H, UI> implements ParentHandler<PC, C, UI> {
    /**
     * Child handlers in display order; the indices in this list are the ones forwarded to the
     * container on ADDED events.
     */
    private W_ObservableList<C> children = W_ObservableList.of();
    private final ListChangeListener<C> handlerListener = (list, change, oldIndex, newIndex, oldHandler, newHandler) ->
            onHandlerChildChanged(change, oldIndex, newIndex, oldHandler, newHandler);
    private final ListChangeListener<PerspectivePaneContainer> containerListener = (list, change, oldIndex, newIndex, oldContainer, newContainer) ->
            onContainerChildChanged(change, oldIndex, newIndex, oldContainer, newContainer);

    //region ================================ CONSTRUCTOR ================================

    AbstractParentHandler(@NotNull PC container, @NotNull Function<H, UI> function) {
        // While super runs, the UI function already sees this object, but these fields are not yet
        // initialised, so children and both listeners are still null; the UI function must not
        // touch getChildren.
        super(container, function);

        // Must run before the listeners below are attached; otherwise each existing child
        // container would be added to the container a second time.
        addExistingChildren(container);

        container.getChildren().addChangeListener(containerListener);
        children.addChangeListener(handlerListener);
    }

    //endregion

    //region ================================ METHODS ================================

    @Override
    public void add(@NotNull C handler) {
        // Duplicate checks are asserts, so they only run when assertions are enabled.
        assert children.contains(handler) == false : "snh: Child "+ handler.toString() +" already contained!";
        children.inject(handler);
        handler.setParent(this);
    }

    @Override
    public void add(@NotNull C handler, int index) {
        assert children.contains(handler) == false : "snh: Child "+ handler.toString() +" already contained!";
        children.injectAt(index, handler);
        handler.setParent(this);
    }

    @Override
    public void remove(@NotNull C handler) {
        assert children.contains(handler) : "snh: Child "+ handler.toString() +" not contained!";
        children.extract(handler);
        handler.setParent(null);
    }

    @Override
    public final void clear() {
        // Parents are unset before the list is emptied, and lastChildrenRemoved runs afterwards,
        // so subclasses react to an already empty list.
        children.forEach(handler -> handler.setParent(null));
        children.clear();

        lastChildrenRemoved();
    }

    //endregion

    //region ================================ PROPERTIES ================================

    @Override
    public final @NotNull R_ObservableList<C> getChildren() {
        return children;
    }

    //endregion

    //region ================================ HELPERS ================================

    private void addExistingChildren(@NotNull PC container) {
        // Each child container builds its own handler, which is cast unchecked to C; add also sets
        // this handler as the child's parent.
        for (PerspectivePaneContainer child : container.getChildren())
            add((C) child.createNodeHandler());
    }
    //endregion

    //region ================================ EVENTS ================================

    private void onContainerChildChanged(ListChange change, int oldIndex, int newIndex,
                                         PerspectivePaneContainer oldContainer, PerspectivePaneContainer newContainer) {
        // container-side changes are not propagated back to the handlers
    }

    /**
     * Only changes reporting happened() are acted on: ADDED inserts the new handler's container at
     * newIndex, and REMOVED removes the old handler's container.
     */
    private void onHandlerChildChanged(ListChange change, int oldIndex, int newIndex, UIHandler oldHandler, UIHandler newHandler) {
        if (change.happened()) {
            switch (change) {
                case ADDED: getContainer().add(newHandler.getContainer(), newIndex); break;
                case REMOVED: getContainer().remove(oldHandler.getContainer()); break;

                default: System.out.println("Handler Change: "+ change +" | "+ oldIndex +" | "+ newIndex +" | "+ oldHandler +" | "+ newHandler);
            }
        }
    }

    //endregion
}
