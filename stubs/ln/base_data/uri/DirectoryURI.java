// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/** The address of a directory. */
public final class DirectoryURI extends AbstractPathURI<DirectoryURI> {
    public static final DirectoryURI NIL = new DirectoryURI(null);
    public static final DataType<DirectoryURI> TYPE = new BasicDataType<>("DirectoryURI", 42, () -> NIL, null);

    private DirectoryURI(URIPath path) {
        super(path);
    }

    @NotNull
    public static DirectoryURI valueOf(@NotNull URIPath path) {
        return new DirectoryURI(path);
    }

    @Override
    public @NotNull DataType<DirectoryURI> getDataType() {
        return TYPE;
    }
}
