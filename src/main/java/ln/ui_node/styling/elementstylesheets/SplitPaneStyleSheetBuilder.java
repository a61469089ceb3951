/*
 * Builds an optional style sheet for the split pane element type that can only carry an
 * orientation. create writes the orientation as a constant assignment unless it is NIL.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.ui_data.Orientation;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.Nullable;

public class SplitPaneStyleSheetBuilder
{
	/**
	 * Set to vertical orientation; it is built during class initialization through the style
	 * service.
	 */
	public static final ElementStyleSheet TOP_DOWN = new SplitPaneStyleSheetBuilder()
		.orientation(Orientation.VERTICAL)
		.create();

	private Orientation orientation;

	/**
	 * Starts as NIL, so create without a call to orientation returns null.
	 */
	public SplitPaneStyleSheetBuilder ()
	{
		this.orientation = Orientation.NIL;
	}

	public SplitPaneStyleSheetBuilder orientation (final Orientation orientation)
	{
		this.orientation = orientation;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		final ElementStyleSheet                  styleSheet        = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_SPLIT_PANE));

		// The value passed to orientation must not be null, because isNIL is called on it here.
		if (!this.orientation.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION),
				(Data) this.orientation));
		}

		return styleSheet.getStatements().isEmpty() ? null : styleSheet;
	}
}
