// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Shared base of {@link FileURI} and {@link DirectoryURI}: a {@code file:} URI of a path; NIL has no path. */
public abstract class AbstractPathURI<T extends AbstractPathURI<T>> implements URIData<T> {
    private final @Nullable URIPath path;

    AbstractPathURI(@Nullable URIPath path) {
        this.path = path;
    }

    @NotNull
    public String getScheme() {
        return "file";
    }

    @NotNull
    public URIPath getPath() {
        if (path == null) {
            throw new IllegalStateException("NIL has no path");
        }
        return path;
    }

    @Override
    public boolean isNIL() {
        return path == null;
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(path, ((AbstractPathURI<?>) o).path);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return path == null ? "NIL" : getScheme() + ":" + path;
    }
}
