/*
 * Adapts a UI node to the Activatable contract by handing that node to one callback on activate
 * and another on deactivate.
 */
package ln.ui_node._impl;

import java.util.function.Consumer;

import ln.ui_node.Activatable;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public class ActivatableUINode<T extends UINode> implements Activatable {

    private final T node;

    private final Consumer<T> onActivate;
    private final Consumer<T> onDeactivate;

    /**
     * Uses no-op callbacks, so activating or deactivating changes nothing but still meets the
     * interface.
     */
    public ActivatableUINode(@NotNull T node) {
        this(node, n -> {}, n -> {});
    }

    public ActivatableUINode(@NotNull T node, @NotNull Consumer<T> onActivate, @NotNull Consumer<T> onDeactivate) {
        this.node = node;
        this.onActivate = onActivate;
        this.onDeactivate = onDeactivate;
    }

    @NotNull
    public T getUINode() {
        return this.node;
    }

    @Override
    public @NotNull void activate() {
        this.onActivate.accept(this.node);
    }

    @Override
    public @NotNull void deactivate() {
        this.onDeactivate.accept(this.node);
    }
}
