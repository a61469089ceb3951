/*
 * Common root that holds the container and the UI object, which a supplied function builds from
 * the handler itself; context lookups are delegated to the container.
 */
package ln.ui_node.perspective_pane.handler;

import java.util.function.Function;

import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;

abstract class BaseHandler<C extends PerspectivePaneContainer, N extends UIHandler, UI> implements UIHandler<C, UI> {
    private final UI ui;
    private final C container;

    //region ================================ CONSTRUCTOR ================================

    BaseHandler(@NotNull C container, @NotNull Function<N, UI> function) {
        this.container = container;
        // The container is assigned first so the function may call getContainer or getContext on
        // the handler, while getUI still returns null during this call. The cast to N is
        // unchecked.
        ui = function.apply((N) this);
    }

    //endregion

    //region ================================ METHODS ================================

    @Override
    public final @NotNull PerspectiveContext getContext() {
        return container.getContext();
    }

    //endregion

    //region ================================ GETTERS ================================

    @Override
    public final @NotNull UI getUI() {
        return ui;
    }

    @Override
    public final @NotNull C getContainer() {
        return container;
    }

    //endregion
}
