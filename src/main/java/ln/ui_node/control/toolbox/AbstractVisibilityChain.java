/*
 * Base for a linked chain of visibility rules that serves one toolbox under one manager. bind and
 * unbind pass down the chain, so a subclass can add its own binding before or after calling super.
 * calculateNextVisibility asks the following link, and recalculateVisibility asks the manager to
 * re-evaluate this toolbox.
 */
package ln.ui_node.control.toolbox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractVisibilityChain<T1 extends ToolboxManager, T2 extends ManagedToolbox> implements
        ToolboxManager.VisibilityChain {
    private final T1 manager;
    private final T2 toolbox;
    private AbstractVisibilityChain<T1, T2> next;

    private final String debugDescription;

    protected AbstractVisibilityChain(String debugDescription, @NotNull T1 manager, @NotNull T2 toolbox, @Nullable AbstractVisibilityChain<T1, T2> next) {
        this.debugDescription = debugDescription;
        this.manager = manager;
        this.toolbox = toolbox;
        this.next = next;
    }

    @Override
    public void bind() {
        if (next != null) {
            next.bind();
        }
    }

    @Override
    public void unbind() {
        if (next != null) {
            next.unbind();
        }
    }

    @Nullable
    @Override
    public ToolboxManager.VisibilityChain getNext() {
        return next;
    }

    @NotNull
    protected final T1 getManager() {
        return manager;
    }

    @NotNull
    protected final T2 getToolbox() {
        return toolbox;
    }

    protected final String getDebugDescription() {
        return debugDescription;
    }

    protected final ToolboxManager.VisibleRequest calculateNextVisibility() {
        // Past the last link the result is FADE_OUT_NOT_VISIBLE, so a toolbox falls back to fading
        // out hidden unless an earlier link returns a different request.
        return (next != null) ? (next.calculateVisibility()) : (ToolboxManager.VisibleRequest.FADE_OUT_NOT_VISIBLE);
    }

    protected final void recalculateVisibility() {
        manager.recalculateVisibility(toolbox);
    }

    /**
     * Returns its argument unchanged; subclasses can override it to log the request before
     * returning it.
     */
    protected ToolboxManager.VisibleRequest logDebugMode(ToolboxManager.VisibleRequest visibleRequest) {
        return visibleRequest;
    }
}
