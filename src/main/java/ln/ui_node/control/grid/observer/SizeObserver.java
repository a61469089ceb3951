/*
 * Declares a single lookup returning an observable double size for a given SizeType.
 */
package ln.ui_node.control.grid.observer;

import ln.base_binding.float64.ObservableDouble;

public interface SizeObserver {
    ObservableDouble getSize(SizeType type);
}
