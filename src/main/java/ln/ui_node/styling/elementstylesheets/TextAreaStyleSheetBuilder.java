/*
 * Makes two fixed style sheets for the text area element type: one sets a monospaced font family
 * and one sets a white background. The setters and create are private, so outside code can only
 * use these two presets. Each value that is not NIL becomes a constant property assignment in the
 * UI node style world.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.ui_data.Background;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.StyleUtil;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

public class TextAreaStyleSheetBuilder
{
	/**
	 * Both presets are built during class initialization by calling create, which needs
	 * StyleService to be ready.
	 */
	public static final ElementStyleSheet MONOSPACE = new TextAreaStyleSheetBuilder()
		.setFontFamily(FontFamily.MONOSPACED)
		.create();

	/**
	 * The background is made by StyleUtil from a one-element paint array holding white.
	 */
	public static final ElementStyleSheet BLANK = new TextAreaStyleSheetBuilder()
		.setBackground(StyleUtil.createBackground(new Paint[]{ColorStore.WHITE}))
		.create();

	private FontFamily fontFamily = FontFamily.NIL;
	private Background background = Background.NIL;

	/**
	 * Private, so only the static presets in this class can configure a builder.
	 */
	private TextAreaStyleSheetBuilder setFontFamily (final FontFamily fontFamily)
	{
		this.fontFamily = fontFamily;

		return this;
	}

	private TextAreaStyleSheetBuilder setBackground (final Background background)
	{
		this.background = background;

		return this;
	}

	/**
	 * Not marked nullable, but it returns null like the other builders when neither field was set;
	 * both presets set one field.
	 */
	private ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_TEXT_AREA));

		if (!this.fontFamily.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY),
				(Data) this.fontFamily));
		}

		if (!this.background.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				(Data) this.background));
		}

		return result.getStatements().isEmpty() ? null : result;
	}
}
