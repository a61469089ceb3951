package jvm.ui_node.fx.widgets.base;

import org.jetbrains.annotations.NotNull;

/**
 * A skin that comes with an {@link LNBehavior} for its control; the behavior is disposed with the skin.
 *
 * @param <C> The type of the control
 * @param <B> The type of the behavior
 */
public abstract class LNBehaviorSkin<C extends LNControl, B extends LNBehavior<C>> extends LNSkin<C> {

    private final B behavior;

    protected LNBehaviorSkin(@NotNull C control, @NotNull B behavior) {
        super(control);
        this.behavior = behavior;
    }

    public final @NotNull B getBehavior() {
        return behavior;
    }

    @Override
    public void dispose() {
        behavior.dispose();
        super.dispose();
    }
}
