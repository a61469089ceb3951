package ln.ui_node.control.access;

import ln.base_binding.nullable.ObservableNullable;
import ln.base_binding.object.SimpleObject;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to graphics of an element</h1>
 * Function interface to access the graphics of a {@link UINode}
 *
 * @param <T> The type containing the graphics
 */
@FunctionalInterface
public interface GraphicAccess<T> {

	/**
	 * A {@link GraphicAccess} that always returns a property with value null
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static final GraphicAccess<?> NONE = o -> (ObservableNullable) new SimpleObject<>(null);

	/**
	 * @return A {@link GraphicAccess} that always returns a property with value null
	 */
	@SuppressWarnings("unchecked")
	static <E> GraphicAccess<E> withoutGraphics() {
		return (GraphicAccess<E>) NONE;
	}

	/**
	 * @param item The item on which the graphics are searched
	 * @return The graphics of the item
	 */
	@NotNull ObservableNullable<UINode> getGraphic(final T item);
}
