// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.map;

/**
 * The kind of change of one entry of an observable map, told once before ({@code WILL_...}) and once after it
 * happened.
 */
public enum MapChange {
    WILL_ADD, ADDED,
    WILL_REMOVE, REMOVED,
    WILL_REPLACE, REPLACED;

    public boolean willHappen() {
        return this == WILL_ADD || this == WILL_REMOVE || this == WILL_REPLACE;
    }

    public boolean happened() {
        return !willHappen();
    }
}
