/*
 * Exposes which of a pane's containers is displayed, both as an observable object and as a
 * settable index.
 */
package ln.ui_node.pane;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.object.ObservableObject;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface UISelectablePane<T> extends UINode {
    @NotNull ObservableObject<T> getDisplayedContainer();

    @NotNull IntProperty propDisplayedIndex();
}
