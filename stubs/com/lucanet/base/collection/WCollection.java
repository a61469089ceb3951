// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection;

import com.lucanet.base.collection.iterate.ObjectIterable;

/**
 * A collection that can be changed: the common type of {@code WList} and {@code WSet}.
 */
public interface WCollection<T> extends ObjectIterable<T> {
}
