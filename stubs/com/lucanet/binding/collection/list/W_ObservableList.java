// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.WList;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * A list that can be changed and tells its listeners about each real change.
 */
public interface W_ObservableList<T> extends R_ObservableList<T>, WList<T> {

    @SafeVarargs
    static <T> @NotNull W_ObservableList<T> of(T... elements) {
        return ofAll(Arrays.asList(elements));
    }

    static <T> @NotNull W_ObservableList<T> ofAll(@NotNull Iterable<? extends T> elements) {
        ObservableArrayList<T> list = new ObservableArrayList<>();
        list.injectAll(elements);
        return list;
    }

    /**
     * Adds a listener that hears of the element changes before they happen ({@code WILL_...}).
     */
    @NotNull W_ObservableList<T> onBeforeChange(@NotNull ListChangeListener<T> listener);

    /**
     * Adds a listener that hears of the element changes after they happened.
     */
    @NotNull W_ObservableList<T> onAfterChange(@NotNull ListChangeListener<T> listener);

    /**
     * Takes the elements of the other list and from now on mirrors each change of either list onto the other one,
     * until {@link #unsynchronize()}.
     */
    void synchronizeWith(@NotNull W_ObservableList<T> other);

    /**
     * Ends the synchronization started by {@link #synchronizeWith}; nothing happens if there is none.
     */
    void unsynchronize();
}
