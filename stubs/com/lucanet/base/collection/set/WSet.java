// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import com.lucanet.base.collection.WCollection;

import java.util.Arrays;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * A set that can be changed. The changing methods return this set.
 */
public interface WSet<T> extends RSet<T>, WCollection<T> {

    @SafeVarargs
    static <T> @NotNull WSet<T> of(T... elements) {
        return ofAll(Arrays.asList(elements));
    }

    static <T> @NotNull WSet<T> ofAll(@NotNull Iterable<? extends T> elements) {
        return new HashWSet<>(elements);
    }

    /**
     * Adds the element unless the set contains it already.
     */
    @NotNull WSet<T> present(T element);

    /**
     * Removes the element if the set contains it.
     */
    @NotNull WSet<T> absent(T element);

    @NotNull WSet<T> presentAll(@NotNull Iterable<? extends T> elements);

    /**
     * Removes all elements that pass the test.
     */
    @NotNull WSet<T> extractIf(@NotNull Predicate<? super T> test);

    @NotNull WSet<T> clear();

    /**
     * Adds the element, as {@link #present}.
     */
    default @NotNull WSet<T> inject(T element) {
        return present(element);
    }

    /**
     * Removes the element, as {@link #absent}.
     */
    default @NotNull WSet<T> extract(T element) {
        return absent(element);
    }

    /**
     * Adds the elements, as {@link #presentAll}.
     */
    @SuppressWarnings("unchecked")
    default @NotNull WSet<T> inject(T... elements) {
        return presentAll(Arrays.asList(elements));
    }

    /**
     * Adds the elements, as {@link #presentAll}.
     */
    default @NotNull WSet<T> injectAll(@NotNull Iterable<? extends T> elements) {
        return presentAll(elements);
    }
}
