// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.listener;

import java.lang.ref.WeakReference;

import ln.base_binding.InvalidationListener;
import ln.base_binding.ObservableValue;

import org.jetbrains.annotations.NotNull;

/**
 * Holds its listener weakly: once the listener is collected, the next invalidation removes this wrapper from the
 * observable. The owner must keep a strong reference to the listener as long as it wants to be told.
 */
public class WeakInvalidationListener implements InvalidationListener {
    private final WeakReference<InvalidationListener> listener;

    public WeakInvalidationListener(@NotNull InvalidationListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void invalidated(@NotNull ObservableValue<?> observable) {
        InvalidationListener target = listener.get();
        if (target == null) {
            observable.removeInvalidationListener(this);
        } else {
            target.invalidated(observable);
        }
    }
}
