// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An observable value that can be set, bound to follow another observable, or synchronized with other properties. */
public interface Property<T> extends ObservableValue<T> {
    /** Sets the value; the listeners are told if it really changes. A bound property cannot be set. */
    void set(@Nullable T value);

    /** Makes this property follow the source's value until {@link #unbind()}. */
    void bindTo(@NotNull ObservableValue<? extends T> source);

    void unbind();

    boolean isBound();

    /** Takes the other property's value and keeps both equal from now on, whichever of them is set. */
    void synchronizeWith(@NotNull Property<T> other);

    /** Leaves the group of synchronized properties; the value stays as it is. */
    void unsynchronize();
}
