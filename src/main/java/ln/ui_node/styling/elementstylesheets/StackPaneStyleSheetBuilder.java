/*
 * Builds an optional style sheet for the stack pane element type from spacing, fill-height,
 * alignment, padding, border and background. Each setter overwrites one field and returns the
 * builder. create adds a constant property assignment, in a fixed order, for each field that is
 * not NIL, inside a sheet bound to the UI node style world. Unlike the other builders here, this
 * one has no shared presets.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.ui_data.Alignment;
import ln.ui_data.Background;
import ln.ui_data.Border;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.Nullable;

public class StackPaneStyleSheetBuilder
{
	private Spacing spacing    = Spacing.NIL;
	private Bool fillHeight = Bool.NIL;
	private Alignment alignment  = Alignment.NIL;
	private Padding padding    = Padding.NIL;
	private Border border     = Border.NIL;
	private Background background = Background.NIL;

	public StackPaneStyleSheetBuilder spacing (final Spacing spacing)
	{
		this.spacing = spacing;

		return this;
	}

	/**
	 * Takes a Bool rather than a boolean, so a caller can pass Bool.NIL to clear an earlier value.
	 */
	public StackPaneStyleSheetBuilder fillHeight (final Bool fillHeight)
	{
		this.fillHeight = fillHeight;

		return this;
	}

	public StackPaneStyleSheetBuilder alignment (final Alignment alignment)
	{
		this.alignment = alignment;

		return this;
	}

	public StackPaneStyleSheetBuilder padding (final Padding padding)
	{
		this.padding = padding;

		return this;
	}

	/**
	 * Border is set only by this builder among those in this package listing.
	 */
	public StackPaneStyleSheetBuilder border (final Border border)
	{
		this.border = border;

		return this;
	}

	public StackPaneStyleSheetBuilder background (final Background background)
	{
		this.background = background;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		// The sheet targets the stack pane element type, so these assignments only apply to
		// elements of that type.
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_STACK_PANE));

		if (!this.spacing.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING),
					(Data) this.spacing));
		}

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

		// A border is written only when it is not NIL; the statement goes after padding and before
		// background.
		if (!this.border.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER),
					(Data) this.border));
		}

		if (!this.background.isNIL())
		{
			result.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
					(Data) this.background));
		}

		// With all six fields left at NIL the sheet has no statements and null is returned.
		return result.getStatements().isEmpty() ? null : result;
	}
}
