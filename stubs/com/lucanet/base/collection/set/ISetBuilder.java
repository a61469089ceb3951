// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import org.jetbrains.annotations.NotNull;

/**
 * Collects elements for an {@link ISet}.
 */
public final class ISetBuilder<T> {

    private final WSet<T> elements = WSet.of();

    private ISetBuilder() {
    }

    public static <T> @NotNull ISetBuilder<T> of() {
        return new ISetBuilder<>();
    }

    public @NotNull ISetBuilder<T> inject(T element) {
        elements.present(element);
        return this;
    }

    /**
     * @return a set of the elements collected so far
     */
    public @NotNull ISet<T> build() {
        return new FixedSet<>(elements);
    }
}
