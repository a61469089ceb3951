/*
 * Extends a menu item with observable text, an optional accelerator key stroke and a
 * mnemonic-parsing flag. The item can be fired against a picked node, and that call returns a
 * boolean.
 */
package ln.ui_node.window.contextmenu.items;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface CommonMenuItem extends MenuItem {
    ObjectProperty<KeyStroke> propAccelerator();
    KeyStroke getAccelerator();

    boolean isMnemonicParsing();

    NotNullProperty<Data> propText();
    boolean fire(@NotNull UINode pickedNode);
}
