/*
 * Scroll bar contract with orientation, value, range and visible-amount properties; create() gets
 * an ownerless bar from the node factory.
 */
package ln.ui_node.control;

import java.util.Map;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UIScrollBar extends UIControl {
	@NotNull
	static UIScrollBar create() {
		return UINodeService.get().getNodeFactory().newScrollBar(null);
	}

	NotNullProperty<Orientation> propOrientation();

	void setValue(double value);

	void setMin(double min);

	void setMax(double max);

	DoubleProperty propValue();

	DoubleProperty propVisibleAmount();

	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> styleOperations) {
		UIControl.super.registerStyleOperations(styleOperations);
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, value -> propOrientation().set((Orientation) value));
	}
}
