// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link WSet} of this library.
 */
final class HashWSet<T> extends JdkBackedSet<T> implements WSet<T> {

    HashWSet(Iterable<? extends T> elements) {
        super(elements);
    }

    @Override
    public @NotNull WSet<T> present(T element) {
        elements.add(element);
        return this;
    }

    @Override
    public @NotNull WSet<T> absent(T element) {
        elements.remove(element);
        return this;
    }

    @Override
    public @NotNull WSet<T> presentAll(@NotNull Iterable<? extends T> newElements) {
        newElements.forEach(elements::add);
        return this;
    }

    @Override
    public @NotNull WSet<T> extractIf(@NotNull Predicate<? super T> test) {
        elements.removeIf(test);
        return this;
    }

    @Override
    public @NotNull WSet<T> clear() {
        elements.clear();
        return this;
    }
}
