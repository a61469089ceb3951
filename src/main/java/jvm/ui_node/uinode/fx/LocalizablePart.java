/*
 * Contract for parts that react when the UI context of their window changes.
 */
package jvm.ui_node.uinode.fx;

import ln.ui_node.window.UIWindow;

public interface LocalizablePart {
    void onUIContextChange(UIWindow window);
}
