// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.map;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A map that can be changed.
 */
public interface WMap<K, V> extends RMap<K, V> {

    static <K, V> @NotNull WMap<K, V> of() {
        return new HashWMap<>();
    }

    /**
     * Puts the value for the key, replacing the value the key had.
     */
    @NotNull WMap<K, V> force(K key, V value);

    /**
     * Adds the entry.
     *
     * @throws IllegalArgumentException if the map contains the key already
     */
    default @NotNull WMap<K, V> inject(K key, V value) {
        if (containsKey(key)) {
            throw new IllegalArgumentException("key present already: " + key);
        }
        return force(key, value);
    }

    /**
     * Removes the key and returns its value, null if the map did not contain the key.
     */
    @Nullable V absent(K key);

    /**
     * Returns the value of the key; if the map does not contain the key, it puts the supplied value first.
     */
    default V presentReturningValue(K key, @NotNull Supplier<? extends V> value) {
        if (!containsKey(key)) {
            force(key, value.get());
        }
        return getOrNull(key);
    }

    /**
     * Puts the supplied value unless the map contains the key.
     */
    default @NotNull WMap<K, V> present(K key, @NotNull Supplier<? extends V> value) {
        presentReturningValue(key, value);
        return this;
    }

    /**
     * Removes the key, if the map contains it.
     */
    default @NotNull WMap<K, V> extract(K key) {
        absent(key);
        return this;
    }

    /**
     * As {@link #absent}: removes the key and returns its value.
     */
    default @Nullable V extractReturningValue(K key) {
        return absent(key);
    }
}
