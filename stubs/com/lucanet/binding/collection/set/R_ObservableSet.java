// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

import com.lucanet.base.collection.set.RSet;

import ln.base_binding.bool.R_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * A read view of a set that tells its listeners about its changes, and only about real changes.
 */
public interface R_ObservableSet<T> extends RSet<T> {

    /**
     * The listener hears of each added or removed element, before and after the change.
     */
    void addChangeListener(@NotNull SetChangeListener<T> listener);

    void removeChangeListener(@NotNull SetChangeListener<T> listener);

    /**
     * The listener hears of each modification as a whole, before and after it.
     */
    void addCollectionListener(@NotNull SetCollectionChangeListener<T> listener);

    void removeCollectionListener(@NotNull SetCollectionChangeListener<T> listener);

    /**
     * @return an observable boolean that is true while this set contains the element
     */
    @NotNull R_ObservableBoolean legacyObserveContains(T element);
}
