package jvm.ui_node.fx.widgets.base;

import javafx.beans.InvalidationListener;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import org.jetbrains.annotations.NotNull;

/**
 * The reactions of an {@link LNControl} to mouse and focus events. The behavior listens to its control from
 * construction until {@link #dispose()}; subclasses override the hooks they need (the defaults do nothing).
 *
 * @param <C> The type of the control
 */
public abstract class LNBehavior<C extends LNControl> {

    private final C control;
    private final EventHandler<MouseEvent> mouseHandler = this::handleMouseEvent;
    private final InvalidationListener focusListener = observable -> focusChanged();

    protected LNBehavior(@NotNull C control) {
        this.control = control;
        control.addEventHandler(MouseEvent.ANY, mouseHandler);
        control.focusedProperty().addListener(focusListener);
    }

    public final @NotNull C getControl() {
        return control;
    }

    /**
     * Stops listening to the control.
     */
    public void dispose() {
        control.removeEventHandler(MouseEvent.ANY, mouseHandler);
        control.focusedProperty().removeListener(focusListener);
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    protected void mouseDragged(MouseEvent event) {
    }

    /**
     * Called when the control gains or loses the focus.
     */
    protected void focusChanged() {
    }

    private void handleMouseEvent(@NotNull MouseEvent event) {
        if (event.getEventType() == MouseEvent.MOUSE_PRESSED) {
            mousePressed(event);
        } else if (event.getEventType() == MouseEvent.MOUSE_RELEASED) {
            mouseReleased(event);
        } else if (event.getEventType() == MouseEvent.MOUSE_ENTERED) {
            mouseEntered(event);
        } else if (event.getEventType() == MouseEvent.MOUSE_EXITED) {
            mouseExited(event);
        } else if (event.getEventType() == MouseEvent.MOUSE_DRAGGED) {
            mouseDragged(event);
        }
    }
}
