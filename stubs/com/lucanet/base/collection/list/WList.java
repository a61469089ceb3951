// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import com.lucanet.base.collection.WCollection;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * A list that can be changed: elements are injected and extracted. The changing methods return this list.
 */
public interface WList<T> extends RList<T>, WCollection<T> {

    @SafeVarargs
    static <T> @NotNull WList<T> of(T... elements) {
        return ofAll(Arrays.asList(elements));
    }

    static <T> @NotNull WList<T> ofAll(@NotNull Iterable<? extends T> elements) {
        return WList.<T>ofInitialCapacity(10).injectAll(elements);
    }

    static <T> @NotNull WList<T> ofInitialCapacity(int initialCapacity) {
        return new ArrayWList<>(initialCapacity);
    }

    /**
     * Inserts the element at the index; the elements from there on move up by one.
     */
    @NotNull WList<T> injectAt(int index, T element);

    @NotNull WList<T> injectAllAt(int index, @NotNull Iterable<? extends T> elements);

    /**
     * Removes the element at the index and returns it.
     */
    T extractAtReturningElement(int index);

    @NotNull WList<T> replaceAt(int index, T element);

    /**
     * Removes all elements that pass the test.
     */
    @NotNull WList<T> extractIf(@NotNull Predicate<? super T> test);

    @NotNull WList<T> clear();

    /**
     * Sorts the elements by the comparator (a stable sort).
     */
    @NotNull WList<T> sort(@NotNull Comparator<? super T> comparator);

    /**
     * Appends the element.
     */
    default @NotNull WList<T> inject(T element) {
        return injectAt(size(), element);
    }

    /**
     * Appends the elements.
     */
    @SuppressWarnings("unchecked")
    default @NotNull WList<T> inject(T... elements) {
        return injectAll(Arrays.asList(elements));
    }

    default @NotNull WList<T> injectAll(@NotNull Iterable<? extends T> elements) {
        return injectAllAt(size(), elements);
    }

    default @NotNull WList<T> extractAt(int index) {
        extractAtReturningElement(index);
        return this;
    }

    /**
     * Removes the first element equal to the given one, if there is one.
     */
    default @NotNull WList<T> extract(T element) {
        int index = indexOf(element);
        return index < 0 ? this : extractAt(index);
    }

    /**
     * Removes all elements equal to the given one.
     */
    default @NotNull WList<T> absent(T element) {
        return extractIf(e -> Objects.equals(e, element));
    }
}
