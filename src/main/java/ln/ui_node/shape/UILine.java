/*
 * Describes a styleable line node with observable endpoints, stroke paint and stroke width. Its
 * default registerStyleOperations maps style identifiers to setters, so applying a style value
 * updates the matching property.
 */
package ln.ui_node.shape;

import java.util.Map;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.ui_data.Paint;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public interface UILine extends UINode, StyleableUINode {

	@NotNull DoubleProperty propStartX();

	@NotNull DoubleProperty propStartY();

	@NotNull DoubleProperty propEndX();

	@NotNull DoubleProperty propEndY();

	@NotNull NotNullProperty<Paint> propStrokeFill();

	@NotNull IntProperty propStrokeWidth();



	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> targetMap) {
		// Each operation casts the incoming data; a value of the wrong type, e.g. an Int32 sent
		// for stroke fill, throws ClassCastException. Map.put replaces any operation already
		// registered under the same identifier.
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL, data -> propStrokeFill().set((Paint) data));
		// The style value arrives as Int32 and is handed to the IntProperty setter.
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH, data -> propStrokeWidth().set((Int32) data));
	}
}
