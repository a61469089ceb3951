// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address;

import ln.base_data.uri.URIPath;

import org.jetbrains.annotations.NotNull;

/** Makes the segments a node adds to the address of itself and of the nodes below it. */
@FunctionalInterface
public interface AddressProducer<T> {
    /**
     * @param node the node whose segments are made
     * @param path the segments already made below the node (empty for the node the address is made for)
     * @return the node's own segments, which come before {@code path} in the address
     */
    @NotNull
    URIPath produce(@NotNull T node, @NotNull URIPath path);
}
