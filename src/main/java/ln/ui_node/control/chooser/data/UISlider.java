/*
 * Declares a slider control whose range, chosen value, tick spacing, tick display, snapping and
 * orientation are exposed as properties, plus two named actions for stepping the value up or down.
 */
package ln.ui_node.control.chooser.data;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.control.UIControl;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UISlider</h1>
 */
public interface UISlider extends UIControl {

	/**
	 * Each action pairs an identifier with German display text; this one names raising the slider
	 * value, the next one lowering it.
	 */
	ActionIdentifier SLIDER_INCREMENT = new ActionIdentifier(
		Identifier.valueOf("SliderIncrement"),
		UIText.DE("Slider: Wert vergrößern")
	);
	ActionIdentifier SLIDER_DECREMENT = new ActionIdentifier(
		Identifier.valueOf("SliderDecrement"),
		UIText.DE("Slider: Wert verkleinern")
	);
	DoubleProperty propMinValue();
	DoubleProperty propMaxValue();
	DoubleProperty propChosenValue();
	W_ObservableBoolean propSnapToTicks();
	W_ObservableBoolean propShowTickLabels();
	W_ObservableBoolean propShowTicks();
	DoubleProperty propMajorTickUnit();
	/**
	 * The minor tick count is an integer, while the other numeric settings are doubles.
	 */
	IntProperty propMinorTickCount();

	@NotNull NotNullProperty<Orientation> propOrientation();

}
