// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.map;

/**
 * Listens to the changes of the single entries of an observable map.
 */
@FunctionalInterface
public interface MapChangeListener<K, V> {

    /**
     * @param oldValue the removed or replaced value, null when an entry is added
     * @param newValue the added or replacing value, null when an entry is removed
     */
    void change(R_ObservableMap<K, V> map, MapChange change, K key, V oldValue, V newValue);
}
