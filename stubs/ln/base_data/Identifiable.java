// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/** Something known by an {@link Identifier}. */
public interface Identifiable {

    @NotNull
    Identifier getIdentifier();
}
