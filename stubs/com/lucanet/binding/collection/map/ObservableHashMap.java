// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.map;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.map.WMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link W_ObservableMap} of this library.
 */
final class ObservableHashMap<K, V> implements W_ObservableMap<K, V> {

    private final WMap<K, V> entries = WMap.of();
    private final List<MapChangeListener<K, V>> listeners = new ArrayList<>();

    private void fire(MapChange change, K key, V oldValue, V newValue) {
        for (MapChangeListener<K, V> listener : List.copyOf(listeners)) {
            listener.change(this, change, key, oldValue, newValue);
        }
    }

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
        return entries.getOrNull(key);
    }

    @Override
    public @NotNull ObjectIterable<K> keys() {
        return entries.keys();
    }

    @Override
    public @NotNull W_ObservableMap<K, V> force(K key, V value) {
        if (!entries.containsKey(key)) {
            fire(MapChange.WILL_ADD, key, null, value);
            entries.force(key, value);
            fire(MapChange.ADDED, key, null, value);
        } else {
            V old = entries.getOrNull(key);
            if (!Objects.equals(old, value)) {
                fire(MapChange.WILL_REPLACE, key, old, value);
                entries.force(key, value);
                fire(MapChange.REPLACED, key, old, value);
            }
        }
        return this;
    }

    @Override
    public @Nullable V absent(K key) {
        if (!entries.containsKey(key)) {
            return null;
        }
        V old = entries.getOrNull(key);
        fire(MapChange.WILL_REMOVE, key, old, null);
        entries.absent(key);
        fire(MapChange.REMOVED, key, old, null);
        return old;
    }

    @Override
    public void addChangeListener(@NotNull MapChangeListener<K, V> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(@NotNull MapChangeListener<K, V> listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
