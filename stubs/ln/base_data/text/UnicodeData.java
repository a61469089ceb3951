// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

/** Data that is a string of Unicode characters. */
public interface UnicodeData<T extends UnicodeData<T>> extends Data<T> {

    @NotNull
    String stringValue();
}
