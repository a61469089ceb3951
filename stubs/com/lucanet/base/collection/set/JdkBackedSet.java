// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterator;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The sets of this library keep their elements in a java.util set. Sets are equal if they hold equal elements.
 */
abstract class JdkBackedSet<T> implements RSet<T> {

    final Set<T> elements = new LinkedHashSet<>();

    JdkBackedSet(Iterable<? extends T> elements) {
        elements.forEach(this.elements::add);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object element) {
        return elements.contains(element);
    }

    @Override
    public @NotNull ObjectIterator<T> iterator() {
        return JdkCollectionBridge.asYdkObjectIterator(elements.iterator());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RSet<?> other) || other.size() != size()) {
            return false;
        }
        for (Object element : other) {
            if (!elements.contains(element)) {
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
