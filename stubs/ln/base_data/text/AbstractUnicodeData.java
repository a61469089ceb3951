// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.locale.DataFormatContext;

import org.jetbrains.annotations.NotNull;

/** Shared base of the string data: holds the string, is NIL when it is empty, compares by class and string. */
public abstract class AbstractUnicodeData<T extends AbstractUnicodeData<T>> implements UnicodeData<T> {
    private final String value;

    protected AbstractUnicodeData(@NotNull String value) {
        this.value = value;
    }

    @Override
    public final @NotNull String stringValue() {
        return value;
    }

    @Override
    public boolean isNIL() {
        return value.isEmpty();
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return Text.valueOf(value);
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((AbstractUnicodeData<?>) o).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
