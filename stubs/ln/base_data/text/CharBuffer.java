// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import org.jetbrains.annotations.NotNull;

/** A growing sequence of characters to build texts from. */
public final class CharBuffer implements CharSequence {
    private final StringBuilder chars = new StringBuilder();

    @NotNull
    public CharBuffer append(@NotNull String value) {
        chars.append(value);
        return this;
    }

    @NotNull
    public CharBuffer append(char value) {
        chars.append(value);
        return this;
    }

    @NotNull
    public CharBuffer deleteCharAt(int index) {
        chars.deleteCharAt(index);
        return this;
    }

    @Override
    public int length() {
        return chars.length();
    }

    @Override
    public char charAt(int index) {
        return chars.charAt(index);
    }

    @Override
    public @NotNull CharSequence subSequence(int start, int end) {
        return chars.subSequence(start, end);
    }

    @Override
    public @NotNull String toString() {
        return chars.toString();
    }
}
