// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A web address, e.g. {@code https://example.org/}. */
public final class URI implements URIData<URI> {
    public static final URI NIL = new URI(null);
    public static final DataType<URI> TYPE = new BasicDataType<>("URI", 40, () -> NIL, (text, context) -> {
        try {
            return new URI(java.net.URI.create(text.strip()));
        } catch (IllegalArgumentException e) {
            throw InvalidDataException.illegalArguments("not a URI: " + text);
        }
    });

    private final java.net.@Nullable URI uri;

    private URI(java.net.@Nullable URI uri) {
        this.uri = uri;
    }

    /** The address with its special characters percent-encoded, as a browser loads it. */
    @NotNull
    public String urlEncoded() {
        return uri == null ? "" : uri.toASCIIString();
    }

    @Override
    public boolean isNIL() {
        return uri == null;
    }

    @Override
    public @NotNull DataType<URI> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof URI u && java.util.Objects.equals(uri, u.uri);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(uri);
    }

    @Override
    public String toString() {
        return uri == null ? "NIL" : uri.toString();
    }
}
