/*
 * Builds an optional style sheet for the vertical pane element type from spacing, fill-width,
 * alignment, background, padding and margin. The constructor sets every field to NIL, setters
 * replace single fields and return the builder, and create adds a constant assignment for each
 * value that is not NIL. The sheet is bound to the style world of the UI node style sheet manager.
 * Two presets give filled width and centered alignment.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.ui_data.Alignment;
import ln.ui_data.Background;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.Nullable;

public class VerticalPaneStyleSheetBuilder
{
	/**
	 * Both presets run create during class initialization, one setting fill-width to true and the
	 * other centering on both axes.
	 */
	public static final ElementStyleSheet VBOX_FILLED    = new VerticalPaneStyleSheetBuilder().fillWidth(true).create();
	public static final ElementStyleSheet CENTER_CENTER  = new VerticalPaneStyleSheetBuilder().alignment(Alignment.CENTER_CENTER).create();

	/**
	 * Fields are left uninitialized here and get their NIL defaults in the constructor; create
	 * relies on none of them being null.
	 */
	private Spacing spacing;
	private Bool fillWidth;
	private Alignment alignment;
	private Background background;
	private Padding padding;
	/**
	 * Margin is only written by this builder in this package listing.
	 */
	private Margin margin;

	public VerticalPaneStyleSheetBuilder ()
	{
		this.spacing    = Spacing.NIL;
		this.fillWidth  = Bool.NIL;
		this.alignment  = Alignment.NIL;
		this.background = Background.NIL;
		this.padding    = Padding.NIL;
		this.margin     = Margin.NIL;
	}

	public VerticalPaneStyleSheetBuilder spacing (final Spacing spacing)
	{
		this.spacing = spacing;

		return this;
	}

	public VerticalPaneStyleSheetBuilder margin (final Margin value)
	{
		this.margin = value;

		return this;
	}

	public VerticalPaneStyleSheetBuilder padding (final Padding value)
	{
		this.padding = value;

		return this;
	}

	/**
	 * Turns the primitive into a Bool, so false is stored and written, not skipped.
	 */
	public VerticalPaneStyleSheetBuilder fillWidth (final boolean fillWidth)
	{
		this.fillWidth = Bool.valueOf(fillWidth);

		return this;
	}

	public VerticalPaneStyleSheetBuilder alignment (final Alignment alignment)
	{
		this.alignment = alignment;

		return this;
	}

	public VerticalPaneStyleSheetBuilder background (final Background background)
	{
		this.background = background;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		// The element type and every property are resolved from the same style world, so the sheet
		// and its assignments belong together.
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_VERTICAL_PANE));

		if (!this.spacing.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING),
				(Data) this.spacing));
		}

		// The statement order here (spacing, padding, margin, fill-width, alignment, background)
		// differs from the order of the setters and fields.
		if (!this.padding.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING),
				(Data) this.padding));
		}

		if (!this.margin.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN),
				(Data) this.margin));
		}

		if (!this.fillWidth.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH),
				(Data) this.fillWidth));
		}

		if (!this.alignment.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT),
				(Data) this.alignment));
		}

		if (!this.background.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				(Data) this.background));
		}

		// Returns null when no field was set, which is the case for a freshly constructed builder.
		return result.getStatements().isEmpty() ? null : result;
	}
}
