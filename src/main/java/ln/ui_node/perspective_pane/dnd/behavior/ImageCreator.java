/*
 * Supplies a non-null SnapImageCreator with the same type parameter T.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import org.jetbrains.annotations.NotNull;

public interface ImageCreator<T> {
    /**
     * The NotNull annotation requires implementations never to return null.
     */
    @NotNull SnapImageCreator<T> getSnapImageCreator();

}
