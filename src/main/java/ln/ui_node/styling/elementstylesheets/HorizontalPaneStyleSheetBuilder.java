/*
 * Builds an optional style sheet for the horizontal pane element type from spacing, fill-height,
 * alignment, padding and background values. Setters record values on the builder and return it for
 * chaining. create then resolves each property through the UI node style world and adds a constant
 * assignment for every value that is not NIL. Four presets cover filled height and three
 * alignments.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.ui_data.Alignment;
import ln.ui_data.Background;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HorizontalPaneStyleSheetBuilder
{
	/**
	 * The presets are created while the class initializes, each through a full create call, so the
	 * style service must be ready by then. A preset holds only the one property its builder set.
	 */
	public static final ElementStyleSheet HORIZONTAL_PANE_FILLED = new HorizontalPaneStyleSheetBuilder()
		.fillHeight(true)
		.create();

	public static final ElementStyleSheet HORIZONTAL_PANE_RIGHT = new HorizontalPaneStyleSheetBuilder()
		.alignment(Alignment.RIGHT_BASELINE)
		.create();

	public static final ElementStyleSheet HORIZONTAL_PANE_TOP_LEFT = new HorizontalPaneStyleSheetBuilder()
		.alignment(Alignment.LEFT_TOP)
		.create();

	public static final ElementStyleSheet HORIZONTAL_PANE_RIGHT_BOTTOM = new HorizontalPaneStyleSheetBuilder()
		.alignment(Alignment.RIGHT_BOTTOM)
		.create();

	private Background background = Background.NIL;
	private Spacing spacing    = Spacing.NIL;
	/**
	 * Bool.NIL marks "unset", so there are three states: unset, true and false.
	 */
	private Bool fillHeight = Bool.NIL;
	private Alignment alignment  = Alignment.NIL;
	private Padding padding    = Padding.NIL;

	public HorizontalPaneStyleSheetBuilder spacing (@NotNull final Spacing spacing)
	{
		this.spacing = spacing;

		return this;
	}

	/**
	 * Converts the primitive through Bool.valueOf, so after this call the field holds a real true
	 * or false and this setter alone cannot make it unset again.
	 */
	public HorizontalPaneStyleSheetBuilder fillHeight (final boolean value)
	{
		this.fillHeight = Bool.valueOf(value);

		return this;
	}

	public HorizontalPaneStyleSheetBuilder alignment (@NotNull final Alignment alignment)
	{
		this.alignment = alignment;

		return this;
	}

	public HorizontalPaneStyleSheetBuilder padding (@NotNull final Padding padding)
	{
		this.padding = padding;

		return this;
	}

	public HorizontalPaneStyleSheetBuilder background (@NotNull final Background value)
	{
		this.background = value;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		// The element type is looked up by identifier in the shared style world, the same world
		// that resolves each property below.
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_PANE));

		if (!this.spacing.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING),
				(Data) this.spacing));
		}

		// A false fill-height is still written, because only NIL is skipped.
		if (!this.fillHeight.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT),
				(Data) this.fillHeight));
		}

		if (!this.alignment.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT),
				(Data) this.alignment));
		}

		if (!this.padding.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING),
				(Data) this.padding));
		}

		if (!this.background.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				(Data) this.background));
		}

		// Returns null instead of an empty sheet when no field was set.
		return result.getStatements().isEmpty() ? null : result;
	}
}
