// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address.ui;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import ln.address.AddressConsumer;
import ln.address.NavigationResult;
import ln.base_data.text.Identifier;
import ln.base_data.text.URIPathSegment;
import ln.base_data.uri.URIPath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Follows an address down a tree: the first segment names the child with that identifier, whose own consumer follows
 * the rest.
 */
public final class DefaultAddressConsumer<T> implements AddressConsumer<T> {
    private final Function<? super T, Identifier> identifier;
    private final Function<? super T, ? extends Iterator<? extends T>> children;
    private final Function<? super T, ? extends AddressConsumer<T>> consumer;

    /**
     * @param identifier the identifier of a node
     * @param children   the children of a node
     * @param consumer   the consumer of a node, null for this one
     */
    public DefaultAddressConsumer(@NotNull Function<? super T, Identifier> identifier,
                                  @NotNull Function<? super T, ? extends Iterator<? extends T>> children,
                                  @NotNull Function<? super T, ? extends AddressConsumer<T>> consumer) {
        this.identifier = identifier;
        this.children = children;
        this.consumer = consumer;
    }

    @Override
    @NotNull
    public NavigationResult<T> consume(@NotNull T node, @NotNull URIPath path) {
        List<URIPathSegment> segments = path.getSegments();
        if (segments.isEmpty()) {
            return new NavigationResult<>(IList.of(), true);
        }
        for (Iterator<? extends T> it = children.apply(node); it.hasNext(); ) {
            T child = it.next();
            if (URIPathSegment.valueOf(identifier.apply(child)).equals(segments.get(0))) {
                @Nullable AddressConsumer<T> own = consumer.apply(child);
                URIPath rest = URIPath.valueOf(segments.subList(1, segments.size()).toArray(new URIPathSegment[0]));
                NavigationResult<T> below = (own == null ? this : own).consume(child, rest);
                List<T> reached = new ArrayList<>();
                reached.add(child);
                below.getLastNodes().forEach(reached::add);
                return new NavigationResult<>(IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(reached)), below.complete());
            }
        }
        return new NavigationResult<>(IList.of(), false);
    }
}
