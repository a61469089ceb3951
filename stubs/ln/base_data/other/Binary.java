// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/** An immutable sequence of bytes, compared by content. */
public final class Binary {
    private final byte[] bytes;

    private Binary(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The bytes (copied). */
    @NotNull
    public static Binary valueOf(@NotNull byte[] bytes) {
        return new Binary(bytes.clone());
    }

    /** A copy of the bytes. */
    @NotNull
    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Binary b && Arrays.equals(bytes, b.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "Binary[" + bytes.length + " bytes]";
    }
}
