// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ln.address.AddressProducer;
import ln.base_data.text.Identifier;
import ln.base_data.text.URIPathSegment;
import ln.base_data.uri.URIPath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Makes the address of a node: the segments of every node from the root of its tree down to it. Each node adds the
 * segments of its own producer; as a producer itself, it adds the node's identifier.
 */
public final class LeafAddressProducer<T> implements AddressProducer<T> {
    private final Function<? super T, Identifier> identifier;
    private final Function<? super T, ? extends T> parent;
    private final Function<? super T, ? extends AddressProducer<T>> producer;

    /**
     * @param identifier the identifier of a node
     * @param parent     the parent of a node, null for the root
     * @param producer   the producer of a node's segments, null for this one
     */
    public LeafAddressProducer(@NotNull Function<? super T, Identifier> identifier,
                               @NotNull Function<? super T, ? extends T> parent,
                               @NotNull Function<? super T, ? extends AddressProducer<T>> producer) {
        this.identifier = identifier;
        this.parent = parent;
        this.producer = producer;
    }

    @Override
    @NotNull
    public URIPath produce(@NotNull T node, @NotNull URIPath path) {
        return URIPath.valueOf(URIPathSegment.valueOf(identifier.apply(node)));
    }

    /** The address of the node: the segments of all nodes from the root down to it. */
    @NotNull
    public URIPath produceAddress(@NotNull T leaf) {
        List<URIPathSegment> segments = new ArrayList<>();
        for (T node = leaf; node != null; node = parent.apply(node)) {
            @Nullable AddressProducer<T> own = producer.apply(node);
            segments.addAll(0, (own == null ? this : own).produce(node, path(segments)).getSegments());
        }
        return path(segments);
    }

    @NotNull
    private static URIPath path(@NotNull List<URIPathSegment> segments) {
        return URIPath.valueOf(segments.toArray(new URIPathSegment[0]));
    }
}
