/*
 * Base tab pane control that keeps the list of tabs currently shown, with subclasses writing it
 * through propShownTabList while callers get it through getShownTabList, both backed by the same
 * list. The header area is reached through the installed skin, which must be a TabPaneSkin.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.uinode.fx.control.FXControl;

import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;
import ln.ui_node.tabpane.TabContainer;
import ln.ui_node.tabpane.UIBaseTabPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTabPane<T extends TabContainer> extends LNControl implements FXControl, UIBaseTabPane<T> {

    private final W_ObservableList<T> shownTabList = W_ObservableList.of();

    @NotNull
    public abstract AbstractSelectionModel getSelectionModel();

    public AbstractTabPane(@Nullable UINodeOwner uiNodeOwner, @NotNull Identifier identifier) {
        super(uiNodeOwner, identifier);
    }

    @Override
    @NotNull
    public final R_ObservableList<T> getShownTabList() {
        return shownTabList;
    }

    @NotNull
    public final AbstractHeaderArea getHeaderArea() {
        // Throws ClassCastException if a skin of another type is installed, and
        // NullPointerException before any skin is set.
        return ((TabPaneSkin) getSkin()).getHeaderArea();
    }

    @NotNull
    protected final W_ObservableList<T> propShownTabList() {
        return shownTabList;
    }
}
