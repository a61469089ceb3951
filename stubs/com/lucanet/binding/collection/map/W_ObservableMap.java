// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.map;

import com.lucanet.base.collection.map.WMap;

import org.jetbrains.annotations.NotNull;

/**
 * A map that can be changed and tells its listeners about each real change.
 */
public interface W_ObservableMap<K, V> extends R_ObservableMap<K, V>, WMap<K, V> {

    static <K, V> @NotNull W_ObservableMap<K, V> of() {
        return new ObservableHashMap<>();
    }
}
