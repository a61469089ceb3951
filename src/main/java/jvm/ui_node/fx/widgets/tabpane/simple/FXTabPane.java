/*
 * Keeps the shown-tab list in step with the pane's own list of tab containers while the pane is
 * attached to a surface, and exposes selection and side-slot state to the skin. On attach, every
 * existing container is copied into the shown list in order. A listener then mirrors later
 * additions at their index and removals by value. On detach, the shown list is emptied and the
 * listener is dropped. The displayed container and index both come from the one selection model.
 */
package jvm.ui_node.fx.widgets.tabpane.simple;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabPane;
import jvm.ui_node.fx.widgets.tabpane.base.TabPaneSkin;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.nullable.NullableProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.tabpane.SimpleTabContainer;
import ln.ui_node.tabpane.UISelectionModel;
import ln.ui_node.tabpane.UITabPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTabPane extends AbstractTabPane<SimpleTabContainer> implements UITabPane {

    private final W_ObservableList<SimpleTabContainer> containerChildren = W_ObservableList.of();

    private final ObjectProperty<UINode> leftContainer = new SimpleObjectProperty<>(null);
    private final ObjectProperty<UINode> rightContainer = new SimpleObjectProperty<>(null);
    private final W_ObservableBoolean focusableTabs = W_ObservableBoolean.of(false);
    /**
     * Created with this pane as its argument. It backs selectionModel, getSelectionModel,
     * getDisplayedContainer and propDisplayedIndex.
     */
    private final SimpleSelectionModel selectionModel = new SimpleSelectionModel(this);

    /**
     * Sends every change event to onShownTabsChange. It is kept in a field so the same instance
     * can be removed again on detach.
     */
    private final ListChangeListener<SimpleTabContainer> shownTabListener =
            (list, change, fromIndex, toIndex, oldValue, newValue) ->
                    onShownTabsChange(change, fromIndex, toIndex, oldValue, newValue);

    /**
     * Creates a new tab pane.
     *
     * @param owner the owner of this instance, may be {@code null}.
     */
    public FXTabPane(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_TAB_PANE);
        // The pane itself stays out of focus traversal, and requestFocus passes focus on to the
        // displayed content instead.
        setFocusTraversable(false);
    }

    /**
     * Passes the focus request on to the content of the displayed container, if there is one.
     */
    @Override
    public void requestFocus() {
        // Null when the selection model has no selected tab, in which case the request is dropped.
        SimpleTabContainer container = getDisplayedContainer().get();
        if (container != null) {
            container.getContent().requestFocus();
        }
    }

    @Override
    @NotNull
    public NullableProperty<UINode> propLeftContainer() {
        return leftContainer;
    }

    @Override
    @NotNull
    public NullableProperty<UINode> propRightContainer() {
        return rightContainer;
    }

    @Override
    public UISelectionModel<SimpleTabContainer> selectionModel() {
        return selectionModel;
    }

    @Override
    public W_ObservableBoolean propFocusableTabs() {
        return focusableTabs;
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // Existing children are injected before the listener is registered, so none of them is
        // added twice.
        for (SimpleTabContainer container : containerChildren) {
            propShownTabList().inject(container);
        }
        containerChildren.addChangeListener(shownTabListener);
    }


    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        // Because the shown list is cleared here, a later attach rebuilds it from
        // containerChildren, and changes made while detached still appear.
        propShownTabList().clear();
        containerChildren.removeChangeListener(shownTabListener);
    }

    /**
     * Returns the value {@link Symbol#TAB_PANE}.
     */
    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TAB_PANE;
    }

    @Override
    @NotNull
    public SimpleSelectionModel getSelectionModel() {
        return selectionModel;
    }

    @Override
    @NotNull
    public ObservableObject<SimpleTabContainer> getDisplayedContainer() {
        // This and propDisplayedIndex are both views of selectionModel, so the pane keeps no
        // displayed state of its own.
        return selectionModel.propSelectedTab();
    }

    @Override
    @NotNull
    public IntProperty propDisplayedIndex() {
        return selectionModel.propSelectedIndex();
    }

    @Override
    @NotNull
    protected LNSkin<FXTabPane> createSkin() {
        // The header area gets the same left and right properties returned by propLeftContainer
        // and propRightContainer, so the skin reads the values set through them.
        return new TabPaneSkin<>(this,
                new HeaderArea(this, leftContainer, rightContainer),
                new TabContentArea(this));
    }

    @Override
    @NotNull
    public W_ObservableList<SimpleTabContainer> propContainerChildren() {
        return containerChildren;
    }

    private void onShownTabsChange(
            ListChange change, int fromIndex, int toIndex,
            SimpleTabContainer oldValue, SimpleTabContainer newValue) {
        // Events with a null value, and change kinds other than ADDED or REMOVED, are ignored.
        if (change == ListChange.ADDED && newValue != null) {
            // Placed at toIndex so that the shown order follows the containerChildren order.
            propShownTabList().injectAt(toIndex, newValue);
        } else if (change == ListChange.REMOVED && oldValue != null) {
            // Removal is by value, not by index, so fromIndex is not used.
            propShownTabList().extract(oldValue);
        }
    }

}
