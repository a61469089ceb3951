// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address;

import ln.base_data.uri.URIPath;

import org.jetbrains.annotations.NotNull;

/** Follows an address down from a node to the nodes it names. */
@FunctionalInterface
public interface AddressConsumer<T> {
    /**
     * @param node the node to start at
     * @param path the segments of the address that come after the node's own ones
     * @return the nodes reached below the node
     */
    @NotNull
    NavigationResult<T> consume(@NotNull T node, @NotNull URIPath path);
}
