package ln.ui_node.control.chooser.item;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIName;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UIItemChooser</h1>
 * {@link UIItemChooser} displays many items, whereas a 
 * {@link ln.ui_node.control.chooser.item.UIFilteredItemChooser} - like {@link UIFilteredItemChooser}
 * it displays a filter version of them for quick selections, the {@link UIItemChooser} displays all possible options
 * at once to the user. These selections are defined by the assigned {@link ItemChooserModel}.
 *
 * @param <T> Type of object to choose from
 */
public interface UIItemChooser<T> extends UIChooserBase<T> {

	/**
	 * @param model the model for the chooser
	 * @return A new {@link UIItemChooser} for the given model
	 */
	@NotNull
	static <T> UIItemChooser<T> create(@NotNull ItemChooserModel<T> model) {
		return UINodeService.get().getNodeFactory().newItemChooser(null, model);
	}

	/**
	 * @return The model used by the {@link UIItemChooser}
	 */
	@NotNull ItemChooserModel<T> getItemChooserModel();

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NotNull ObjectProperty<T> propChosenValue();

	/**
	 * @return The {@link UIName} used to display an empty {@link UIItemChooser}
	 */
	@NotNull NotNullProperty<UIName> propPromptText();	
}
