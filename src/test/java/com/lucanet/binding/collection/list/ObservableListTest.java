package com.lucanet.binding.collection.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Change reporting of observable lists: what the listeners of the first commit (panes, tab lists, split pane
 * dividers) rely on.
 */
class ObservableListTest {

    private final List<String> events = new ArrayList<>();

    private W_ObservableList<String> observed(String... elements) {
        W_ObservableList<String> list = W_ObservableList.of(elements);
        list.addChangeListener((l, change, from, to, oldValue, newValue) ->
                events.add(change + " " + from + "/" + to + " " + oldValue + "->" + newValue));
        return list;
    }

    @Test
    void addsRemovesAndReplacementsAreToldWithTheirIndicesBeforeAndAfter() {
        W_ObservableList<String> list = observed("a", "c");
        list.injectAt(1, "b");
        list.extract("a");
        list.replaceAt(1, "d");
        assertEquals(List.of(
                "WILL_ADD 1/1 null->b", "ADDED 1/1 null->b",
                "WILL_REMOVE 0/0 a->null", "REMOVED 0/0 a->null",
                "WILL_REPLACE 1/1 c->d", "REPLACED 1/1 c->d"), events);
        assertEquals(List.of("b", "d"), List.of(list.toArray(String.class)));
    }

    @Test
    void bulkChangesTellEachElement() {
        W_ObservableList<String> list = observed("a", "b", "c");
        list.extractIf(s -> !s.equals("b"));
        list.injectAll(List.of("x", "y"));
        assertEquals(List.of("REMOVED 0/0 a->null", "REMOVED 1/1 c->null", "ADDED 1/1 null->x", "ADDED 2/2 null->y"),
                events.stream().filter(e -> !e.startsWith("WILL_")).toList());
    }

    @Test
    void nothingIsToldWhenNothingChanges() {
        W_ObservableList<String> list = observed("a", "b");
        List<ListCollectionChange> wholeChanges = new ArrayList<>();
        list.addCollectionListener((l, change, oldContent, newContent) -> wholeChanges.add(change));
        list.extract("z");
        list.replaceAt(0, "a");
        list.extractIf(s -> false);
        list.sort(String::compareTo);
        observed().clear();
        assertTrue(events.isEmpty());
        assertTrue(wholeChanges.isEmpty());
    }

    @Test
    void collectionListenersHearOncePerModification() {
        W_ObservableList<String> list = observed("a");
        List<String> wholeChanges = new ArrayList<>();
        list.addCollectionListener((l, change, oldContent, newContent) ->
                wholeChanges.add(change + " " + oldContent + "->" + newContent + " size " + l.size()));
        list.inject("b", "c");
        assertEquals(List.of("WILL_CHANGE [a]->[a, b, c] size 1", "CHANGED [a]->[a, b, c] size 3"), wholeChanges);
    }

    @Test
    void synchronizedListsMirrorEachOther() {
        W_ObservableList<Double> own = W_ObservableList.of(0.1);
        W_ObservableList<Double> other = W_ObservableList.of(0.3, 0.6);
        own.synchronizeWith(other);
        assertEquals(other, own);
        own.replaceAt(0, 0.4);
        other.inject(0.9);
        own.extractAt(1);
        assertEquals(List.of(0.4, 0.9), List.of(other.toArray(Double.class)));
        assertEquals(other, own);
        own.unsynchronize();
        own.clear();
        assertEquals(2, other.size());
    }
}
