/*
 * Describes a styleable SVG path node with path data, fill, stroke, stroke width and a smoothing
 * flag. Its default registerStyleOperations lets the styling system set each of these five
 * properties through an identifier and a cast of the incoming value.
 */
package ln.ui_node.shape;

import java.util.Map;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Paint;
import ln.ui_data.svg.SVGPathData;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public interface UISVGPath extends UINode, StyleableUINode {

	@NotNull NotNullProperty<SVGPathData> propPathData();

	@NotNull NotNullProperty<Paint> propFill();

	@NotNull NotNullProperty<Paint> propStrokeFill();

	@NotNull IntProperty propStrokeWidth();

	@NotNull W_ObservableBoolean propSmooth();



	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> targetMap) {
		// Each lambda casts its data to the property's type, so a style value of the wrong type
		// throws ClassCastException when the operation runs.
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_FILL, data -> propFill().set((Paint) data));
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL, data -> propStrokeFill().set((Paint) data));
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH, data -> propStrokeWidth().set((Int32) data));
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_SMOOTH, data -> propSmooth().set((Bool) data));
		// A shape style replaces the whole path data, so styling can change the outline itself as
		// well as its colours.
		targetMap.put(StyleIdentifiers.STYLE_PROPERTY_SHAPE, data -> propPathData().set((SVGPathData) data));
	}
}
