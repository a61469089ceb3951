/*
 * Declares a control built from a list of nodes and an initial index, with the current choice held
 * in an observable selected index; create passes the list and the index to the node factory with
 * no owner.
 */
package ln.ui_node.pane;

import java.util.List;

import ln.base_binding.int32.IntProperty;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIControl;

import org.jetbrains.annotations.NotNull;

public interface UISwitchPane extends UIControl {

    @NotNull
    static UISwitchPane create(@NotNull List<UINode> elementList, int initialIndex) {
        return UINodeService.get().getNodeFactory().newSwitchPane(null, elementList, initialIndex);
    }

    @NotNull
    IntProperty propSelectedIndex();
}
