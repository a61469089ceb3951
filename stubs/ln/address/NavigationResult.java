// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address;

import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;

/**
 * Where following an address led.
 *
 * @param lastNodes the nodes reached below the starting node, from top to bottom: the last one is where the address
 *                  led
 * @param complete  whether every segment of the address was followed
 */
public record NavigationResult<T>(@NotNull RList<T> lastNodes, boolean complete) {
    @NotNull
    public RList<T> getLastNodes() {
        return lastNodes;
    }
}
