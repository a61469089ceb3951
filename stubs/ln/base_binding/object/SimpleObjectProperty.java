// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import ln.base_binding.AbstractProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A property holding an object or null; an optional name shows in {@link #toString()}. */
public class SimpleObjectProperty<T> extends AbstractProperty<T> implements ObjectProperty<T> {
    private final String name;

    public SimpleObjectProperty(@Nullable T initialValue) {
        this("", initialValue);
    }

    public SimpleObjectProperty(@NotNull String name, @Nullable T initialValue) {
        super(initialValue);
        this.name = name;
    }

    @Override
    public String toString() {
        return name + super.toString();
    }
}
