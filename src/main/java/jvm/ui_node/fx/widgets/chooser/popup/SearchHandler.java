/*
 * Single-method callback that is handed a non-null query text to check.
 */
package jvm.ui_node.fx.widgets.chooser.popup;

import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

public interface SearchHandler {

    void check(@NotNull Text query);

}
