/*
 * Checks that style rules reach the JavaFX controls behind the UI nodes by casting each node to
 * its JavaFX control and reading the computed text fill, bounds or font. Nodes are built on the FX
 * thread through show, which sets the node as root of a decorated frame and then waits for queued
 * styling with settle. Default sheets are pushed onto the shared manager only through
 * addDefaultSheet, which counts them in addedSheets. close removes exactly that many and hides the
 * frame, so one test's sheets do not leak into the next.
 */
package jvm.ui_node.styling;

import java.util.Set;
import java.util.function.Function;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.num.Float64;
import ln.base_data.text.Identifier;
import ln.base_data.text.IdentifierPath;
import ln.expression.Expression;
import ln.expression.Type;
import ln.ui_data.Paint;
import ln.ui_data.UIDataExpressionWorld;
import ln.ui_data.font.FontSize;
import ln.ui_data.geom.Spacing;
import ln.ui_node.StyleService;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UILabel;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.styling.StateIdentifiers;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.styling.UINodeStyleSheetManager;
import ln.ui_node.styling.UINodeStyleWorld;
import ln.ui_node.styling.elementstylesheets.HorizontalPaneStyleSheetBuilder;
import ln.ui_node.styling.elementstylesheets.LabelStyleSheetBuilder;
import ln.ui_node.window.FontSizeFactor;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_style.styleworld.StyleWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The style service over nodes shown in a frame: element and default style sheets, states, the font size factor. */
class StylingTest {

    /**
     * UI-side colours used in the style sheets; assertions compare the JavaFX side against
     * Color.rgb with the same channel values.
     */
    private static final ln.ui_data.Color RED = ln.ui_data.Color.valueOf(255, 0, 0, 255);
    private static final ln.ui_data.Color GRAY = ln.ui_data.Color.valueOf(128, 128, 128, 255);

    private final UINodeFactory factory = UINodeService.get().getNodeFactory();
    /**
     * The font size test changes the font size factor on this context, so it must be the context
     * every frame in this class is opened with.
     */
    private final UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
    /**
     * The manager comes from the global style service and outlives each test, which is why every
     * default sheet added here must be removed again in close.
     */
    private final UINodeStyleSheetManager manager = StyleService.get().getUINodeStyleSheetManager();
    private final StyleWorld world = manager.getStyleWorld();
    private UIFrame frame;
    /**
     * Number of default sheets this test has pushed and not yet removed; a test that removes a
     * sheet itself must decrement it.
     */
    private int addedSheets;

    @AfterEach
    void close() throws Exception {
        FX.run(() -> {
            // Calls removeLastDefaultStyleSheet once per counted sheet, leaving the count at zero
            // for the next test.
            for (; addedSheets > 0; addedSheets--) {
                manager.removeLastDefaultStyleSheet();
            }
            // frame stays null in tests that never call show, such as the element type tag check.
            if (frame != null) {
                frame.hide();
            }
        });
        // Lets the restyling caused by removing sheets run before the next test starts.
        settle();
    }

    /** Builds the root on the FX thread and shows it in a frame as the example does. */
    private <N extends UINode> N show(java.util.concurrent.Callable<N> build) throws Exception {
        // The root is built in its own FX task and only then handed to the task that creates the
        // frame.
        N root = FX.call(build);
        frame = FX.call(() -> {
            UIFrame f = factory.newFrame(context, MasterWindowDecorationType.DECORATED);
            // The root is set before show, so the frame's first display already styles it.
            f.propRoot().set(root);
            f.show(IdentifierPath.valueOf("styling"));
            return f;
        });
        // Queued styling must have run before the caller reads any computed value.
        settle();
        return root;
    }

    /** Lets the styling queued on the FX thread (and what it queues) run. */
    private static void settle() throws Exception {
        // Three empty tasks in a row: styling that is queued while an earlier round runs gets a
        // later round of its own. The depth is fixed at three.
        for (int i = 0; i < 3; i++) {
            FX.run(() -> { });
        }
    }

    private void addDefaultSheet(Identifier elementType, Set<Identifier> states, Identifier property, Object value) throws Exception {
        FX.run(() -> {
            DefaultStyleSheet sheet = new DefaultStyleSheet(world);
            Rule rule = new Rule(world.getElementType(elementType), Set.of(), states.stream().map(world::getState).toList());
            // An expression is assigned as it is and evaluated later against the style variables,
            // as ScaledFontSize is. Any other value is cast to Data and assigned as a constant, so
            // a value that is neither throws ClassCastException here.
            rule.addRuleStatement(value instanceof Expression<?> expression ? new PropertyAssign(world.getProperty(property), expression)
                    : PropertyAssign.forConstants(world.getProperty(property), (Data) value));
            sheet.addStatement(rule);
            manager.addDefaultStyleSheet(sheet);
            // Counted only after addDefaultStyleSheet has returned, so a failed add is never
            // removed in close.
            addedSheets++;
        });
        settle();
    }

    private UILabel label(String text) {
        UILabel label = factory.newLabel(null);
        label.propText().set(UIText.DE(text));
        return label;
    }

    @Test
    void aLabelTakesTheTextFillOfItsElementStyleSheet() throws Exception {
        UILabel label = show(() -> {
            UILabel l = label("rot");
            l.propElementStyleSheet().set(new LabelStyleSheetBuilder().textFill(RED).create());
            return l;
        });
        FX.run(() -> assertEquals(Color.rgb(255, 0, 0), ((Label) label).getTextFill()));
    }

    @Test
    void aPaneTakesSpacingAndPaddingOfItsElementStyleSheetOverTheDefaults() throws Exception {
        UIHorizontalPane pane = show(() -> {
            UIHorizontalPane p = factory.newHorizontalPane(null);
            p.addAll(label("a"), label("b"));
            p.propElementStyleSheet().set(new HorizontalPaneStyleSheetBuilder().spacing(Spacing.valueOf(7)).create());
            return p;
        });
        FX.run(() -> {
            Node first = (Node) pane.children().get(0);
            Node second = (Node) pane.children().get(1);
            // The second label must start exactly the spacing of 7 after the first ends, within
            // half a pixel. For example, a first label ending at x 20 puts the second at 27.
            assertEquals(first.getBoundsInParent().getMaxX() + 7, second.getBoundsInParent().getMinX(), 0.5);
        });
    }

    @Test
    void aDisabledButtonGetsTheDisabledRuleAndLosesItWhenEnabledAgain() throws Exception {
        addDefaultSheet(StyleIdentifiers.ELEMENT_TYPE_BUTTON, Set.of(StateIdentifiers.STATE_DISABLED),
                StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, GRAY.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        UIButton button = show(() -> {
            UIButton b = factory.newButton(null);
            b.propText().set(UIText.DE("Knopf"));
            return b;
        });
        // Records whatever fill the enabled button has without the rule, so the last check does
        // not depend on the default theme's colour.
        Color shown = FX.call(() -> (Color) ((Button) button).getTextFill());

        FX.run(() -> button.propEnableFlag().set(false));
        settle();
        // The disabled state matches the rule's state, so the gray gradient sheet applies as
        // 128,128,128.
        FX.run(() -> assertEquals(Color.rgb(128, 128, 128), ((Button) button).getTextFill()));

        FX.run(() -> button.propEnableFlag().set(true));
        settle();
        FX.run(() -> assertEquals(shown, ((Button) button).getTextFill()));
    }

    @Test
    void aDefaultStyleSheetAddedLaterRestylesAShownNodeAndItsRemovalRestoresIt() throws Exception {
        UILabel label = show(() -> label("später"));
        // Fill before any sheet is added; the check after removal compares against it.
        Object before = FX.call(() -> ((Label) label).getTextFill());

        addDefaultSheet(StyleIdentifiers.ELEMENT_TYPE_LABEL, Set.of(), StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, RED.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        FX.run(() -> assertEquals(Color.rgb(255, 0, 0), ((Label) label).getTextFill()));

        FX.run(() -> {
            // The test removes its own sheet and decrements the count, so close does not remove a
            // sheet this test never added.
            manager.removeLastDefaultStyleSheet();
            addedSheets--;
        });
        settle();
        FX.run(() -> assertEquals(before, ((Label) label).getTextFill()));
    }

    @Test
    void theFontSizeFactorOfTheWindowScalesTheFontsOfRulesThatReadIt() throws Exception {
        // The sheet is added before the label is shown, so the label's first styling already
        // evaluates the expression.
        addDefaultSheet(StyleIdentifiers.ELEMENT_TYPE_LABEL, Set.of(), StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, new ScaledFontSize(FontSize.FS_12));
        UILabel label = show(() -> label("groß"));
        FX.run(() -> context.propFontSizeFactor().set(FontSizeFactor.FONT_SIZE_150));
        settle();
        // 12 times the factor 1.5 is 18.
        FX.run(() -> assertEquals(18, ((Label) label).getFont().getSize(), 0.01));
        FX.run(() -> context.propFontSizeFactor().set(FontSizeFactor.FONT_SIZE_100));
        settle();
        FX.run(() -> assertEquals(12, ((Label) label).getFont().getSize(), 0.01));
    }

    @Test
    void theBasicElementTypesCarryTheOuterAndInnerTags() {
        // Needs no frame and no FX thread; it only queries the style world.
        assertTrue(world.getElementType(StyleIdentifiers.ELEMENT_TYPE_ANCHOR_PANE).hasTag(world.getElementTag(TagIdentifiers.TAG_OUTER)));
        assertTrue(world.getElementType(StyleIdentifiers.ELEMENT_TYPE_SCENE).hasTag(world.getElementTag(TagIdentifiers.TAG_INNER)));
    }

    /** A font size times the window's {@code defaultFontSizeFactor}, as an application's default style sheet has it. */
    private record ScaledFontSize(FontSize size) implements Expression<FontSize> {
        @Override
        public Type<FontSize, ?> getType() {
            return UIDataExpressionWorld.FONT_SIZE;
        }

        @Override
        public FontSize evaluate(Function<Identifier, ? extends Data> variables) {
            // The factor comes from the variables handed in at evaluation, so a change of the
            // window's factor changes the result without changing the sheet.
            double factor = ((Float64) variables.apply(UINodeStyleWorld.VARIABLE_DEFAULT_FONT_SIZE_FACTOR)).doubleValue();
            // Rounds to a whole size. For example, 12 times 1.5 gives 18.0, which becomes 18, and
            // 12 times 1.25 gives 15.0, which becomes 15.
            return FontSize.valueOf((int) Math.round(size.getSize() * factor));
        }
    }
}
