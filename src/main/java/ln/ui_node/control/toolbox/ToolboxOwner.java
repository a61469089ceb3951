package ln.ui_node.control.toolbox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Commonly an owner should be a {@link ln.ui_node.UINode UINode}.<br>
 * Own the {@link UIToolbox UIToolbox}. Enables the toolbox and manage the life-cycle.
 */
public interface ToolboxOwner {
    /**
     * Returns the toolbox for this owner.
     * If null is returned, no toolbox will be displayed.
     *
     * @return the toolbox or null
     */
    @Nullable
    default UIToolbox getToolbox() {
        return null;
    }

    /**
     * Creates a new {@link UIToolbox} to be hold by its owner.
     */
    @NotNull
    UIToolbox createToolbox();

    default boolean hasToolbox() {
        return getToolbox() != null;
    }

    default void installToolbox() {
        if (hasToolbox()) {
            getToolbox().installToolbox();
        }
    }

    default void uninstallToolbox() {
        if (hasToolbox()) {
            getToolbox().uninstallToolbox();
        }
    }
}
