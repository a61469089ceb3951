// Stand-in for the maker's ln.ui_focus library: only the members this project calls.
package ln.ui_focus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Moves the focus of a window forwards and backwards through its focus tree: the nodes that can take the focus,
 * depth-first with each node before its children, wrapping around at the ends.
 */
public final class FocusManager {
    private final Supplier<? extends Focusable> root;
    private final Supplier<? extends Focusable> focusOwner;
    private final Predicate<Focusable> canTakeFocus;

    /**
     * @param root         the root of the window's focus tree (may give null while there is none)
     * @param focusOwner   the node that has the focus now (may give null)
     * @param canTakeFocus which nodes of the tree take part in the traversal
     */
    public FocusManager(@NotNull Supplier<? extends Focusable> root, @NotNull Supplier<? extends Focusable> focusOwner,
                        @NotNull Predicate<Focusable> canTakeFocus) {
        this.root = root;
        this.focusOwner = focusOwner;
        this.canTakeFocus = canTakeFocus;
    }

    public void focusNext() {
        move(1);
    }

    public void focusPrevious() {
        move(-1);
    }

    private void move(int step) {
        List<Focusable> order = new ArrayList<>();
        collect(root.get(), order);
        if (order.isEmpty()) {
            return;
        }
        int current = indexOfOwner(order, focusOwner.get());
        int next = current < 0 ? (step > 0 ? 0 : order.size() - 1) : Math.floorMod(current + step, order.size());
        order.get(next).requestFocus();
    }

    private void collect(@Nullable Focusable node, @NotNull List<Focusable> order) {
        if (node == null) {
            return;
        }
        if (canTakeFocus.test(node)) {
            order.add(node);
        }
        for (Focusable child : node.getFocusableChildren()) {
            collect(child, order);
        }
    }

    /** The index of the owner, or of the nearest of its ancestors that is in the order; -1 when none is. */
    private static int indexOfOwner(@NotNull List<Focusable> order, @Nullable Focusable owner) {
        for (Focusable node = owner; node != null; node = node.getFocusableParent()) {
            int index = order.indexOf(node);
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }
}
