/*
 * Window show and hide hooks; both before hooks do nothing by default.
 */
package jvm.ui_node.uinode.fx.window;

public interface ShowingCallback {

    default void beforeShow() {}

    default void beforeHide() {}

    void onShowing(boolean value);

}
