package ln.ui_node.control;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.time.period.Time;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;

/**
 * the presentation of a {@link UITimeChooser}
 *
 */
public interface UITimeChooser extends UIControl {


    //////////////////////////////////////////////////////////////
    // STATIC METHODS :
    //////////////////////////////////////////////////////////////

    @NotNull
	static UITimeChooser create() {
		return UINodeService.get().getNodeFactory().newTimeChooser(null);
	}

    //////////////////////////////////////////////////////////////
    // PROPERTIES :
    //////////////////////////////////////////////////////////////

    /**
     *
     * @return prop: The {@link Time} of this time chooser.
     */
    @NotNull
    NotNullProperty<Time> propTime();

}
