// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.IList;

/**
 * Listens to the modifications of an observable list as a whole: one call before and one after each modification
 * that changes the list.
 */
@FunctionalInterface
public interface ListCollectionChangeListener<T> {

    /**
     * @param oldContent the elements before the modification
     * @param newContent the elements after the modification
     */
    void change(R_ObservableList<T> list, ListCollectionChange change, IList<T> oldContent, IList<T> newContent);
}
