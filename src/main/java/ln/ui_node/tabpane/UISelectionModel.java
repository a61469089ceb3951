package ln.ui_node.tabpane;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.object.ObjectProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Controls which tab of the {@link UITabPane} is selected.
 *
 * @param <T> The type of the TabContainer
 */
public interface UISelectionModel<T extends TabContainer> {

    ObjectProperty<T> propSelectedTab();

    /**
     * Returns a {@link IntProperty} for the index of the selected tab.
     */
    @NotNull IntProperty propSelectedIndex();


    void doSelect(T item);

    /**
     * Selects the tab after the currently selected tab.
     */
    void selectNext();

    /**
     * Selects the tab before the currently selected tab.
     */
    void selectPrevious();

    /**
     * Selects the first tab in the tab list.
     */
    void selectFirst();

    /**
     * Selects the last tab in the tab list.
     */
    void selectLast();

}
