/*
 * Translates mouse and focus events into arming and popup toggling for a popup chooser. A
 * primary-button press with no modifier keys and no other buttons held arms the control, and the
 * press is consumed. A release disarms, then shows the popup if it is not showing and
 * openOnRelease is set, or otherwise hides it and resets the flag to true. Re-entering while
 * pressed re-arms the control; leaving it or losing focus disarms it.
 */
package jvm.ui_node.fx.widgets.chooser.base;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.base.LNBehavior;

import org.jetbrains.annotations.NotNull;

/**
 * Controls the event-based behavior of a PopupChooserBase
 **/
class PopupChooserBehavior<ITEM, CONTROL extends PopupChooserBase<ITEM, ?>> extends LNBehavior<CONTROL> {

    // if true then open popup on mouse release,
    // if false - close popup on mouse release
    private boolean openOnRelease = true;

    PopupChooserBehavior(@NotNull CONTROL base) {
        super(base);
    }

    @Override
    public void mousePressed(MouseEvent event) {

        super.mousePressed(event);
        armOnPrimaryClick(event);
        // Consuming the press keeps it from reaching parent nodes.
        event.consume();
    }

    private void armOnPrimaryClick(MouseEvent event) {
        boolean primaryButtonClicked = event.getButton() == MouseButton.PRIMARY;
        boolean noTransientKeys = !event.isShiftDown() &&
                !event.isControlDown() &&
                !event.isAltDown() &&
                !event.isMetaDown();
        boolean noTransientButtons = !event.isMiddleButtonDown() &&
                !event.isSecondaryButtonDown();
        boolean ok = primaryButtonClicked && noTransientButtons && noTransientKeys;
        // Arms only once: a second qualifying press while already armed does nothing.
        if (!getControl().isArmed() && ok) {
            getControl().arm();
        }
    }

    private void armIfPressed() {
        // Re-arms when the pointer comes back while the button is still held from an earlier
        // press.
        if (getControl().isPressed()) {
            getControl().arm();
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        super.mouseReleased(event);
        // Disarms before toggling, so the control is never left armed after a release.
        disarmIfArmed();
        // show popup
        if (!getControl().isShowing() && openOnRelease) {
            showPopup();
        }

        // hide popup
        else {
            openOnRelease = true;
            hidePopupIfShowing();
        }
    }

    private void disarmIfArmed() {
        if (getControl().isArmed()) {
            getControl().disarm();
        }
    }

    private void showPopup() {
        if (!getControl().isShowing()) {
            // Focus moves to the control before the popup opens.
            getControl().requestFocus();
            getControl().show();
        }
    }
    private void hidePopupIfShowing() {
        if (getControl().isShowing()) {
            getControl().hidePopup();
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        super.mouseEntered(event);
        armIfPressed();
    }

    @Override
    public void mouseExited(MouseEvent event) {
        super.mouseExited(event);
        disarmIfArmed();
    }

    @Override
    protected void focusChanged(){
        CONTROL control = getControl();
        // Disarms on any focus loss, even when the control is not armed.
        if (!control.isFocused()) control.disarm();
    }

}
