// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

/**
 * Listens to the changes of the single elements of an observable list.
 */
@FunctionalInterface
public interface ListChangeListener<T> {

    /**
     * @param fromIndex the index of the removed or replaced element, or of the added one
     * @param toIndex   the index of the added or replacing element, or of the removed one
     * @param oldValue  the removed or replaced element, null when an element is added
     * @param newValue  the added or replacing element, null when an element is removed
     */
    void change(R_ObservableList<T> list, ListChange change, int fromIndex, int toIndex, T oldValue, T newValue);
}
