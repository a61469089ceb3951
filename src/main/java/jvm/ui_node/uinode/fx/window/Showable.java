/*
 * Callbacks that ShowingProperty invokes when its value turns true or false.
 */
package jvm.ui_node.uinode.fx.window;

public interface Showable {

    void onShow();

    void onHide();

}
