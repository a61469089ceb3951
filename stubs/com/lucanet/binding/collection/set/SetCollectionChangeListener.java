// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

import com.lucanet.base.collection.set.ISet;

/**
 * Listens to the modifications of an observable set as a whole: one call before and one after each modification
 * that changes the set.
 */
@FunctionalInterface
public interface SetCollectionChangeListener<T> {

    /**
     * @param oldContent the elements before the modification
     * @param newContent the elements after the modification
     */
    void change(R_ObservableSet<T> set, SetCollectionChange change, ISet<T> oldContent, ISet<T> newContent);
}
