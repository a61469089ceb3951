// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.iterate.ObjectIterator;
import com.lucanet.base.collection.list.IList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link I_ObservableList} of this library: it never changes, so there is nothing to tell its listeners.
 */
final class FixedObservableList<T> implements I_ObservableList<T> {

    private final IList<T> elements;

    FixedObservableList(IList<T> elements) {
        this.elements = elements;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public T get(int index) {
        return elements.get(index);
    }

    @Override
    public int indexOf(T element) {
        return elements.indexOf(element);
    }

    @Override
    public @NotNull ObjectIterator<T> iterator() {
        return elements.iterator();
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

    @Override
    public boolean equals(Object o) {
        return elements.equals(o);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
