/*
 * A UI node type that adds no members of its own.
 */
package ln.ui_node.window;

import ln.ui_node.UINode;

public interface UISwingPane extends UINode {
}
