package ln.ui_node.window.contextmenu.items;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a custom menu item.
 */
public interface CustomMenuItem extends MenuItem {
    
    @NotNull
    UINode createUINode();

}
