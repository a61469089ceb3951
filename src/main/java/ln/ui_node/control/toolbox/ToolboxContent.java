/*
 * Any toolbox entry exposes the single UI node that renders it.
 */
package ln.ui_node.control.toolbox;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface ToolboxContent {
    @NotNull UINode getUINode();
}
