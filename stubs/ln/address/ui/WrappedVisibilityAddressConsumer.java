// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address.ui;

import java.util.function.BiPredicate;

import ln.address.AddressConsumer;
import ln.address.NavigationResult;
import ln.base_data.uri.URIPath;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

/**
 * Follows an address with another consumer, then lets the node make the reached nodes visible (scroll to them,
 * expand itself). The result counts as complete only when that succeeds too. Typed on {@link UINode}, as its callers
 * create it raw and read the reached nodes as UI nodes.
 */
public final class WrappedVisibilityAddressConsumer implements AddressConsumer<UINode> {
    private final AddressConsumer<UINode> wrapped;
    private final BiPredicate<UINode, NavigationResult<UINode>> makeVisible;

    public WrappedVisibilityAddressConsumer(@NotNull AddressConsumer<UINode> wrapped,
                                            @NotNull BiPredicate<UINode, NavigationResult<UINode>> makeVisible) {
        this.wrapped = wrapped;
        this.makeVisible = makeVisible;
    }

    @Override
    @NotNull
    public NavigationResult<UINode> consume(@NotNull UINode node, @NotNull URIPath path) {
        NavigationResult<UINode> result = wrapped.consume(node, path);
        if (result.getLastNodes().isEmpty()) {
            return result;
        }
        boolean visible = makeVisible.test(node, result);
        return new NavigationResult<>(result.getLastNodes(), result.complete() && visible);
    }
}
