// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.map;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link WMap} of this library, in a java.util map.
 */
final class HashWMap<K, V> implements WMap<K, V> {

    private final Map<K, V> entries = new LinkedHashMap<>();

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public @Nullable V getOrNull(Object key) {
        return entries.get(key);
    }

    @Override
    public @NotNull ObjectIterable<K> keys() {
        return JdkCollectionBridge.asYdkObjectIterable(entries.keySet());
    }

    @Override
    public @NotNull WMap<K, V> force(K key, V value) {
        entries.put(key, value);
        return this;
    }

    @Override
    public @Nullable V absent(K key) {
        return entries.remove(key);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
