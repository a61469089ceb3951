// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.map;

import com.lucanet.base.collection.map.RMap;

import org.jetbrains.annotations.NotNull;

/**
 * A read view of a map that tells its listeners about its changes, and only about real changes.
 */
public interface R_ObservableMap<K, V> extends RMap<K, V> {

    /**
     * The listener hears of each added, removed or replaced entry, before and after the change.
     */
    void addChangeListener(@NotNull MapChangeListener<K, V> listener);

    void removeChangeListener(@NotNull MapChangeListener<K, V> listener);
}
