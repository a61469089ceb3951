/*
 * Contract for a toolbox bound to an owner node: it can be shown or hidden, reports screen and
 * anchor coordinates, and can be re-anchored with a reason.
 */
package ln.ui_node.control.toolbox;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface ManagedToolbox<T extends UINode> {
    void showToolBox();

    void hideToolbox();

    boolean isVisible();

    @NotNull
    T getToolboxOwner();

    int getScreenXPosition();

    int getScreenYPosition();

    int getAnchorXPosition();

    int getAnchorYPosition();

    /**
     * Reanchors the toolbox.
     * @param reason the reason for reanchoring
     */
    void reanchor(@NotNull String reason);
}
