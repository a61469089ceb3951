package ln.ui_node.control.chooser.item;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.UINameAccess;
import ln.ui_node.control.access.UITextAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <h1>Default model implementation for {@link ItemChooserModel}</h1>
 *
 * @param <T> The item type in the model
 */
public final class DefaultUIChooserModel<T> implements ItemChooserModel<T> {

	private final W_ObservableBoolean mandatory = W_ObservableBoolean.of(false);
	private final GraphicAccess<T> graphicAccess;
	private final UINameAccess<T> nameAccess;
	private final UITextAccess<T> commentAccess;
	private final R_ObservableList<T> itemList;
	private final T defaultValue;

	/**
	 * Creates a new {@link DefaultUIChooserModel} with null as default value, no graphics and no commentary.
	 * 
	 * @param list The list of items to display
	 * @param nameAccess The access to the item names
	 */
	public DefaultUIChooserModel(@NotNull R_ObservableList<T> list, @NotNull UINameAccess<T> nameAccess){
		this(list, null, GraphicAccess.withoutGraphics(), nameAccess, UITextAccess.withoutComment());
	}
	
	/**
	 * Creates a new {@link DefaultUIChooserModel} with the access values as given.
	 * 
	 * @param itemList The list of items to display
	 * @param defaultValue The default/null item
	 * @param graphicAccess The access to the item graphics
	 * @param nameAccess The access to the item names
	 * @param commentAccess The access to the item comments
	 */
	public DefaultUIChooserModel(@NotNull R_ObservableList<T> itemList, @Nullable T defaultValue,
			@NotNull GraphicAccess<T> graphicAccess, @NotNull UINameAccess<T> nameAccess, @NotNull UITextAccess<T> commentAccess
	) {
		this.graphicAccess = graphicAccess;
		this.nameAccess = nameAccess;
		this.commentAccess = commentAccess;
		this.itemList = itemList;
		this.defaultValue = defaultValue;
	}

	@Override
	public @NotNull R_ObservableList<T> getItemList() {
		return itemList;
	}

	@Override
	public @Nullable T getDefaultValue() {
		return defaultValue;
	}

	@Override
	public @NotNull W_ObservableBoolean propMandatory() {
		return mandatory;
	}

	@Override
	public @NotNull GraphicAccess<T> getGraphicAccess() {
		return graphicAccess;
	}

	@Override
	public @NotNull UINameAccess<T> getUINameAccess() {
		return nameAccess;
	}

	@Override
	public @NotNull UITextAccess<T> getCommentAccess() {
		return commentAccess;
	}

}
