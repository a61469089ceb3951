// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.RList;

import ln.base_binding.bool.R_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * A read view of a list that tells its listeners about its changes, and only about real changes.
 */
public interface R_ObservableList<T> extends RList<T> {

    /**
     * The listener hears of each added, removed or replaced element, before and after the change.
     */
    void addChangeListener(@NotNull ListChangeListener<T> listener);

    void removeChangeListener(@NotNull ListChangeListener<T> listener);

    /**
     * The listener hears of each modification as a whole, before and after it.
     */
    void addCollectionListener(@NotNull ListCollectionChangeListener<T> listener);

    void removeCollectionListener(@NotNull ListCollectionChangeListener<T> listener);

    /**
     * @return an observable boolean that is true while this list is empty
     */
    @NotNull R_ObservableBoolean legacyObserveIsEmpty();
}
