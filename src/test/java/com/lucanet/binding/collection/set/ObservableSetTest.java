package com.lucanet.binding.collection.set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lucanet.base.collection.set.WSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Change reporting of observable sets: the tree's expanded nodes and the style organizer's states and tags rely on it.
 */
class ObservableSetTest {

    @Test
    void addedAndRemovedElementsAreToldOnlyForRealChanges() {
        W_ObservableSet<String> set = W_ObservableSet.of();
        List<String> events = new ArrayList<>();
        set.addChangeListener((s, change, oldValue, newValue) -> events.add(change + " " + oldValue + "->" + newValue));
        set.present("a");
        set.present("a");
        set.absent("b");
        set.absent("a");
        assertEquals(List.of("WILL_ADD null->a", "ADDED null->a", "WILL_REMOVE a->null", "REMOVED a->null"), events);
    }

    @Test
    void collectionListenersHearOncePerModification() {
        W_ObservableSet<String> set = W_ObservableSet.of();
        set.inject("a", "b");
        List<String> wholeChanges = new ArrayList<>();
        set.addCollectionListener((s, change, oldContent, newContent) ->
                wholeChanges.add(change + " " + oldContent + "->" + newContent));
        set.extractIf(e -> e.equals("a"));
        set.presentAll(WSet.of("b", "c", "d"));
        set.presentAll(WSet.of("c"));
        assertEquals(List.of("WILL_CHANGE [a, b]->[b]", "CHANGED [a, b]->[b]",
                "WILL_CHANGE [b]->[b, c, d]", "CHANGED [b]->[b, c, d]"), wholeChanges);
        assertEquals(WSet.of("d", "c", "b"), set);
    }

    @Test
    void boundSetFollowsItsSourceUntilUnbound() {
        W_ObservableSet<String> source = W_ObservableSet.of();
        W_ObservableSet<String> bound = W_ObservableSet.of();
        source.inject("a");
        bound.bindTo(source);
        source.inject("b");
        assertEquals(WSet.of("a", "b"), bound);
        assertTrue(bound.legacyObserveContains("b").isTrue());
        bound.unbind();
        source.absent("a");
        assertTrue(bound.contains("a"));
        assertFalse(source.contains("a"));
    }
}
