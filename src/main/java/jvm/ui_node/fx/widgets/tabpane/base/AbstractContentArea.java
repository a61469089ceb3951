/*
 * Keeps one TabContentArea per tab in the tab pane's shown tab list, both as a child node and as
 * an entry in contentAreas, which the skin reads. The constructor builds areas for the tabs
 * already shown. Between attach and detach, a list listener adds an area at the new index for each
 * added tab, removes the area of each removed tab, and then requests layout. Children are appended
 * as tabs arrive, while contentAreas is kept at the tab list's indices, so only contentAreas
 * follows tab order.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContentArea<
        T extends TabContainer,
        TP extends AbstractTabPane<T>
        > extends LNControl {
    //region object-state
    private final ListChangeListener<T> tabListListener=(list, c, index, newIndex, removed, added) -> onTabListChange(c, newIndex, removed, added);

    private final TP tabPane;

    /**
     * Entry i belongs to tab i of the shown tab list, kept so by inserting at the tab's index and
     * extracting the removed area.
     */
    private final W_ObservableList<TabContentArea> contentAreas=W_ObservableList.of();
    //endregion object-state

    //region object-creation
    protected AbstractContentArea(@NotNull Identifier identifier, @NotNull TP tabPane) {
        super(null, identifier);
        this.tabPane = tabPane;
        // Must run after tabPane is set, since it reads the shown tab list.
        addInitialAreas();
    }
    //endregion object-creation

    @Override
    public final @NotNull Symbol getSymbol() {
        return Symbol.TAB_PANE;
    }

    //region attach-detach
    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        tabPane.getShownTabList().addChangeListener(tabListListener);
    }

    @Override
    public void onDetachFromSurface() {
        tabPane.getShownTabList().removeChangeListener(tabListListener);
        super.onDetachFromSurface();
    }
    //endregion attach-detach

    @Override
    protected final @NotNull LNSkin createSkin() {
        return new DefaultContentAreaSkin(this);
    }

    final R_ObservableList<TabContentArea> getContentAreas() {
        return contentAreas;
    }

    private void addInitialAreas() {
        for (int i=0;i<tabPane.getShownTabList().size();++i) {
            TabContainer tab=tabPane.getShownTabList().get(i);

            TabContentArea area=new TabContentArea((T)tab);
            getChildren().add(area);
            // Inserting at the loop index into the empty list fills contentAreas in tab order.
            contentAreas.injectAt(i, area);
        }
    }

    //region tab-list-observing
    private void onTabListChange(
            @NotNull ListChange change,
            int newIndex,
            @Nullable T removed,
            @Nullable T added) {
        // Only ADDED and REMOVED change the areas, and a null tab is skipped; any other change
        // that happened still requests layout.
        if (change.happened()) {
            switch (change) {
                case ADDED -> {
                    if (added!=null)
                        addContentArea(newIndex, added);
                }
                case REMOVED -> {
                    if (removed!=null)
                        removeContentArea(removed);
                }
            }
            requestLayout();
        }
    }

    /**
     * Children are appended, but contentAreas gets the area at the tab's index i.
     */
    private void addContentArea(int i,@NotNull TabContainer tab) {
        TabContentArea area=new TabContentArea((T)tab);
        getChildren().add(area);
        contentAreas.injectAt(i, area);
    }

    private void removeContentArea(@NotNull TabContainer removed) {
        // Stops at the first child whose tab equals the removed one, and breaks right after
        // removing it so the loop does not continue over the changed child list; when nothing
        // matches, nothing changes.
        for (Node childNode : getChildren()) {
            if (childNode instanceof TabContentArea) {
                TabContentArea set=(TabContentArea)childNode;
                if (set.getTab().equals(removed)) {
                    getChildren().remove(set);
                    contentAreas.extract(set);
                    break;
                }
            }
        }
    }
    //endregion tab-list-observing
}
