/*
 * Holds a tab selection as two observable properties that subclasses and binders update. Both
 * start empty, with the index at -1 and the tab null. Nothing here keeps the index and the tab
 * consistent with each other.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_node.tabpane.TabContainer;
import ln.ui_node.tabpane.UISelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSelectionModel<T extends TabContainer> implements UISelectionModel<T> {
    //region object-state
    private final IntProperty selectedIndexProperty=new SimpleIntProperty(-1);
    private final ObjectProperty<T> selectedTabProperty=new SimpleObjectProperty<T>(null);
    //endregion object-state

    public AbstractSelectionModel() {
    }

    @Override
    public @NotNull IntProperty propSelectedIndex() {
        return selectedIndexProperty;
    }

    @Override
    public @NotNull ObjectProperty<T> propSelectedTab() {
        return selectedTabProperty;
    }

    /**
     * Returns null until some code sets the selected tab property.
     */
    protected @Nullable T getSelectedTab() {
        return selectedTabProperty.get();
    }
}
