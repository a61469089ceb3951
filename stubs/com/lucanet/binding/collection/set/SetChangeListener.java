// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

/**
 * Listens to the changes of the single elements of an observable set.
 */
@FunctionalInterface
public interface SetChangeListener<T> {

    /**
     * @param oldValue the removed element, null when an element is added
     * @param newValue the added element, null when an element is removed
     */
    void change(R_ObservableSet<T> set, SetChange change, T oldValue, T newValue);
}
