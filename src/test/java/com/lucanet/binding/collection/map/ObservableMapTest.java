package com.lucanet.binding.collection.map;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Change reporting of observable maps: the grid skins keep their cell list in step with the map of contained cells.
 */
class ObservableMapTest {

    @Test
    void addedReplacedAndRemovedEntriesAreToldOnlyForRealChanges() {
        W_ObservableMap<Integer, String> map = W_ObservableMap.of();
        List<String> events = new ArrayList<>();
        map.addChangeListener((m, change, key, oldValue, newValue) ->
                events.add(change + " " + key + " " + oldValue + "->" + newValue));
        map.force(1, "a");
        map.force(1, "a");
        map.force(1, "b");
        map.extract(2);
        map.extract(1);
        assertEquals(List.of("WILL_ADD 1 null->a", "ADDED 1 null->a", "WILL_REPLACE 1 a->b", "REPLACED 1 a->b",
                "WILL_REMOVE 1 b->null", "REMOVED 1 b->null"), events);
    }
}
