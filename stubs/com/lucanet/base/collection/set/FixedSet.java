// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.set;

/**
 * The {@link ISet} of this library.
 */
final class FixedSet<T> extends JdkBackedSet<T> implements ISet<T> {

    FixedSet(Iterable<? extends T> elements) {
        super(elements);
    }
}
