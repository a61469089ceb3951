/*
 * Short message window whose text and preferred size are observable properties, shown by calling
 * showToast.
 */
package ln.ui_node.window.slave;

import javafx.beans.property.IntegerProperty;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;

public interface UIToast extends UISlaveWindow {

  ObjectProperty<UIText> propMessage();

  IntegerProperty propPrefHeight();

  IntegerProperty propPrefWidth();

  void showToast();
}
