// Stand-in for the maker's com.lucanet.binding.collection library: only the members this project calls.
package com.lucanet.binding.collection.list;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.WList;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link W_ObservableList} of this library. Every modification runs on a java.util view of the elements whose
 * single steps (add, remove, set at an index) tell the change listeners; steps that change nothing tell nobody.
 * Collection listeners hear of a modification once before and once after it, if it changes the list.
 */
final class ObservableArrayList<T> extends ElementsObservableList<T, WList<T>> implements W_ObservableList<T> {

    private final List<ListChangeListener<T>> listeners = new ArrayList<>();
    private final List<ListCollectionChangeListener<T>> collectionListeners = new ArrayList<>();
    private final List<T> steps = new AbstractList<>() {
        @Override
        public T get(int index) {
            return elements.get(index);
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        public void add(int index, T element) {
            if (index < 0 || index > size()) {
                throw new IndexOutOfBoundsException("index " + index + ", size " + size());
            }
            fire(ListChange.WILL_ADD, index, null, element);
            elements.injectAt(index, element);
            fire(ListChange.ADDED, index, null, element);
        }

        @Override
        public T remove(int index) {
            T old = elements.get(index);
            fire(ListChange.WILL_REMOVE, index, old, null);
            elements.extractAt(index);
            fire(ListChange.REMOVED, index, old, null);
            return old;
        }

        @Override
        public T set(int index, T element) {
            T old = elements.get(index);
            if (!Objects.equals(old, element)) {
                fire(ListChange.WILL_REPLACE, index, old, element);
                elements.replaceAt(index, element);
                fire(ListChange.REPLACED, index, old, element);
            }
            return old;
        }
    };

    private W_ObservableList<T> partner;
    private ListChangeListener<T> mirror;
    private boolean mirroring;

    ObservableArrayList() {
        super(WList.of());
    }

    private void fire(ListChange change, int index, T oldValue, T newValue) {
        for (ListChangeListener<T> listener : List.copyOf(listeners)) {
            listener.change(this, change, index, index, oldValue, newValue);
        }
    }

    private W_ObservableList<T> modify(Consumer<List<T>> modification) {
        if (collectionListeners.isEmpty()) {
            modification.accept(steps);
            return this;
        }
        List<T> before = new ArrayList<>(steps);
        List<T> after = new ArrayList<>(before);
        modification.accept(after);
        if (!after.equals(before)) {
            IList<T> oldContent = IList.ofAll(before);
            IList<T> newContent = IList.ofAll(after);
            for (ListCollectionChangeListener<T> listener : List.copyOf(collectionListeners)) {
                listener.change(this, ListCollectionChange.WILL_CHANGE, oldContent, newContent);
            }
            modification.accept(steps);
            for (ListCollectionChangeListener<T> listener : List.copyOf(collectionListeners)) {
                listener.change(this, ListCollectionChange.CHANGED, oldContent, newContent);
            }
        }
        return this;
    }

    private static <T> List<T> copyOf(Iterable<? extends T> elements) {
        List<T> copy = new ArrayList<>();
        elements.forEach(copy::add);
        return copy;
    }

    // changing ---------------------------------------------------------------------------------------------------

    @Override
    public @NotNull W_ObservableList<T> injectAt(int index, T element) {
        return modify(list -> list.add(index, element));
    }

    @Override
    public @NotNull W_ObservableList<T> injectAllAt(int index, @NotNull Iterable<? extends T> newElements) {
        List<T> copy = copyOf(newElements);
        return modify(list -> list.addAll(index, copy));
    }

    @Override
    public T extractAtReturningElement(int index) {
        T element = get(index);
        modify(list -> list.remove(index));
        return element;
    }

    @Override
    public @NotNull W_ObservableList<T> replaceAt(int index, T element) {
        return modify(list -> list.set(index, element));
    }

    @Override
    public @NotNull W_ObservableList<T> extractIf(@NotNull Predicate<? super T> test) {
        return modify(list -> list.removeIf(test));
    }

    @Override
    public @NotNull W_ObservableList<T> clear() {
        return modify(List::clear);
    }

    /**
     * Sorts the elements; the listeners hear of each position whose element changed as a replacement.
     */
    @Override
    public @NotNull W_ObservableList<T> sort(@NotNull Comparator<? super T> comparator) {
        return modify(list -> list.sort(comparator));
    }

    // listening --------------------------------------------------------------------------------------------------

    @Override
    public void addChangeListener(@NotNull ListChangeListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(@NotNull ListChangeListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void addCollectionListener(@NotNull ListCollectionChangeListener<T> listener) {
        collectionListeners.add(listener);
    }

    @Override
    public void removeCollectionListener(@NotNull ListCollectionChangeListener<T> listener) {
        collectionListeners.remove(listener);
    }

    @Override
    public @NotNull W_ObservableList<T> onBeforeChange(@NotNull ListChangeListener<T> listener) {
        addChangeListener((list, change, from, to, oldValue, newValue) -> {
            if (change.willHappen()) {
                listener.change(list, change, from, to, oldValue, newValue);
            }
        });
        return this;
    }

    @Override
    public @NotNull W_ObservableList<T> onAfterChange(@NotNull ListChangeListener<T> listener) {
        addChangeListener((list, change, from, to, oldValue, newValue) -> {
            if (change.happened()) {
                listener.change(list, change, from, to, oldValue, newValue);
            }
        });
        return this;
    }

    /**
     * The boolean follows this list as long as somebody holds it.
     */
    @Override
    public @NotNull R_ObservableBoolean legacyObserveIsEmpty() {
        W_ObservableBoolean empty = W_ObservableBoolean.of(isEmpty());
        WeakReference<W_ObservableBoolean> reference = new WeakReference<>(empty);
        addChangeListener(new ListChangeListener<>() {
            @Override
            public void change(R_ObservableList<T> list, ListChange change, int from, int to, T oldValue, T newValue) {
                W_ObservableBoolean held = reference.get();
                if (held == null) {
                    removeChangeListener(this);
                } else if (change.happened()) {
                    held.set(isEmpty());
                }
            }
        });
        return empty;
    }

    // synchronizing ----------------------------------------------------------------------------------------------

    @Override
    public void synchronizeWith(@NotNull W_ObservableList<T> other) {
        unsynchronize();
        List<T> content = copyOf(other);
        modify(list -> {
            while (list.size() > content.size()) {
                list.remove(list.size() - 1);
            }
            for (int i = 0; i < content.size(); i++) {
                if (i < list.size()) {
                    list.set(i, content.get(i));
                } else {
                    list.add(content.get(i));
                }
            }
        });
        partner = other;
        mirror = (list, change, from, to, oldValue, newValue) -> {
            if (mirroring || !change.happened()) {
                return;
            }
            W_ObservableList<T> target = list == this ? partner : this;
            mirroring = true;
            try {
                switch (change) {
                    case ADDED -> target.injectAt(to, newValue);
                    case REMOVED -> target.extractAt(from);
                    case REPLACED -> target.replaceAt(to, newValue);
                    default -> throw new IllegalStateException("not produced by these lists: " + change);
                }
            } finally {
                mirroring = false;
            }
        };
        addChangeListener(mirror);
        other.addChangeListener(mirror);
    }

    @Override
    public void unsynchronize() {
        if (partner != null) {
            removeChangeListener(mirror);
            partner.removeChangeListener(mirror);
            partner = null;
            mirror = null;
        }
    }
}
