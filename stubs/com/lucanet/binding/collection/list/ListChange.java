// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

/**
 * The kind of change of one element of an observable list, told once before ({@code WILL_...}) and once after it
 * happened.
 */
public enum ListChange {
    WILL_ADD, ADDED,
    WILL_REMOVE, REMOVED,
    WILL_REPLACE, REPLACED,
    WILL_MOVE, MOVED,
    WILL_SORT, SORTED,
    WILL_REVERSE, REVERSED;

    public boolean willHappen() {
        return name().startsWith("WILL_");
    }

    public boolean happened() {
        return !willHappen();
    }
}
