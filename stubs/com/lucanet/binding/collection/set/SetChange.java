// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

/**
 * The kind of change of one element of an observable set, told once before ({@code WILL_...}) and once after it
 * happened.
 */
public enum SetChange {
    WILL_ADD, ADDED,
    WILL_REMOVE, REMOVED;

    public boolean willHappen() {
        return this == WILL_ADD || this == WILL_REMOVE;
    }

    public boolean happened() {
        return !willHappen();
    }
}
