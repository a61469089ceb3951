// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The lists of this library keep their elements in a java.util list. Lists are equal if they hold equal elements in
 * the same order.
 */
abstract class JdkBackedList<T> implements RList<T> {

    final List<T> elements;

    JdkBackedList(List<T> elements) {
        this.elements = elements;
    }

    static <T> List<T> copyOf(Iterable<? extends T> elements) {
        List<T> copy = new ArrayList<>();
        elements.forEach(copy::add);
        return copy;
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
        return JdkCollectionBridge.asYdkObjectIterator(elements.iterator());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RList<?> other) || other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!Objects.equals(get(i), other.get(i))) {
                return false;
            }
        }
        return true;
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
