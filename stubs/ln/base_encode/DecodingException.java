// Stand-in for the maker's ln.base_encode library: only the members this project calls.
package ln.base_encode;

import org.jetbrains.annotations.NotNull;

/** Thrown when an encoded text cannot be decoded into a value. */
public class DecodingException extends RuntimeException {
    public DecodingException(@NotNull String message) {
        super(message);
    }

    public DecodingException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
