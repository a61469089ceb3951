// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.IList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link I_ObservableList} of this library: it never changes, so there is nothing to tell its listeners.
 */
final class FixedObservableList<T> extends ElementsObservableList<T, IList<T>> implements I_ObservableList<T> {

    FixedObservableList(IList<T> elements) {
        super(elements);
    }

    @Override
    public void addChangeListener(@NotNull ListChangeListener<T> listener) {
    }

    @Override
    public void removeChangeListener(@NotNull ListChangeListener<T> listener) {
    }

    @Override
    public void addCollectionListener(@NotNull ListCollectionChangeListener<T> listener) {
    }

    @Override
    public void removeCollectionListener(@NotNull ListCollectionChangeListener<T> listener) {
    }

    @Override
    public @NotNull R_ObservableBoolean legacyObserveIsEmpty() {
        return W_ObservableBoolean.of(isEmpty());
    }
}
