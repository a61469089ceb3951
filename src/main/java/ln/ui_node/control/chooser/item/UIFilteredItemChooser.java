package ln.ui_node.control.chooser.item;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UIFilteredItemChooser</h1>
 *
 *
 * @param <T> any model object
 */
public interface UIFilteredItemChooser<T> extends UIChooserBase<T> {

	/**
	 * Creates a new {@link UIFilteredItemChooser} on the given
	 * model
	 * 
	 * @param model the model for the chooser
	 * @return a new {@link UIFilteredItemChooser} for the given model
	 */
	static <T> UIFilteredItemChooser<T> create(ItemChooserModel<T> model) {
		return UINodeService.get().getNodeFactory().newFilterBox(null, model);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NotNull ObjectProperty<T> propChosenValue();

	/**
	 * Property pointing to {@code true} if the chooser is marked as invalid.
	 * A chooser can be marked as invalid if the chosen value is not in the choosen list.
	 *
	 */
	@NotNull R_ObservableBoolean getInvalidProperty();

	/**
	 * @return the property pointing to whether the default value is allowed.
	 *
	 */
	@Deprecated
	@NotNull W_ObservableBoolean propDefaultIsAllowed();

}
