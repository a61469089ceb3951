/*
 * Adds context menu support to a popup owner. The menu and its model are kept as properties in the
 * layout properties store under two identifier keys. The menu is built from the model only on the
 * first show and then reused. hidePopup closes that cached menu.
 */
package ln.ui_node.control.menu;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node.window.PopupOwner;
import ln.ui_node.window.contextmenu.ContextMenuModel;
import ln.ui_node.window.slave.UIContextMenu;

public interface UIContextMenuOwner extends PopupOwner {

    static final Identifier CONTEXT_MENU_KEY = Identifier.valueOf("ContextMenu");

    static final Identifier CONTEXT_MENU_MODEL_KEY = Identifier.valueOf("ContextMenuModel");

    /**
     * The property is created with a null value on first access under CONTEXT_MENU_KEY, and that
     * stored entry is returned afterwards.
     */
    default ObjectProperty<UIContextMenu> propContextMenu() {
        return UINodeUtil.computeIfAbsent(this.getLayoutPropertiesStore(),
                UIContextMenuOwner.CONTEXT_MENU_KEY,
                () -> new SimpleObjectProperty<>(null));
    }

    default ObjectProperty<ContextMenuModel> propContextMenuModel() {
        return UINodeUtil.computeIfAbsent(this.getLayoutPropertiesStore(),
                UIContextMenuOwner.CONTEXT_MENU_MODEL_KEY,
                () -> new SimpleObjectProperty<>(null));
    }

    /**
     * Returns false without showing anything when no model is set. A menu that already exists is
     * reused, so a later model change does not replace it unless propContextMenu is cleared. The
     * owner argument, not this, is handed to the factory.
     */
    default boolean showContextMenu(UIContextMenuOwner owner, double x, double y) {
        ContextMenuModel model = this.propContextMenuModel().get();
        if (model != null) {
            UIContextMenu contextMenu = this.propContextMenu().get();
            if (contextMenu == null) {
                contextMenu = UINodeService.get().getNodeFactory().newContextMenu(model, owner);
                this.propContextMenu().set(contextMenu);
            }
            contextMenu.display(x, y);
            return true;
        }
        return false;
    }

    /**
     * Tolerates null and menus that are already hidden, so hidePopup can run before any menu was
     * created.
     */
    default void hideContextMenu(UIContextMenu contextMenu) {
        if (contextMenu != null && contextMenu.isShowing()) {
            contextMenu.hide();
        }
    }

    @Override
    default void hidePopup() {
        this.hideContextMenu(this.propContextMenu().get());
    }
}
