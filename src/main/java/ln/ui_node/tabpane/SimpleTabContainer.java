/*
 * Holds one tab's title and content node together with the tab's own selection flag, which starts
 * false. The enabled state is not stored here; it is read straight from the content node's enabled
 * observable, so enabling or disabling the content does the same to the tab.
 */
package ln.ui_node.tabpane;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public class SimpleTabContainer implements TabContainer {

    private final W_ObservableBoolean selected = W_ObservableBoolean.of(false);

    private final Data title;
    private final UINode content;


    public SimpleTabContainer(@NotNull Data title, @NotNull UINode content) {
        this.title = title;
        this.content = content;
    }


    @Override
    public @NotNull W_ObservableBoolean propSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    @Override
    public boolean isSelected() {
        return selected.isTrue();
    }


    @Override
    public boolean isEnabled() {
        // Reads the current value of the same observable that getEnabled returns, so both always
        // agree.
        return content.isEnabledState().isTrue();
    }

    @Override
    public @NotNull R_ObservableBoolean getEnabled() {
        return content.isEnabledState();
    }


    @Override
    public @NotNull UINode getContent() {
        return content;
    }

    @Override
    public @NotNull Data getTitle() {
        return title;
    }

}
