// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * A set that never changes.
 */
public interface ISet<T> extends RSet<T> {

    @SafeVarargs
    static <T> @NotNull ISet<T> of(T... elements) {
        return new FixedSet<>(Arrays.asList(elements));
    }
}
