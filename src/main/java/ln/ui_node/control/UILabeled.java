/*
 * Common contract for controls that show text and an optional graphic, with properties for
 * alignment, content display, text fill, wrapping, underline, padding and font.
 * registerStyleOperations maps style identifiers to setters, so style data applied under an
 * identifier is written into the matching property.
 */
package ln.ui_node.control;

import java.util.Map;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.ContentDisplay;
import ln.ui_data.Paint;
import ln.ui_data.TextAlignment;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_data.geom.Padding;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UILabeled extends UIControl, UIFontOwner {
	@NotNull
	NotNullProperty<Data> propText();

	@NotNull
	ObjectProperty<UINode> propGraphic();

	@NotNull
	NotNullProperty<Alignment> propAlignment();

	@NotNull
	NotNullProperty<ContentDisplay> propContentDisplay();

	@NotNull
	NotNullProperty<Paint> propTextFill();

	@NotNull
	NotNullProperty<TextAlignment> propTextAlignment();

	@NotNull
	W_ObservableBoolean propWrapText();

	@NotNull
	W_ObservableBoolean propUnderline();

	@NotNull
	NotNullProperty<Padding> propLabelPadding();

	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> styleOperations) {
		UIControl.super.registerStyleOperations(styleOperations);
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, data -> propAlignment().set((Alignment) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_CONTENT_DISPLAY, data -> propContentDisplay().set((ContentDisplay) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> propFontFamily().set((FontFamily) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, data -> propFontSize().set((FontSize) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, data -> propFontStyle().set((FontStyle) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> propFontWeight().set((FontWeight) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_LABEL_PADDING, data -> propLabelPadding().set((Padding) data));
		// Underline is a boolean property, so its style data is cast to Bool.
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_UNDERLINE, data -> propUnderline().set((Bool) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> propTextFill().set((Paint) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_ALIGNMENT, data -> propTextAlignment().set((TextAlignment) data));
	}
}
