/*
 * Adds an observable, read-only selected state to a menu item container.
 */
package ln.ui_node.window.contextmenu.itemcontainer;

import ln.base_binding.bool.R_ObservableBoolean;

public interface UISelectableMenuItemContainer extends UIMenuItemContainer {
    R_ObservableBoolean propSelected();
}
