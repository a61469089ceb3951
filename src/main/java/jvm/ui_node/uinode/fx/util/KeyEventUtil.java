package jvm.ui_node.uinode.fx.util;

import javafx.scene.input.KeyEvent;

import ln.ui_data.keyboard.KeyCode;
import ln.ui_data.keyboard.KeyModifiers;
import ln.ui_data.keyboard.KeyStroke;

import org.jetbrains.annotations.NotNull;

/**
 * Converts JavaFX key events into the toolkit's key strokes.
 */
public final class KeyEventUtil {

    private KeyEventUtil() {
    }

    /**
     * @return the key stroke of a key event: its key (keypad keys as their main-keyboard twins) and the modifiers
     * held down; keys the toolkit doesn't know give {@link KeyCode#UNDEFINED}
     */
    public static @NotNull KeyStroke convertFXKeyEvent(@NotNull KeyEvent event) {
        KeyModifiers modifiers = KeyModifiers.valueOf(event.isShiftDown(), event.isControlDown(), event.isAltDown(), event.isMetaDown());
        return KeyStroke.valueOf(convert(event.getCode()), modifiers);
    }

    private static @NotNull KeyCode convert(@NotNull javafx.scene.input.KeyCode code) {
        String name = switch (code) {
            case KP_UP -> "UP";
            case KP_DOWN -> "DOWN";
            case KP_LEFT -> "LEFT";
            case KP_RIGHT -> "RIGHT";
            case ADD -> "PLUS";
            case SUBTRACT -> "MINUS";
            case DIVIDE -> "SLASH";
            case DECIMAL -> "PERIOD";
            case COMMAND, WINDOWS -> "META";
            default -> code.name().startsWith("NUMPAD") ? "DIGIT" + code.name().substring("NUMPAD".length()) : code.name();
        };
        try {
            return KeyCode.valueOf(name);
        } catch (IllegalArgumentException e) {
            return KeyCode.UNDEFINED;
        }
    }
}
