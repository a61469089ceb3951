package ln.ui_node.control.access;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to Comment of an item</h1>
 *
 * Function interface to provide access to comment of an item.
 * Commentable text elements implement this interface
 *
 *
 * @param <T> The type of data element with a comment
 */
public interface UITextAccess<T> {

	/**
	 * A {@link UITextAccess} that always returns a comment without description
	 */
	static final UITextAccess<?> NONE = o -> new SimpleNotNull<>(UIText.NIL);

	/**
	 * @return A {@link UITextAccess} that always returns a comment without description
	 */
	@SuppressWarnings("unchecked")
	static <E> UITextAccess<E> withoutComment() {
		return (UITextAccess<E>) NONE;
	}

	/**
	 * @return The {@link UIText} contained in the {@link UINode}
	 */
	@NotNull ObservableNotNull<UIText> getUIText(T item);
}
