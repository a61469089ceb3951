// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.api.ui;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Holds the dragboard of the drag and drop under way, shared by all its drag sources and drop targets. */
public final class DragAndDropSupport {
    private ComponentDragboard componentDragboard;

    @NotNull
    public Optional<ComponentDragboard> getComponentDragboard() {
        return Optional.ofNullable(componentDragboard);
    }

    /** Sets the dragboard of the drag under way; null once it is done. */
    public void setComponentDragboard(@Nullable ComponentDragboard componentDragboard) {
        this.componentDragboard = componentDragboard;
    }
}
