/*
 * Handles mouse events for an FXMenuButton. A click while its popup is showing hides the popup and
 * disarms the button. Otherwise the button takes focus if it can, and a plain primary click arms
 * it.
 */
package jvm.ui_node.uinode.fx.control.menu;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.uinode.fx.control.contextmenu.FXMenuButton;

public class FXMenuButtonBehavior implements EventHandler<MouseEvent> {
    private final FXMenuButton menuButton;

    public FXMenuButtonBehavior(FXMenuButton menuButton) {
        this.menuButton = menuButton;
    }

    @Override
    public void handle(MouseEvent ev) {
        if (menuButton.isShowing()) {
            menuButton.hidePopup();
            menuButton.disarm();
        } else {
            if (!menuButton.isFocused() && menuButton.isFocusTraversable()) {
                menuButton.requestFocus();
            }
            // Only a primary-button click counts, with no middle or secondary button held and no
            // Shift, Control, Alt or Meta key. A Ctrl+click therefore takes focus but leaves the
            // button unarmed.
            boolean armable = ev.getButton() == MouseButton.PRIMARY && !ev.isMiddleButtonDown() && !ev.isSecondaryButtonDown()
                    && !ev.isShiftDown() && !ev.isControlDown() && !ev.isAltDown() && !ev.isMetaDown();
            if (!menuButton.isArmed() && armable) {
                menuButton.arm();
            }
        }
    }
}
