// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.uri;

import ln.base_data.Data;

/** Data that addresses a resource: a {@link URI}, a {@link FileURI} or a {@link DirectoryURI}. */
public interface URIData<T extends URIData<T>> extends Data<T> {
}
