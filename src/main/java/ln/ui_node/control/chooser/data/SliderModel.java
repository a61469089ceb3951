/*
 * Declares a slider's settings as properties for value range, tick spacing and tick labels, plus
 * calls to activate and deactivate the model.
 */
package ln.ui_node.control.chooser.data;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Slider Model</h1>
 */
public interface SliderModel {

	@NotNull DoubleProperty propMinValue();
	@NotNull DoubleProperty propMaxValue();
	@NotNull DoubleProperty propMajorTickUnit();
	@NotNull IntProperty propMinorTickCount();
	/**
	 * The wildcard lets callers read labels as Data but not add elements through this type.
	 */
	@NotNull W_ObservableList<? extends Data> propTickLabels();

	void activateModel();

	void deactivateModel();
}
