// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

/**
 * A change of an observable set as a whole (one modification, which may change many elements), told once before
 * and once after it happened.
 */
public enum SetCollectionChange {
    WILL_CHANGE, CHANGED;

    public boolean willHappen() {
        return this == WILL_CHANGE;
    }

    public boolean happened() {
        return this == CHANGED;
    }
}
