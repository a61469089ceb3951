/*
 * Lists the frame styles a master window can be created with.
 */
package ln.ui_node.window.master;

public enum MasterWindowDecorationType {
    DECORATED,
    UNDECORATED,
    UTILITY
}
