/*
 * Joins the control, pane, selectable-pane and container contracts for tab panes over a tab type
 * T, and adds a read-only observable list of the shown tabs.
 */
package ln.ui_node.tabpane;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.ui_node.control.UIControl;
import ln.ui_node.pane.UIContainer;
import ln.ui_node.pane.UIPane;
import ln.ui_node.pane.UISelectablePane;

public interface UIBaseTabPane<T extends TabContainer> extends UIControl, UIPane, UISelectablePane<T>, UIContainer<T> {

    R_ObservableList<T> getShownTabList();

}
