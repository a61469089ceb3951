package ln.ui_node.control.tree;

import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Counting helpers for the rows of a tree grid.
 */
final class SelectionCountModel {

    private SelectionCountModel() {
    }

    /**
     * @return the elements of the list from index {@code from} (inclusive) to {@code to} (exclusive), limited to the
     * list's bounds
     */
    static <E> @NotNull List<E> subList(@NotNull RList<E> list, int from, int to) {
        List<E> result = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(to, list.size()); i++) {
            result.add(list.get(i));
        }
        return result;
    }
}
