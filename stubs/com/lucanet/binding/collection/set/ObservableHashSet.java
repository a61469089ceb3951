// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.set;

import com.lucanet.base.collection.iterate.ObjectIterator;
import com.lucanet.base.collection.set.ISetBuilder;
import com.lucanet.base.collection.set.ISet;
import com.lucanet.base.collection.set.WSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link W_ObservableSet} of this library. A modification is first tried on a copy of the elements; if it
 * changes the set, the collection listeners hear of it before and after, and the change listeners of each removed
 * and then each added element.
 */
final class ObservableHashSet<T> implements W_ObservableSet<T> {

    private final WSet<T> elements = WSet.of();
    private final List<SetChangeListener<T>> listeners = new ArrayList<>();
    private final List<SetCollectionChangeListener<T>> collectionListeners = new ArrayList<>();
    private final SetCollectionChangeListener<T> follower = (set, change, oldContent, newContent) -> {
        if (change.happened()) {
            follow(set);
        }
    };
    private R_ObservableSet<T> source;

    private W_ObservableSet<T> modify(Consumer<Set<T>> modification) {
        Set<T> before = new LinkedHashSet<>();
        elements.forEach(before::add);
        Set<T> after = new LinkedHashSet<>(before);
        modification.accept(after);
        if (after.equals(before)) {
            return this;
        }
        ISet<T> oldContent = snapshot(before);
        ISet<T> newContent = snapshot(after);
        fireCollection(SetCollectionChange.WILL_CHANGE, oldContent, newContent);
        for (T element : before) {
            if (!after.contains(element)) {
                fire(SetChange.WILL_REMOVE, element, null);
                elements.absent(element);
                fire(SetChange.REMOVED, element, null);
            }
        }
        for (T element : after) {
            if (!before.contains(element)) {
                fire(SetChange.WILL_ADD, null, element);
                elements.present(element);
                fire(SetChange.ADDED, null, element);
            }
        }
        fireCollection(SetCollectionChange.CHANGED, oldContent, newContent);
        return this;
    }

    private static <T> ISet<T> snapshot(Set<T> elements) {
        ISetBuilder<T> builder = ISetBuilder.of();
        elements.forEach(builder::inject);
        return builder.build();
    }

    private void fire(SetChange change, T oldValue, T newValue) {
        for (SetChangeListener<T> listener : List.copyOf(listeners)) {
            listener.change(this, change, oldValue, newValue);
        }
    }

    private void fireCollection(SetCollectionChange change, ISet<T> oldContent, ISet<T> newContent) {
        for (SetCollectionChangeListener<T> listener : List.copyOf(collectionListeners)) {
            listener.change(this, change, oldContent, newContent);
        }
    }

    private void follow(R_ObservableSet<T> other) {
        modify(set -> {
            set.clear();
            other.forEach(set::add);
        });
    }

    // reading ----------------------------------------------------------------------------------------------------

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object element) {
        return elements.contains(element);
    }

    @Override
    public @NotNull ObjectIterator<T> iterator() {
        return elements.iterator();
    }

    // changing ---------------------------------------------------------------------------------------------------

    @Override
    public @NotNull W_ObservableSet<T> present(T element) {
        return modify(set -> set.add(element));
    }

    @Override
    public @NotNull W_ObservableSet<T> absent(T element) {
        return modify(set -> set.remove(element));
    }

    @Override
    public @NotNull W_ObservableSet<T> presentAll(@NotNull Iterable<? extends T> newElements) {
        return modify(set -> newElements.forEach(set::add));
    }

    @Override
    public @NotNull W_ObservableSet<T> extractIf(@NotNull Predicate<? super T> test) {
        return modify(set -> set.removeIf(test));
    }

    @Override
    public @NotNull W_ObservableSet<T> clear() {
        return modify(Set::clear);
    }

    @Override
    public void bindTo(@NotNull R_ObservableSet<T> other) {
        unbind();
        source = other;
        follow(other);
        other.addCollectionListener(follower);
    }

    @Override
    public void unbind() {
        if (source != null) {
            source.removeCollectionListener(follower);
            source = null;
        }
    }

    // listening --------------------------------------------------------------------------------------------------

    @Override
    public void addChangeListener(@NotNull SetChangeListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(@NotNull SetChangeListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void addCollectionListener(@NotNull SetCollectionChangeListener<T> listener) {
        collectionListeners.add(listener);
    }

    @Override
    public void removeCollectionListener(@NotNull SetCollectionChangeListener<T> listener) {
        collectionListeners.remove(listener);
    }

    /**
     * The boolean follows this set as long as somebody holds it.
     */
    @Override
    public @NotNull R_ObservableBoolean legacyObserveContains(T element) {
        W_ObservableBoolean contained = W_ObservableBoolean.of(contains(element));
        WeakReference<W_ObservableBoolean> reference = new WeakReference<>(contained);
        addChangeListener(new SetChangeListener<>() {
            @Override
            public void change(R_ObservableSet<T> set, SetChange change, T oldValue, T newValue) {
                W_ObservableBoolean held = reference.get();
                if (held == null) {
                    removeChangeListener(this);
                } else if (change.happened()) {
                    held.set(contains(element));
                }
            }
        });
        return contained;
    }

    @Override
    public boolean equals(Object o) {
        return elements.equals(o);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
