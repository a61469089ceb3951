/*
 * Builds an optional style sheet for the grid pane element type from up to five property values:
 * horizontal gap, vertical gap, alignment, background and padding. Chained setters store the
 * values, and create turns each value that is not NIL into a constant property assignment inside a
 * new ElementStyleSheet. The sheet is bound to the style world of the UI node style sheet manager
 * that StyleService returns. Two shared presets are built when the class loads.
 */
package ln.ui_node.styling.elementstylesheets;

import ln.base_data.Data;
import ln.base_data.num.Int32;
import ln.ui_data.Alignment;
import ln.ui_data.Background;
import ln.ui_data.geom.Padding;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GridPaneStyleSheetBuilder
{
	/**
	 * Built during class initialization, so StyleService must already be able to supply its style
	 * sheet manager when this class is first touched. This preset and the one below set both gaps
	 * to the same value.
	 */
	public static final ElementStyleSheet GRID_PANE_MINOR_GAP = new GridPaneStyleSheetBuilder()
		.hGap(Int32.ONE)
		.vGap(Int32.ONE)
		.create();

	public static final ElementStyleSheet GRID_PANE_MAJOR_GAP = new GridPaneStyleSheetBuilder()
		.hGap(Int32.EIGHT)
		.vGap(Int32.EIGHT)
		.create();

	/**
	 * Every field starts at NIL, which create reads as "not set" and skips, so a property is only
	 * written when a setter gave it a real value.
	 */
	private Int32 horizontalGap    = Int32.NIL;
	private Int32 verticalGap      = Int32.NIL;
	private Alignment alignment     = Alignment.NIL;
	private Background background    = Background.NIL;
	private Padding padding       = Padding.NIL;

	/**
	 * Replaces any earlier gap, so the last call wins; returning this lets the calls be chained
	 * before create.
	 */
	@NotNull
	public GridPaneStyleSheetBuilder hGap (@NotNull final Int32 horizontalGap)
	{
		this.horizontalGap = horizontalGap;

		return this;
	}

	@NotNull
	public GridPaneStyleSheetBuilder vGap (@NotNull final Int32 verticalGap)
	{
		this.verticalGap = verticalGap;

		return this;
	}

	@NotNull
	public GridPaneStyleSheetBuilder alignment (@NotNull final Alignment alignment)
	{
		this.alignment = alignment;

		return this;
	}

	@NotNull
	public GridPaneStyleSheetBuilder background (@NotNull final Background background)
	{
		this.background = background;

		return this;
	}

	@NotNull
	public GridPaneStyleSheetBuilder padding (@NotNull final Padding padding)
	{
		this.padding = padding;

		return this;
	}

	@Nullable
	public ElementStyleSheet create ()
	{
		// A new sheet is made on every call, so calling create twice gives two independent sheets
		// with the same statements.
		final StyleSheetManager                  stylesheetManager = StyleService.get().getUINodeStyleSheetManager();
		final StyleWorld                         styleWorld        = stylesheetManager.getStyleWorld();
		final ElementStyleSheet                  styleSheet        = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_GRID_PANE));

		// Statements are added in this fixed order (gaps, alignment, background, padding),
		// whatever order the setters were called in.
		if (!this.horizontalGap.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP),
				(Data) this.horizontalGap));
		}

		if (!this.verticalGap.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP),
				(Data) this.verticalGap));
		}

		if (!this.alignment.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT),
				(Data) this.alignment));
		}

		if (!this.background.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				(Data) this.background));
		}

		if (!this.padding.isNIL())
		{
			styleSheet.addRuleStatement(
				PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING),
				(Data) this.padding));
		}

		// With no setter used, for example new GridPaneStyleSheetBuilder().create(), no statement
		// is added and the result is null, so callers must handle a missing sheet.
		return styleSheet.getStatements().isEmpty() ? null : styleSheet;
	}
}
