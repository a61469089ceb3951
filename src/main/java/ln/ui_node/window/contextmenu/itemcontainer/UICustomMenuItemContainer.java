package ln.ui_node.window.contextmenu.itemcontainer;

/**
 * Marker interface
 */
public interface UICustomMenuItemContainer extends UIMenuItemContainer {
}
