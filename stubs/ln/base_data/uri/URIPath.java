// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ln.base_data.text.URIPathSegment;

import org.jetbrains.annotations.NotNull;

/** The path of a URI: its segments, written as {@code /a/b/c} (empty segments, such as a Unix root, left out). */
public final class URIPath {
    private final List<URIPathSegment> segments;

    private URIPath(List<URIPathSegment> segments) {
        this.segments = segments;
    }

    @NotNull
    public static URIPath valueOf(@NotNull URIPathSegment... segments) {
        return new URIPath(List.copyOf(Arrays.asList(segments)));
    }

    @NotNull
    public List<URIPathSegment> getSegments() {
        return segments;
    }

    @NotNull
    public String stringValue() {
        return segments.stream().filter(s -> !s.isNIL()).map(s -> "/" + s.stringValue()).collect(Collectors.joining());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof URIPath p && segments.equals(p.segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return stringValue();
    }
}
