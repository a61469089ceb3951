package ln.ui_node.control.chooser.data;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.time.point.Date;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UI Date Chooser</h1>
 *
 * Chooser to select a date
 */
public interface UIDateChooser extends UIChooserBase<Date> {

	/**
	 * @return An empty {@link UIDateChooser}
	 */
	static UIDateChooser create() {
		return UINodeService.get().getNodeFactory().newDateChooser(null);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override @NotNull NotNullProperty<Date> propChosenValue();
}
