/*
 * Builds an optional style sheet for the content element of a tree cell from spacing, fill-height,
 * alignment and padding. Chained setters store the values, and create turns each value that is not
 * NIL into a constant assignment. One preset centers the content on the baseline.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.Nullable;

public class TreeCellStyleSheetBuilder
{
	/**
	 * Built during class initialization, so loading this class calls into the style service.
	 */
	public static final ElementStyleSheet TREE_CELL_BASELINE = new TreeCellStyleSheetBuilder()
		.alignment(Alignment.CENTER_BASELINE)
		.create();

	/**
	 * NIL defaults mean an untouched builder yields no statements.
	 */
	private Spacing spacing    = Spacing.NIL;
	private Bool fillHeight = Bool.NIL;
	private Alignment alignment  = Alignment.NIL;
	private Padding padding    = Padding.NIL;

	public TreeCellStyleSheetBuilder spacing (final Spacing spacing)
	{
		this.spacing = spacing;

		return this;
	}

	/**
	 * Once this is called the field holds true or false, never NIL.
	 */
	public TreeCellStyleSheetBuilder fillHeight (final boolean fillHeight)
	{
		this.fillHeight = Bool.valueOf(fillHeight);

		return this;
	}

	public TreeCellStyleSheetBuilder alignment (final Alignment alignment)
	{
		this.alignment = alignment;

		return this;
	}

	public TreeCellStyleSheetBuilder padding (final Padding padding)
	{
		this.padding = padding;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		// Targets the tree cell content element type rather than the tree cell itself.
		final ElementStyleSheet                  result            = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_TREE_CELL_CONTENT));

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

		// null when spacing, fill-height, alignment and padding were all left unset.
		return result.getStatements().isEmpty() ? null : result;
	}
}
