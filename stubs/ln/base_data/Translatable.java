// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import ln.base_data.locale.DataFormatContext;

import org.jetbrains.annotations.NotNull;

/** Something that shows as data in the language of a {@link DataFormatContext}. */
public interface Translatable {

    /** As data for the current context. */
    @NotNull
    Data<?> toData();

    @NotNull
    Data<?> toData(@NotNull DataFormatContext context);
}
