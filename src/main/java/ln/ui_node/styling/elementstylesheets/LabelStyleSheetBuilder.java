/*
 * Builds an optional style sheet for the label element type with a text fill and a background.
 * create resolves both properties in the UI node style world and only writes the ones that are not
 * NIL. A plain color used as text fill is turned into a top-to-down gradient before it is
 * assigned.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.ui_data.Background;
import ln.ui_data.Color;
import ln.ui_data.Paint;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.Nullable;

public class LabelStyleSheetBuilder
{
	/**
	 * The field is typed as Paint but defaults to Color.NIL, so the NIL check in create works for
	 * both colors and other paints.
	 */
	private Paint      textFill   = Color.NIL;
	private Background background = Background.NIL;

	public LabelStyleSheetBuilder textFill (final Paint textFill)
	{
		this.textFill = textFill;

		return this;
	}

	public LabelStyleSheetBuilder background (final Background background)
	{
		this.background = background;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_LABEL));

		// The NIL check runs before the instanceof test, so the NIL color is never turned into a
		// gradient. Any other Color becomes a top-to-down color gradient, and other Paint values
		// pass through as they are.
		if (!this.textFill.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL),
				(Data) (this.textFill instanceof Color color ? color.toColorGradient(Paint.Direction.TOP_TO_DOWN) : this.textFill)));
		}

		if (!this.background.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				(Data) this.background));
		}

		// null when neither text fill nor background was set.
		return result.getStatements().isEmpty() ? null : result;
	}
}
