// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * A small key-value store, e.g. the layout constraints a container keeps for each of its components.
 */
public interface ValueStore<K, V> {

    /** Stores the value under the key, or removes the key for {@code null}. */
    void put(K key, V value);

    V computeIfAbsent(@NotNull K key, @NotNull Supplier<V> ifAbsent);

    default V computeIfAbsent(@NotNull K key, @NotNull Function<? super K, ? extends V> ifAbsent) {
        return computeIfAbsent(key, () -> ifAbsent.apply(key));
    }

    <C> C getOrDefault(K key, C defaultValue);

    boolean containsKey(K key);
}
