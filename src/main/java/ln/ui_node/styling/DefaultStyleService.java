/*
 * Provides the style service as one style sheet manager over the toolkit's style world. The
 * manager gets a factory, not a sheet, and calls it with its style world to build the root default
 * sheet. In that sheet, one rule gives every arrow its shape, background and padding. A second
 * rule matches only arrows tagged as increase buttons and gives them a different shape.
 */
package ln.ui_node.styling;

import java.util.Set;

import ln.ui_data.geom.Padding;
import ln.ui_data.svg.ClosePath;
import ln.ui_data.svg.HorizontalLineTo;
import ln.ui_data.svg.LineTo;
import ln.ui_data.svg.MoveTo;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.SVGShapes;
import ln.ui_node.StyleService;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * The style service: one {@link UINodeStyleSheetManager} over a {@link UINodeStyleWorld}, whose root default style
 * sheet only makes the arrows small dark triangles, so that every other property starts at its default value.
 */
public final class DefaultStyleService implements StyleService {

    /**
     * Each service instance creates its own style world and manager; getUINodeStyleSheetManager
     * always returns that one manager.
     */
    private final UINodeStyleSheetManager styleSheetManager = new UINodeStyleSheetManager(new UINodeStyleWorld(), DefaultStyleService::createRootStyleSheet);

    @Override
    public UINodeStyleSheetManager getUINodeStyleSheetManager() {
        return styleSheetManager;
    }

    @NotNull
    private static DefaultStyleSheet createRootStyleSheet(@NotNull StyleWorld styleWorld) {
        DefaultStyleSheet sheet = new DefaultStyleSheet(styleWorld);
        // The empty tag and second set mean this rule matches every arrow element, whatever its
        // tags.
        Rule arrow = new Rule(styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_ARROW), Set.of(), Set.of());
        arrow.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_SHAPE), SVGShapes.SMALL_TRIANGLE));
        arrow.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND), BackgroundStore.DARK_GREY_BACKGROUND));
        // The background and padding here are set only in this general rule; the increase-button
        // rule below sets only its shape.
        arrow.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING), Padding.valueOf(3, 6)));
        sheet.addStatement(arrow);
        // The rule is built on the same arrow element type, with the increase-button tag as its
        // only required tag, and is added after the general rule.
        Rule upArrow = new Rule(styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_ARROW),
                Set.of(styleWorld.getElementTag(TagIdentifiers.TAG_INCREASE_BUTTON)), Set.of());
        // If the two steps marked true are taken relative to the current point, the path goes from
        // (0,4) to (8,4) to (4,0) and closes. That is a triangle with its tip pointing up.
        upArrow.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_SHAPE),
                SVGPathData.valueOf(new MoveTo(0, 4, false), new HorizontalLineTo(8, true), new LineTo(-4, -4, true), new ClosePath())));
        sheet.addStatement(upArrow);
        return sheet;
    }
}
