// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.keyboard;

import org.jetbrains.annotations.NotNull;

/**
 * A key of the keyboard, named as JavaFX names it ({@code KeyCode.valueOf(fxCode.name())} finds it).
 */
public enum KeyCode {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    DIGIT0("0"), DIGIT1("1"), DIGIT2("2"), DIGIT3("3"), DIGIT4("4"), DIGIT5("5"), DIGIT6("6"), DIGIT7("7"), DIGIT8("8"), DIGIT9("9"),
    SPACE("Space", true), COMMA(","), PERIOD("."), MINUS("-"), PLUS("+"), SLASH("/"), SEMICOLON(";"), EQUALS("="),
    F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12,
    ENTER("Enter", false), TAB("Tab", false), ESCAPE("Esc", false), BACK_SPACE("Backspace", false),
    DELETE("Del", false), INSERT("Ins", false), HOME("Home", false), END("End", false),
    PAGE_UP("Page Up", false), PAGE_DOWN("Page Down", false),
    UP("Up", false), DOWN("Down", false), LEFT("Left", false), RIGHT("Right", false),
    SHIFT("Shift", false), CONTROL("Ctrl", false), ALT("Alt", false), META("Meta", false),
    /** A key this enum does not know. */
    UNDEFINED("?", false);

    private final String text;
    private final boolean printable;

    /** A letter (printable) or a function key (not printable): shown by its name. */
    KeyCode() {
        this.text = name();
        this.printable = name().length() == 1;
    }

    /** A printable key shown as its character. */
    KeyCode(String text) {
        this(text, true);
    }

    KeyCode(String text, boolean printable) {
        this.text = text;
        this.printable = printable;
    }

    /** Whether pressing the key types a character. */
    public boolean isPrintable() {
        return printable;
    }

    /** How the key shows in a key stroke's text, e.g. "C", "F2", "Enter". */
    @NotNull
    String getText() {
        return text;
    }
}
