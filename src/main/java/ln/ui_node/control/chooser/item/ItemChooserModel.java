package ln.ui_node.control.chooser.item;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.UINameAccess;
import ln.ui_node.control.access.UITextAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <h1>ItemChooserModel</h1>
 * {@link ItemChooserModel} defines the data-model used by
 * a {@link UIItemChooser}. It provides the following elements:
 * <ul>
 * <li>A defined list of choosable items, read only ({@link R_ObservableList})
 * <li>A default item, read-only (meta-info)
 * <li>An Access defining how to get the graphics of an item
 * <li>An Access definitions on how to get the name of an item
 * <li>An Access definition on how to get the comment of an item
 * <li>A {@link W_ObservableBoolean} defining whether the user must chose an item in the model
 * </ul>
 *
 * @param <T> Type of item supported in the {@link UIItemChooser}
 */
public interface ItemChooserModel<T> {

	/**
	 * @return The list of data items provided by the {@link ItemChooserModel}
	 */
	@NotNull R_ObservableList<T> getItemList();

	/**
	 * @return The default value of the {@link ItemChooserModel}
	 */
	@Nullable T getDefaultValue();

	/**
	 * @return {@link W_ObservableBoolean}, which can be bound to in order to
	 * indicate whether the user must chose an item in the model.
	 */
	@NotNull W_ObservableBoolean propMandatory();

	/**
	 * @return The {@link GraphicAccess} used to access the graphics of the items
	 */
	@NotNull GraphicAccess<T> getGraphicAccess();

	/**
	 * @return The {@link UINameAccess} used to access the names of the items
	 */
	@NotNull UINameAccess<T> getUINameAccess();

	/**
	 * @return The {@link UITextAccess} used to access the comments of the items
	 */
	@NotNull UITextAccess<T> getCommentAccess();
}
