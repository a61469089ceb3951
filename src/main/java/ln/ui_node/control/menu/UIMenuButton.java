/*
 * Contract for a labeled control that opens a menu built from groups of items, shown on a
 * configurable side. create registers SPACE and ESCAPE as shortcuts for the show and hide actions,
 * then obtains the button from the node factory.
 */
package ln.ui_node.control.menu;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_data.Side;
import ln.ui_data.keyboard.KeyCode;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabeled;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionManager;

import org.jetbrains.annotations.NotNull;

public interface UIMenuButton extends UILabeled {

    ActionIdentifier MENU_BUTTON_SHOW = new ActionIdentifier(Identifier.valueOf("MenuButtonShow"),
            UIText.DE("MenuButton: Menü anzeigen"));

    ActionIdentifier MENU_BUTTON_HIDE = new ActionIdentifier(Identifier.valueOf("MenuButtonHide"),
            UIText.DE("MenuButton: Menü ausblenden"));

    /**
     * The shortcuts are registered on the shared action manager on every call, before the button
     * is created.
     */
    static UIMenuButton create() {
        final ActionManager actionManager = UINodeService.get().getActionManager();
        actionManager.registerShortCut(MENU_BUTTON_SHOW.getIdentifier(), KeyStroke.valueOf(KeyCode.SPACE));
        actionManager.registerShortCut(MENU_BUTTON_HIDE.getIdentifier(), KeyStroke.valueOf(KeyCode.ESCAPE));
        // The factory receives null as its argument.
        return UINodeService.get().getNodeFactory().newMenuButton(null);
    }

    @NotNull
    W_ObservableList<MenuItemGroup> propMenuGroupList();

    /**
     * The popup side is a non-null property, so a Side value is always present.
     */
    @NotNull
    NotNullProperty<Side> propPopupSide();

}
