/*
 * Exposes the selection both as a read-only observable and as a plain boolean snapshot.
 */
package ln.ui_node.window.contextmenu.items;

import ln.base_binding.bool.R_ObservableBoolean;

/**
 * Represents a selectable item.
 */
public interface SelectableMenuItem extends CommonMenuItem {
    R_ObservableBoolean getSelected();
    boolean isSelected();
}
