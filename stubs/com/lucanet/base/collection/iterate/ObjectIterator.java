// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.iterate;

import java.util.Iterator;

/**
 * The iterator of an {@link ObjectIterable}.
 */
public interface ObjectIterator<T> extends Iterator<T> {
}
