/*
 * Combines region layout, addressability and context-menu ownership for every control, adding no
 * members of its own.
 */
package ln.ui_node.control;

import ln.address.Addressable;
import ln.ui_node.UIRegion;
import ln.ui_node.control.menu.UIContextMenuOwner;

public interface UIControl extends UIRegion, Addressable, UIContextMenuOwner {
}
