// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

import com.lucanet.base.collection.set.WSet;

import org.jetbrains.annotations.NotNull;

/**
 * A set that can be changed and tells its listeners about each real change.
 */
public interface W_ObservableSet<T> extends R_ObservableSet<T>, WSet<T> {

    static <T> @NotNull W_ObservableSet<T> of() {
        return new ObservableHashSet<>();
    }

    /**
     * Makes this set hold the elements of the other set and follow its changes, until {@link #unbind()}.
     */
    void bindTo(@NotNull R_ObservableSet<T> other);

    /**
     * Ends the binding started by {@link #bindTo}; the set keeps its elements. Nothing happens if there is none.
     */
    void unbind();
}
