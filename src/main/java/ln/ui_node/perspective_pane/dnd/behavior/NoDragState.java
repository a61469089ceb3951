/*
 * Idle drag state: it clears the preview image by setting it to null and leaves the image
 * coordinates untouched.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;

import org.jetbrains.annotations.NotNull;

public enum NoDragState implements DragState {
    INSTANCE;

    @Override
    public <I,CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext<I,CH> dragContext) {

        final var imageHolder = dragContext.getImageHolder();
        imageHolder.setCalculatedImage(null);

    }
}
