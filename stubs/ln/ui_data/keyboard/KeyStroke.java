// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.keyboard;

import java.util.Objects;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable key stroke: a key with the modifiers held down. Equal strokes match (e.g. as keys of a short-cut map).
 * It shows (and {@link #format formats}) as text such as "Ctrl+C", "Ctrl+Shift+Z" or "F2".
 */
public final class KeyStroke extends AbstractData<KeyStroke> {
    /** No key stroke. */
    public static final KeyStroke NIL = new KeyStroke(null, KeyModifiers.NONE);
    public static final UIDataType<KeyStroke> TYPE = new UIDataType<>(NIL, 1117);

    private final KeyCode keyCode;
    private final KeyModifiers modifiers;

    private KeyStroke(KeyCode keyCode, KeyModifiers modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    /** The key without modifiers. */
    @NotNull
    public static KeyStroke valueOf(@NotNull KeyCode keyCode) {
        return new KeyStroke(keyCode, KeyModifiers.NONE);
    }

    @NotNull
    public static KeyStroke valueOf(@NotNull KeyCode keyCode, @NotNull KeyModifiers modifiers) {
        return new KeyStroke(keyCode, modifiers);
    }

    /** The key; throws for {@link #NIL}. */
    @NotNull
    public KeyCode getKeyCode() {
        if (keyCode == null) {
            throw new IllegalStateException("KeyStroke.NIL has no key");
        }
        return keyCode;
    }

    @Override
    public @NotNull UIDataType<KeyStroke> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyStroke k && keyCode == k.keyCode && modifiers.equals(k.modifiers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyCode, modifiers);
    }

    @Override
    public String toString() {
        return keyCode == null ? "KeyStroke.NIL" : modifiers.getText() + keyCode.getText();
    }
}
