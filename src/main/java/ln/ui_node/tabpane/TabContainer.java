package ln.ui_node.tabpane;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface TabContainer {


    /**
     * Whether this tab is selected.
     * @return W_ObservableBoolean
     */
    @NotNull W_ObservableBoolean propSelected();

    /**
     * Sets if this tab is selected.
     * @param selected If this tab should be selected.
     */
    void setSelected(boolean selected);

    /**
     * Returns {@code true} if this tab is selected, otherwise {@code false}.
     * @return {@code true} if this tab is selected, otherwise {@code false}
     */
    boolean isSelected();

    /**
     * @return {@code true} if this tab is enabled, otherwise {@code false}.
     */
    boolean isEnabled();

    /**
     * Same as {@link UINode#isEnabledState()} from its {@link TabContainer#getContent()}.
     *
     * @return R_ObservableBoolean
     */
    @NotNull R_ObservableBoolean getEnabled();


    /**
     * The content node of this tab.
     *
     * @return UINode
     */
    UINode getContent();


    /**
     * The title of this tab.
     *
     * @return Data
     */
    @NotNull Data getTitle();

}
