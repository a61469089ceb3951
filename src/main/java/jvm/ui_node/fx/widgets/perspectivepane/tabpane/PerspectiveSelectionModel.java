package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.R_ObservableList;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractSelectionModel;

import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages tab selection state for a tab pane component.
 *
 * <p>Maintains selection synchronization between tab indices and actual tab instances.
 * Handles selection logic including bounds checking, tab addition/removal, and enabled state
 * verification. Coordinates between the tab pane's UI and selection properties to ensure
 * consistent state management.</p>
 */
public final class PerspectiveSelectionModel extends AbstractSelectionModel<PerspectiveNodeHandler> {
    private final FXPerspectiveTabPane tabPane;

    /**
     * Constructs a PerspectiveSelectionModel bound to the given TabPane. Sets up listeners
     * for tab list changes, selection index changes, and selected tab changes.
     *
     * @param tabPane the PerspectiveTabPane to manage selection for
     */
    PerspectiveSelectionModel(@NotNull FXPerspectiveTabPane tabPane) {
        this.tabPane = tabPane;
        tabPane.getShownTabList()
            .addChangeListener((value, changeType, index, removedCount, removed, added) ->
                this.onTabListChanged(changeType, index, removedCount, removed, added)
            );
        propSelectedIndex().addChangeListener((value, oldIndex, newIndex) -> onIndexChanged(newIndex.intValue()));
        propSelectedTab().addChangeListener((value, oldTab, newTab) -> onSelectedTabChanged(oldTab, newTab));
    }


    /** Gets the current selected index. */
    private int currentIndex() {
        return propSelectedIndex().get();
    }

    @Override
    public void doSelect(@Nullable PerspectiveNodeHandler handler) {
        final int tabCount = tabCount();
        for (int i = 0; i < tabCount; ++i) {
            PerspectiveNodeHandler tabAt = tabAt(i);
            if (tabAt != null && tabAt.equals(handler)) {
                selectIndex(i);
                return;
            }
        }

        // Tab is not found in TabPane list so we just set it as the
        // selected item and leave the selected index as is
        if (handler != null) {
            assignSelectedTab(handler);
        }
    }

    @Override
    public void selectNext() {
        selectIndex(currentIndex() + 1);
    }

    @Override
    public void selectPrevious() {
        selectIndex(currentIndex() - 1);
    }

    @Override
    public void selectFirst() {
        if (tabCount() > 0) {
            selectIndex(0);
        }
    }

    @Override
    public void selectLast() {
        if (tabCount() > 0) {
            selectIndex(tabCount() - 1);
        }
    }

    private void clearSelection() {
        handleRemovedIndex(-1);
    }

    /** Selects the tab at the specified index. */
    private void selectAt(int index) {
        selectIndex(index);
    }

    /** Resets selection after tab removal. */
    private void handleRemovedIndex(int lastIndex) {
        int currentIndex = currentIndex();
        TabContainer selectedTab = getSelectedTab();

        storeSelectedIndex(lastIndex);

        // The selected tab is kept only when the index was already -1 and a tab was selected,
        // which is the case of a tab selected from outside the list by doSelect.
        if (!(currentIndex == -1 && selectedTab != null && lastIndex == -1)) {
            assignSelectedTab(tabAt(currentIndex()));
        }
    }

    /**
     * A negative index, or one past the end of a non-empty list, is ignored, so selectNext and
     * selectPrevious stop at the ends instead of wrapping around.
     */
    private void selectIndex(final int targetIndex) {
        PerspectiveNodeHandler tabAt = tabAt(targetIndex);
        if (isSelectionRedundant(targetIndex, tabAt)) {
            return;
        }


        // If current selection is inside range then set selected to false
        if (currentIndex() >= 0 && currentIndex() < tabPane.getShownTabList()
            .size()) {
            tabPane.getShownTabList()
                .get(currentIndex())
                .setSelected(false);
        }

        // update the index and selected items
        storeSelectedIndex(targetIndex);
        if (tabAt != null) {
            assignSelectedTab(tabAt);
        }

        // set the new tab selection state
        if (currentIndex() >= 0 && currentIndex() < tabPane.getShownTabList()
            .size()) {
            tabPane.getShownTabList()
                .get(currentIndex())
                .setSelected(true);
        }
    }

    private boolean isSelectionRedundant(int targetIndex, PerspectiveNodeHandler tabAt) {
        boolean isOutOfRange = tabCount() > 0 && targetIndex >= tabCount();
        boolean isTabSelected = tabAt != null && tabAt.isSelected();
        boolean isAlreadySelected = targetIndex == currentIndex();
        // Example: if index 2 is current and tab 2 is already flagged selected, nothing is done;
        // if its flag is false, it is selected again to restore the flag.
        return targetIndex < 0 || isOutOfRange || (isAlreadySelected && isTabSelected);
    }

    private void storeSelectedIndex(int index) {
        propSelectedIndex().set(index);
    }

    private void assignSelectedTab(@Nullable PerspectiveNodeHandler value) {

        propSelectedTab().set(value);
    }

    @Nullable
    private PerspectiveNodeHandler tabAt(int index) {
        R_ObservableList<PerspectiveNodeHandler> tabs = tabPane.getShownTabList();
        if (index >= 0 && index < tabs.size()) {
            return tabs.get(index);
        }
        return null;
    }

    /** Synchronizes the selected index with the selected tab. */
    private void syncIndexWithTab() {
        int indexOfItem = tabPane.getShownTabList()
            .indexOf(getSelectedTab());
        if (currentIndex() != indexOfItem) {
            // indexOf gives -1 for a null or unlisted tab, and selectIndex ignores -1, so the
            // index is left as it was in that case.
            selectAt(indexOfItem);
        }
    }

    /** Handles tab removal, ensuring selection consistency. */
    private void handleTabRemoved(int index, PerspectiveNodeHandler previousTab) {
        // A removed tab that is still listed elsewhere, or was not selected, leaves the selection
        // as it is.
        if (!tabPane.getShownTabList()
            .contains(previousTab) && previousTab.isSelected()) {
            previousTab.setSelected(false);
            selectNearestEnabled(index);
        }
    }

    private int tabCount() {
        return tabPane.getShownTabList()
            .size();
    }

    /** Selects the nearest enabled tab by scanning left and right from provided index. */
    private void selectNearestEnabled(int index) {
        final int tabCount = tabCount();

        PerspectiveNodeHandler tabToSelect = null;
        // With index 3 the order checked is 2, 3, 1, 4, 0, 5, so at each distance the left side
        // wins. The right scan starts at index itself because the tab after a removed one moves
        // into its slot.
        for (int i = 1; ; ++i) {
            // first search left
            int leftIndex = index - i;
            if (leftIndex >= 0 && isEnabledAt(leftIndex)) {
                if (isEnabledAt(leftIndex)) {
                    tabToSelect = tabAt(leftIndex);
                    break;
                }
            }

            // we haven't found any new tabs so far, so search to the right of the
            // rightIndex
            int rightIndex = index + i - 1;
            if (rightIndex < tabCount) {
                if (isEnabledAt(rightIndex)) {
                    tabToSelect = tabAt(rightIndex);
                    break;
                }
            }

            // no tabs on the left or right are selectable
            if (leftIndex < 0 && rightIndex >= tabCount) {
                break;
            }
        }

        if (tabToSelect != null) {
            doSelect(tabToSelect);
        }
    }

    private boolean isEnabledAt(int tabIndex) {
        PerspectiveNodeHandler tabAt = tabAt(tabIndex);
        return tabAt != null && tabAt.isEnabled();
    }

    private void onTabListChanged(ListChange changeType, int index, int removedCount,
        PerspectiveNodeHandler removed, PerspectiveNodeHandler added) {
        if (changeType.happened()) {
            switch (changeType) {
                // An insertion before the selected tab shifts its position, so the index is
                // matched to the tab again.
                case ADDED -> syncIndexWithTab();
                case REMOVED -> handleTabRemoved(index, removed);
            }

            if (currentIndex() == -1 && getSelectedTab() == null
                && !tabPane.getShownTabList()
                .isEmpty()) {
                // Starting at 0 selects the first enabled tab.
                selectNearestEnabled(0);
            }
            else {
                if (tabPane.getShownTabList()
                    .isEmpty()) {
                    clearSelection();
                }
            }
        }
    }

    private void onIndexChanged(int newIndex) {
        assignSelectedTab(tabAt(newIndex));
    }

    private void onSelectedTabChanged(@Nullable TabContainer oldValue,
        @Nullable TabContainer newValue) {
        if (oldValue != null) {
            oldValue.setSelected(false);
        }

        if (newValue != null) {
            newValue.setSelected(true);
        }

        // This keeps the index in step when the tab is set directly; the loop back through
        // onIndexChanged ends once the index already matches.
        syncIndexWithTab();
    }
}
