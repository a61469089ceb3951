// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.iterate.ObjectIterator;
import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the observable lists of this library: they read, compare and print as the list of their elements.
 */
abstract class ElementsObservableList<T, L extends RList<T>> implements R_ObservableList<T> {

    final L elements;

    ElementsObservableList(L elements) {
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
