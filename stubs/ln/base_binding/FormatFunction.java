// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/** Turns a value into the text shown for it. */
@FunctionalInterface
public interface FormatFunction<T> {
    @NotNull Text format(T value);
}
