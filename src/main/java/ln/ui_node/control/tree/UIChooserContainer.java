/*
 * Declares a region that exposes an optional symbol node, plus name and comment properties that
 * cannot be null. The static create() gets an instance from the node factory of
 * UINodeService.get().
 */
package ln.ui_node.control.tree;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.UIRegion;

public interface UIChooserContainer extends UIRegion {

    static UIChooserContainer create() {
        return UINodeService.get().getNodeFactory().newChooserContainer();
    }

    ObjectProperty<UINode> propSymbol();

    NotNullProperty<UIName> propName();

    NotNullProperty<UIText> propComment();
}
