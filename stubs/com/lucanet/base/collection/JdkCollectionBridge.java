// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.iterate.ObjectIterator;
import com.lucanet.base.collection.map.RMap;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Views of java.util collections as collections of this library, and back.
 */
public final class JdkCollectionBridge {

    private JdkCollectionBridge() {
    }

    /**
     * @return a live view of the given iterable
     */
    public static <T> @NotNull ObjectIterable<T> asYdkObjectIterable(@NotNull Iterable<? extends T> iterable) {
        return () -> asYdkObjectIterator(iterable.iterator());
    }

    /**
     * @return the given iterator as an {@link ObjectIterator}; removing goes through to it
     */
    public static <T> @NotNull ObjectIterator<T> asYdkObjectIterator(@NotNull Iterator<? extends T> iterator) {
        return new ObjectIterator<>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }

            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }

    /**
     * @return a read-only live view of the given map
     */
    public static <K, V> @NotNull Map<K, V> asJdkMap(@NotNull RMap<K, V> map) {
        return new AbstractMap<>() {
            @Override
            public @NotNull Set<Entry<K, V>> entrySet() {
                return new AbstractSet<>() {
                    @Override
                    public @NotNull Iterator<Entry<K, V>> iterator() {
                        return map.keys().map(key -> (Entry<K, V>) new SimpleImmutableEntry<>(key, map.get(key))).iterator();
                    }

                    @Override
                    public int size() {
                        return map.size();
                    }
                };
            }

            @Override
            public boolean containsKey(Object key) {
                return map.containsKey(key);
            }

            @Override
            public V get(Object key) {
                return map.getOrNull(key);
            }
        };
    }
}
