// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Collects elements for an {@link IList}.
 */
public final class IListBuilder<T> {

    private final List<T> elements;

    private IListBuilder(int initialCapacity) {
        this.elements = new ArrayList<>(initialCapacity);
    }

    public static <T> @NotNull IListBuilder<T> of() {
        return new IListBuilder<>(10);
    }

    public static <T> @NotNull IListBuilder<T> ofInitialCapacity(int initialCapacity) {
        return new IListBuilder<>(initialCapacity);
    }

    public @NotNull IListBuilder<T> inject(T element) {
        elements.add(element);
        return this;
    }

    public @NotNull IListBuilder<T> injectAll(@NotNull Iterable<? extends T> newElements) {
        newElements.forEach(elements::add);
        return this;
    }

    /**
     * @return a list of the elements collected so far
     */
    public @NotNull IList<T> build() {
        return IList.ofAll(elements);
    }
}
