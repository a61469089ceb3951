// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.keyboard;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable set of modifier keys held down with a key: shift, control, alt, meta.
 */
public final class KeyModifiers {
    public static final KeyModifiers NONE = new KeyModifiers(false, false, false, false);
    public static final KeyModifiers SHIFT = new KeyModifiers(true, false, false, false);
    public static final KeyModifiers CONTROL = new KeyModifiers(false, true, false, false);
    public static final KeyModifiers SHIFT_CONTROL = new KeyModifiers(true, true, false, false);

    private final boolean shift;
    private final boolean control;
    private final boolean alt;
    private final boolean meta;

    private KeyModifiers(boolean shift, boolean control, boolean alt, boolean meta) {
        this.shift = shift;
        this.control = control;
        this.alt = alt;
        this.meta = meta;
    }

    /** The modifiers held down, e.g. as a JavaFX key event tells them. */
    @NotNull
    public static KeyModifiers valueOf(boolean shift, boolean control, boolean alt, boolean meta) {
        return new KeyModifiers(shift, control, alt, meta);
    }

    /** The modifiers as a prefix of a key stroke's text, e.g. "Ctrl+Shift+"; empty for none. */
    @NotNull
    String getText() {
        return (control ? "Ctrl+" : "") + (shift ? "Shift+" : "") + (alt ? "Alt+" : "") + (meta ? "Meta+" : "");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyModifiers m && shift == m.shift && control == m.control && alt == m.alt && meta == m.meta;
    }

    @Override
    public int hashCode() {
        return (shift ? 1 : 0) | (control ? 2 : 0) | (alt ? 4 : 0) | (meta ? 8 : 0);
    }

    @Override
    public String toString() {
        return "KeyModifiers[" + getText() + "]";
    }
}
