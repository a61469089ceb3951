// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * A list that never changes.
 */
public interface IList<T> extends RList<T> {

    @SafeVarargs
    static <T> @NotNull IList<T> of(T... elements) {
        return new FixedList<>(Arrays.asList(elements.clone()));
    }

    static <T> @NotNull IList<T> ofAll(@NotNull Iterable<? extends T> elements) {
        return new FixedList<>(JdkBackedList.copyOf(elements));
    }
}
