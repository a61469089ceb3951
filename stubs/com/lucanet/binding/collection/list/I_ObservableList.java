// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.IList;

import org.jetbrains.annotations.NotNull;

/**
 * An observable list that never changes, so its listeners are never called.
 */
public interface I_ObservableList<T> extends R_ObservableList<T>, IList<T> {

    @SafeVarargs
    static <T> @NotNull I_ObservableList<T> of(T... elements) {
        return new FixedObservableList<>(IList.of(elements));
    }
}
