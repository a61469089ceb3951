// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.iterate.ObjectIterator;

import org.jetbrains.annotations.NotNull;

/**
 * A read view of a set: an {@link ISet} never changes, a {@link WSet} can be changed. Sets keep the order in which
 * their elements came in.
 */
public interface RSet<T> extends ObjectIterable<T> {

    int size();

    boolean contains(Object element);

    @Override
    @NotNull
    ObjectIterator<T> iterator();

    @Override
    default boolean isEmpty() {
        return size() == 0;
    }
}
