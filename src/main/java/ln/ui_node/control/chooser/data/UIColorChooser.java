package ln.ui_node.control.chooser.data;

import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.Color;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UIColorChooser</h1>
 * The {@link UIColorChooser} can be used to select colors
 * from a predefined array of colors.
 */
public interface UIColorChooser extends UIChooserBase<Color> {

	/**
	 * @return An empty {@link UIColorChooser}
	 */
	@NotNull
	static UIColorChooser create() {
		return UINodeService.get().getNodeFactory().newColorChooser(null, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NotNull NotNullProperty<Color> propChosenValue();
}
