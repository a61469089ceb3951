package ln.ui_node.event;

import org.jetbrains.annotations.NotNull;

public interface Action {

    @NotNull
    ActionIdentifier getActionIdentifier();

    /**
     * Performs the action.
     */
    void execute(@NotNull ActionContext actionContext);

    default boolean shouldEventBeConsumed(){
        return true;
    };

    /**
     * Returns whether this action can be executed
     *
     * @return true if this action can be executed
     */
    default boolean isEnabled() {
        return true;
    };
}
