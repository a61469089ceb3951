// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.iterate;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.base.collection.map.WMap;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;

/**
 * Something to iterate over, with stream-like operations. {@link #filter}, {@link #map} and {@link #followedBy} are
 * lazy views of this iterable.
 */
public interface ObjectIterable<T> extends Iterable<T> {

    @SafeVarargs
    static <T> @NotNull ObjectIterable<T> of(T... elements) {
        return IList.of(elements);
    }

    @Override
    @NotNull
    ObjectIterator<T> iterator();

    default boolean isEmpty() {
        return !iterator().hasNext();
    }

    default boolean isPresent() {
        return !isEmpty();
    }

    default int count() {
        return (int) stream(this).count();
    }

    default boolean anyMatch(@NotNull Predicate<? super T> test) {
        return stream(this).anyMatch(test);
    }

    default @NotNull ObjectIterable<T> filter(@NotNull Predicate<? super T> test) {
        return () -> JdkCollectionBridge.asYdkObjectIterator(stream(this).filter(test).iterator());
    }

    default <R> @NotNull ObjectIterable<R> map(@NotNull Function<? super T, ? extends R> mapper) {
        return () -> JdkCollectionBridge.asYdkObjectIterator(stream(this).<R>map(mapper).iterator());
    }

    default @NotNull ObjectIterable<T> followedBy(@NotNull Iterable<? extends T> next) {
        return () -> JdkCollectionBridge.asYdkObjectIterator(Stream.concat(stream(this), stream(next)).iterator());
    }

    default @NotNull DoubleIterable mapToDouble(@NotNull ToDoubleFunction<? super T> mapper) {
        return new DoubleIterable(stream(this).mapToDouble(mapper).toArray());
    }

    /**
     * Groups the values of the elements by their keys, in the order of the elements.
     */
    default <K, V> @NotNull WMap<K, WList<V>> groupBy(@NotNull Function<? super T, ? extends K> key,
                                                     @NotNull Function<? super T, ? extends V> value) {
        WMap<K, WList<V>> groups = WMap.of();
        for (T element : this) {
            groups.presentReturningValue(key.apply(element), WList::of).inject(value.apply(element));
        }
        return groups;
    }

    @SuppressWarnings("unchecked")
    private static <E> Stream<E> stream(Iterable<? extends E> iterable) {
        return (Stream<E>) StreamSupport.stream(iterable.spliterator(), false);
    }
}
