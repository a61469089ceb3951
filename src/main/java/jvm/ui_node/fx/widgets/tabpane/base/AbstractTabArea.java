/*
 * Holds one header node per tab of the tab pane's shown tab list, in list order, with each header
 * built by a subclass through createTabHeader. Headers are built in the constructor and rebuilt
 * from scratch on attach. After that, a list listener inserts a header at the new index for each
 * added tab and removes the matching header for each removed tab, requesting layout after each
 * change. On detach, the listener is removed and all children are cleared.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNControl;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.tabpane.TabContainer;
import ln.ui_node.tabpane.UIBaseTabPane;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTabArea<
        T extends TabContainer,
        TP extends UIBaseTabPane<T>> extends LNControl {
    //region object-state
    private final ListChangeListener<T> tabListListener=(list, c, index, newIndex, removed, added) -> onTabListChange(c, newIndex, removed, added);

    private final TP tabPane;
    //endregion object-state

    public AbstractTabArea(@NotNull TP tabPane,@NotNull Identifier identifier) {
        super(null, identifier);
        this.tabPane=tabPane;

        // Headers built here are cleared and rebuilt on attach.
        for (int i=0;i<tabPane.getShownTabList().size();++i) {
            addTabHeader(i, tabPane.getShownTabList().get(i));
        }
    }

    @Override
    public final @NotNull Symbol getSymbol() {
        return Symbol.H_BOX;
    }

    //region attach-detach
    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();

        // (i) add existing tab headers
        getChildren().clear();
        for (int i=0;i<getTabPane().getShownTabList().size();++i) {
            addTabHeader(i, (T)tabPane.getShownTabList().get(i));
        }
        // (i) observe future changes to tab-list
        getTabPane().getShownTabList().addChangeListener(tabListListener);
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();

        getTabPane().getShownTabList().removeChangeListener(tabListListener);

        // (i) remove all tab headers
        getChildren().clear();
    }
    //endregion attach-detach

    public final TP getTabPane() {
        return tabPane;
    }

    //region tab-list-observing
    private void onTabListChange(
            ListChange c, int newIndex, T removed, T added) {
        // Only ADDED and REMOVED change the headers; any other change that happened still requests
        // layout.
        if (c.happened()) {
            switch (c) {
                case ADDED -> addTabHeader(newIndex, added);
                case REMOVED -> removeTabHeader(removed);
            }
            requestLayout();
        }
    }

    private void addTabHeader(int i,@NotNull T tab) {
        AbstractTabHeader header=createTabHeader(getTabPane(), tab);
        // Inserting at i keeps child i as the header of tab i, which needs i between 0 and the
        // current child count.
        getChildren().add(i,header);
    }

    protected abstract @NotNull AbstractTabHeader createTabHeader(@NotNull TP tabPane, @NotNull T tab);

    private void removeTabHeader(@NotNull TabContainer removed) {
        // Removes only the first header whose tab equals the removed one, and breaks at once so
        // the loop does not continue over the changed child list; when none matches, nothing
        // changes.
        for (Node childNode : getChildren()) {
            if (childNode instanceof AbstractTabHeader) {
                AbstractTabHeader header=(AbstractTabHeader)childNode;
                if (header.getTab().equals(removed)) {
                    getChildren().remove(header);
                    break;
                }
            }
        }
    }
    //endregion tab-list-observing
}
