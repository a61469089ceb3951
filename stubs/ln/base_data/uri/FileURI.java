// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/** The address of a file. */
public final class FileURI extends AbstractPathURI<FileURI> {
    public static final FileURI NIL = new FileURI(null);
    public static final DataType<FileURI> TYPE = new BasicDataType<>("FileURI", 41, () -> NIL, null);

    private FileURI(URIPath path) {
        super(path);
    }

    @NotNull
    public static FileURI valueOf(@NotNull URIPath path) {
        return new FileURI(path);
    }

    @Override
    public @NotNull DataType<FileURI> getDataType() {
        return TYPE;
    }
}
