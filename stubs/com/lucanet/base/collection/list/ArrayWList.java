// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link WList} of this library.
 */
final class ArrayWList<T> extends JdkBackedList<T> implements WList<T> {

    ArrayWList(int initialCapacity) {
        super(new ArrayList<>(initialCapacity));
    }

    @Override
    public @NotNull WList<T> injectAt(int index, T element) {
        elements.add(index, element);
        return this;
    }

    @Override
    public @NotNull WList<T> injectAllAt(int index, @NotNull Iterable<? extends T> newElements) {
        elements.addAll(index, copyOf(newElements));
        return this;
    }

    @Override
    public T extractAtReturningElement(int index) {
        return elements.remove(index);
    }

    @Override
    public @NotNull WList<T> replaceAt(int index, T element) {
        elements.set(index, element);
        return this;
    }

    @Override
    public @NotNull WList<T> extractIf(@NotNull Predicate<? super T> test) {
        elements.removeIf(test);
        return this;
    }

    @Override
    public @NotNull WList<T> clear() {
        elements.clear();
        return this;
    }

    @Override
    public @NotNull WList<T> sort(@NotNull Comparator<? super T> comparator) {
        elements.sort(comparator);
        return this;
    }
}
