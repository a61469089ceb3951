package jvm.ui_node.fx.widgets.tabpane.simple;

import com.lucanet.binding.collection.list.ListChange;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractSelectionModel;

import ln.base_data.num.Int32;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the selected index and the selected tab in step with the shown tab list of the pane; the
 * selected tab is also flagged with setSelected(true).
 */
public class SimpleSelectionModel extends AbstractSelectionModel<SimpleTabContainer> {

    private final FXTabPane tabPane;

    /**
     * Creates a new instance for the given {@code tabPane}.
     *
     * @param tabPane the TabPane for which this instance is the SelectionModel, may not be {@code null}.
     */
    SimpleSelectionModel(@NotNull FXTabPane tabPane) {
        super();
        this.tabPane = tabPane;
        // Adding a tab only re-reads the index of the selected tab. Removing the selected tab
        // moves the selection to the nearest enabled tab.
        this.tabPane.getShownTabList().addChangeListener((list, change, fromIndex, toIndex, oldValue, newValue) ->
                onShownTabChanged(change, fromIndex, (SimpleTabContainer) oldValue));
        // keep the index and selectedTab in sync
        propSelectedIndex().addChangeListener((owner, oldValue, newValue) -> {
            // An index of -1 means no selection. The tab is not cleared here; selectIndex clears
            // it.
            if (newValue.intValue() > -1) {
                propSelectedTab().set(tabPane.getShownTabList().get(newValue.intValue()));
            }
        });

        propSelectedTab().addChangeListener((owner, oldValue, newValue) -> {
            if (oldValue != null) {
                oldValue.setSelected(false);
            }

            if (newValue != null) {
                newValue.setSelected(true);
            }
            // Runs after the flags change so that the index follows a tab that was set directly.
            syncSelectionWithTab();
        });
    }

    /**
     * Selects the specified tab.
     * <p>
     * The given {@code tab} should be one of the shown tabs.
     */
    @Override
    public void doSelect(SimpleTabContainer tab) {
        assert !tabPane.getShownTabList().isEmpty() : "There must be at least one shown Tab.";

        // indexOf gives -1 for a tab that is not shown, and the index listener then leaves the tab
        // alone.
        propSelectedIndex().set(tabPane.getShownTabList().indexOf(tab));
        propSelectedTab().set(tab);
    }

    /**
     * Selects the next tab. This depends on the currently selected index.
     * <p>
     * To connect this behaviour to a keyboard event, which is common so
     * end-users can use keyboard commands on a TabPane, see the example
     * below:
     * <pre><code>
     * tabPane.setOnKeyReleased(e -> {
     *     if (e.getCode() == KeyCode.RIGHT || e.getCode() == KeyCode.KP_RIGHT) {
     *          tabPane.getSelectionModel().selectNext();
     *          e.consume();
     *     }
     * });
     * </code></pre>
     */
    @Override
    public void selectNext() {
        assert !tabPane.getShownTabList().isEmpty() : "There must be at least one shown Tab.";
        assert propSelectedTab().get() != null : "The selected tab must not be null";

        // Counts from the position of the selected tab, not from the stored index. It does not
        // wrap: with 3 tabs and the tab at 2 selected, index 3 returns without a change.
        int index = tabPane.getShownTabList().indexOf(propSelectedTab().get()) + 1;
        if (index >= tabPane.getShownTabList().size()) {
            return;
        }
        propSelectedIndex().set(index);
        propSelectedTab().set(tabPane.getShownTabList().get(propSelectedIndex().get()));
    }

    /**
     * Selects the previous tab. This depends on the currently selected index.
     * <p>
     * To connect this behaviour to a keyboard event, which is common so
     * end-users can use keyboard commands on a TabPane, see the example
     * below:
     * <pre><code>
     * tabPane.setOnKeyReleased(e -> {
     *     if (e.getCode() == KeyCode.LEFT || e.getCode() == KeyCode.KP_LEFT) {
     *          tabPane.getSelectionModel().selectPrevious();
     *          e.consume();
     *     }
     * });
     * </code></pre>
     */
    @Override
    public void selectPrevious() {
        assert !tabPane.getShownTabList().isEmpty() : "There must be at least one shown Tab.";
        assert propSelectedTab().get() != null : "The selected tab must not be null";

        // Does not wrap: from the first tab, index -1 returns without a change.
        int index = tabPane.getShownTabList().indexOf(propSelectedTab().get()) - 1;
        if (index < 0) {
            return;
        }
        propSelectedIndex().set(index);
        propSelectedTab().set(tabPane.getShownTabList().get(propSelectedIndex().get()));
    }

    /**
     * Selects the first shown tab.
     */
    @Override
    public void selectFirst() {
        assert !tabPane.getShownTabList().isEmpty() : "There must be at least one shown Tab.";

        propSelectedTab().set(tabPane.getShownTabList().first());
        // first() on a non-empty list gives a tab, so the assert follows the set.
        assert propSelectedTab().get() != null : "The selected tab must not be null";
        propSelectedIndex().set(tabPane.getShownTabList().indexOf(propSelectedTab().get()));
    }

    /**
     * Selects the last shown tab.
     */
    @Override
    public void selectLast() {
        assert !tabPane.getShownTabList().isEmpty() : "There must be at least one shown Tab.";
        assert propSelectedTab().get() != null : "The selected tab must not be null";

        propSelectedTab().set(tabPane.getShownTabList().last());
        propSelectedIndex().set(tabPane.getShownTabList().indexOf(propSelectedTab().get()));
    }

    /**
     * fromIndex is where the change took place, and oldValue is the removed element.
     */
    private void onShownTabChanged(ListChange change, int fromIndex, SimpleTabContainer oldValue) {
        if (change.happened()) {
            if (change == ListChange.ADDED) {
                syncSelectionWithTab();
            } else if (change == ListChange.REMOVED) {
                deselectRemoved(fromIndex, oldValue);
            }
            // If a change leaves nothing selected while tabs remain, searching from 0 picks the
            // first enabled tab. An empty list clears the selection.
            if (propSelectedIndex().get() == -1 && getSelectedTab() == null && !tabPane.getShownTabList().isEmpty()) {
                selectNearestEnabled(0);
            } else if (tabPane.getShownTabList().isEmpty()) {
                selectIndex(-1);
            }
        }
    }

    private void syncSelectionWithTab() {
        SimpleTabContainer selectedTab = getSelectedTab();
        if (selectedTab == null) {
            selectIndex(-1);
        } else {
            int index = tabPane.getShownTabList().indexOf(selectedTab);
            if (propSelectedIndex().get() != index) {
                selectIndex(index);
            }
        }
    }

    private void selectIndex(int forcedIndex) {
        int currentIndex = propSelectedIndex().get();
        propSelectedIndex().set(forcedIndex);
        // keeping tab in sync
        if (currentIndex == -1 || forcedIndex == -1) {
            propSelectedTab().set(null);
        } else {
            propSelectedTab().set(tabPane.getShownTabList().get(forcedIndex));
        }
    }

    private void deselectRemoved(int fromIndex, SimpleTabContainer oldValue) {
        // Acts only if the removed tab is gone from the list entirely and was the selected one.
        if (!tabPane.getShownTabList().contains(oldValue) && oldValue.isSelected()) {
            oldValue.setSelected(false);
            // The right neighbour of the removed tab now sits at fromIndex.
            selectNearestEnabled(fromIndex);
        }
    }

    /**
     * Checks the left side first, then the right, moving one step further out each round, and
     * skips disabled tabs. With fromIndex 2 and 5 tabs the order is 1, 2, 0, 3, 4. If no tab is
     * enabled, the selection is left as it is.
     */
    private void selectNearestEnabled(int fromIndex) {
        int counter = 1;
        SimpleTabContainer selectedTab = null;
        int size = tabPane.getShownTabList().size();
        // @formatter:off
        while (fromIndex - counter >= 0 ||
                fromIndex + (counter - 1) < size) {
            // left of selected index
            if (fromIndex - counter >= 0) {
                selectedTab = enabledTabAt(fromIndex - counter);
            }
            // The break comes after the left check, so on equal distance the left tab wins.
            if (selectedTab != null) {
                break;
            }
            // right of selected index
            if (fromIndex + (counter - 1) < size) {
                selectedTab = enabledTabAt(fromIndex + (counter - 1));
            }
            if (selectedTab != null) {
                break;
            }
            counter++;
        }
        // @formatter:on
        if (selectedTab != null) {
            doSelect(selectedTab);
        }
    }

    /**
     * If the tab at the given index is enabled, the tab is returned.
     * If the tab is not enabled, then {@code null} is returned.
     *
     * @param index zero-based index.
     * @return the tab at the specified {@code index} or {@code null}.
     */
    @Nullable
    private SimpleTabContainer enabledTabAt(int index) {
        SimpleTabContainer result = null;
        // index must be within the shown list.
        SimpleTabContainer temp = tabPane.getShownTabList().get(index);
        if (temp.isEnabled()) {
            result = temp;
        }
        return result;
    }

}
