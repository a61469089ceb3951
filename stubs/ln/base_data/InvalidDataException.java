// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import org.jetbrains.annotations.NotNull;

/** Thrown when text or arguments do not make a valid data value. */
public class InvalidDataException extends Exception {

    public InvalidDataException(@NotNull String message) {
        super(message);
    }

    @NotNull
    public static InvalidDataException illegalArguments(@NotNull String message) {
        return new InvalidDataException(message);
    }
}
