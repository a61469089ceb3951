/*
 * Fixes the tab type to SimpleTabContainer and adds optional left and right side nodes, a
 * selection model and a writable flag for whether tabs take focus. Instances come from the node
 * factory of the shared node service.
 */
package ln.ui_node.tabpane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.nullable.NullableProperty;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UITabPane extends UIBaseTabPane<SimpleTabContainer> {

    /**
     * The left part of the tab pane.
     */
    @NotNull NullableProperty<UINode> propLeftContainer();

    /**
     * The right part of the tab pane.
     */
    @NotNull NullableProperty<UINode> propRightContainer();


    /**
     * The owner may be null and is passed unchanged to the factory's newTabPane.
     */
    static @NotNull UITabPane create(@Nullable UINodeOwner owner) {
        return UINodeService.get().getNodeFactory().newTabPane(owner);
    }


    UISelectionModel<SimpleTabContainer> selectionModel();

    W_ObservableBoolean propFocusableTabs();

}
