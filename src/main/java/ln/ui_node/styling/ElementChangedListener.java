package ln.ui_node.styling;

import org.jetbrains.annotations.NotNull;

/**
 * Listens to a styling document model for changes of its elements (their tags, states or style sheets).
 *
 * @param <T> The type of the elements
 */
@FunctionalInterface
public interface ElementChangedListener<T> {

    /**
     * Called with the element whose tags, states or style sheets changed.
     */
    void elementChanged(@NotNull T element);
}
