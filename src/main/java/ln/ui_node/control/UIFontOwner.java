/*
 * Font settings as four properties: family, size, style and weight. UILabeled's style operations
 * write style data into these properties.
 */
package ln.ui_node.control;

import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;

import org.jetbrains.annotations.NotNull;

public interface UIFontOwner {
	@NotNull
	NotNullProperty<FontFamily> propFontFamily();

	@NotNull
	NotNullProperty<FontSize> propFontSize();

	@NotNull
	NotNullProperty<FontStyle> propFontStyle();

	@NotNull
	NotNullProperty<FontWeight> propFontWeight();
}
