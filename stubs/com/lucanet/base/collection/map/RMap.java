// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.map;

import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.NoSuchElementException;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A read view of a map. Maps keep the order in which their keys came in.
 */
public interface RMap<K, V> {

    int size();

    boolean containsKey(Object key);

    /**
     * @return the value of the key, null if the map does not contain the key
     */
    @Nullable V getOrNull(Object key);

    /**
     * @return the keys; a live view of this map
     */
    @NotNull ObjectIterable<K> keys();

    /**
     * @throws NoSuchElementException if the map does not contain the key
     */
    default V get(Object key) {
        if (!containsKey(key)) {
            throw new NoSuchElementException("no value for key " + key);
        }
        return getOrNull(key);
    }

    /**
     * @return the value of the key, empty if the map does not contain the key or its value is null
     */
    default @NotNull Optional<V> getAsOptional(Object key) {
        return Optional.ofNullable(getOrNull(key));
    }

    default V getOrDefault(Object key, V defaultValue) {
        return containsKey(key) ? getOrNull(key) : defaultValue;
    }
}
