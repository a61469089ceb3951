// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.iterate.ObjectIterator;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A read view of a list: an {@link IList} never changes, a {@link WList} can be changed.
 */
public interface RList<T> extends ObjectIterable<T> {

    int size();

    /**
     * @throws IndexOutOfBoundsException if there is no element at the index
     */
    T get(int index);

    /**
     * @return the index of the first element equal to the given one, -1 if there is none
     */
    int indexOf(T element);

    @Override
    @NotNull
    ObjectIterator<T> iterator();

    @Override
    default boolean isEmpty() {
        return size() == 0;
    }

    default boolean contains(Object element) {
        for (T e : this) {
            if (Objects.equals(e, element)) {
                return true;
            }
        }
        return false;
    }

    default boolean containsAll(@NotNull Iterable<? extends T> elements) {
        for (T element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    default @NotNull T[] toArray(@NotNull Class<T> elementType) {
        T[] array = (T[]) Array.newInstance(elementType, size());
        for (int i = 0; i < array.length; i++) {
            array[i] = get(i);
        }
        return array;
    }

    default T first() {
        return get(0);
    }

    default T last() {
        return get(size() - 1);
    }

    /**
     * @return the elements in the order of the comparator (a stable sort)
     */
    default @NotNull IList<T> sorted(@NotNull Comparator<? super T> comparator) {
        List<T> elements = new ArrayList<>(size());
        forEach(elements::add);
        elements.sort(comparator);
        return new FixedList<>(elements);
    }
}
