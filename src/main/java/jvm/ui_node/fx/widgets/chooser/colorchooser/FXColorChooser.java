/*
 * Implements a colour chooser whose popup is a grid of swatches built once from a fixed palette.
 * The control keeps the value being edited (propValue) apart from the committed colour
 * (propChosenValue). A click on a swatch sets the value and commits it: commit copies the value
 * into the chosen colour and hides the popup. Cancel hides the popup and restores the value from
 * the chosen colour. The skin shows the chosen colour as a swatch in the display area, rebuilding
 * its style sheet and resetting the value whenever the chosen colour changes.
 */
package jvm.ui_node.fx.widgets.chooser.colorchooser;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBase;
import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBaseSkin;
import jvm.ui_node.uinode.fx.pane.FXGridPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.shape.FXRectangle;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Color;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_node.StyleService;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.data.UIColorChooser;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link UIColorChooser}: shows the chosen colour as a swatch; its popup offers a palette of
 * predefined colours (hues in three shades and a row of greys, plus transparent if alpha is allowed). A click on a
 * colour chooses it.
 */
public final class FXColorChooser extends PopupChooserBase<Color, NotNullProperty<Color>> implements UIColorChooser {

    /**
     * Each shade run and the grey run hold this many colours. The skin places palette index i at
     * grid position (i / HUES, i % HUES); for example i = 25 goes to (2, 1), the second hue of the
     * third shade.
     */
    private static final int HUES = 12;
    private static final double SWATCH_SIZE = 16;

    /**
     * The committed colour, starting as NIL.
     */
    private final NotNullProperty<Color> chosenValue = new SimpleNotNullProperty<>(Color.NIL);
    private final List<Color> palette;

    public FXColorChooser(@Nullable UINodeOwner owner, boolean useAlpha) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_COLOR_CHOOSER, new SimpleNotNullProperty<>(Color.NIL));
        this.palette = createPalette(useAlpha);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.RAINBOW_16;
    }

    @Override
    public @NotNull NotNullProperty<Color> propChosenValue() {
        return chosenValue;
    }

    @Override
    public Color getValue() {
        return propValue().get();
    }

    @Override
    protected @NotNull PopupChooserBaseSkin createSkin() {
        return new ColorChooserSkin(this);
    }

    @Override
    protected void cancel() {
        hidePopup();
        // Restoring from the committed colour drops a pick that was made but not committed.
        setValue(chosenValue.get());
    }

    @Override
    protected void commit() {
        // The chosen-value listener in the skin then refreshes the display swatch and writes the
        // same colour back into the value.
        chosenValue.set(getValue());
        hidePopup();
    }

    private static @NotNull List<Color> createPalette(boolean useAlpha) {
        List<Color> colors = new ArrayList<>();
        // Each pair is the saturation and brightness passed to Color.hsb. Hues step by 360 / 12 =
        // 30 degrees, so hue 3 is 90 degrees.
        double[][] shades = {{1.0, 0.55}, {0.9, 0.9}, {0.35, 1.0}};
        for (double[] shade : shades) {
            for (int hue = 0; hue < HUES; hue++) {
                colors.add(toColor(javafx.scene.paint.Color.hsb(hue * 360.0 / HUES, shade[0], shade[1])));
            }
        }
        for (int grey = 0; grey < HUES; grey++) {
            // Greys run in 12 equal steps from 0.0 to 11 / 11 = 1.0; for example grey 5 is 5 / 11,
            // about 0.455.
            colors.add(toColor(javafx.scene.paint.Color.gray(grey / (HUES - 1.0))));
        }
        if (useAlpha) {
            // Fully transparent white is appended last, giving 49 colours with alpha and 3 × 12 +
            // 12 = 48 without.
            colors.add(Color.valueOf(255, 255, 255, 0));
        }
        return colors;
    }

    private static @NotNull Color toColor(@NotNull javafx.scene.paint.Color fx) {
        // JavaFX channels run from 0 to 1 and are scaled to 0..255 with rounding; for example 0.5
        // × 255 = 127.5 rounds to 128.
        return Color.valueOf((int) Math.round(fx.getRed() * 255), (int) Math.round(fx.getGreen() * 255),
                (int) Math.round(fx.getBlue() * 255), (int) Math.round(fx.getOpacity() * 255));
    }

    private static @NotNull FXRectangle createSwatch(@NotNull Color color) {
        FXRectangle swatch = new FXRectangle(null);
        swatch.propWidth().set(SWATCH_SIZE);
        swatch.propHeight().set(SWATCH_SIZE);
        // A swatch's colour lives only in its element style sheet, so changing the colour means
        // setting a new sheet.
        swatch.propElementStyleSheet().set(createSwatchStyleSheet(color));
        return swatch;
    }

    /** The fill and the grey stroke of a swatch: a rectangle's fill and stroke come from its style sheets. */
    private static @NotNull ElementStyleSheet createSwatchStyleSheet(@NotNull Color color) {
        StyleWorld styleWorld = StyleService.get().getUINodeStyleSheetManager().getStyleWorld();
        ElementStyleSheet sheet = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_RECTANGLE_SHAPE));
        sheet.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL),
                color.toColorGradient(Paint.Direction.TOP_TO_DOWN)));
        sheet.addRuleStatement(PropertyAssign.forConstants(styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL),
                ColorStore.GREY.toColorGradient(Paint.Direction.TOP_TO_DOWN)));
        return sheet;
    }

    /**
     * Shows the chosen colour; the popup holds the palette.
     */
    private static final class ColorChooserSkin extends PopupChooserBaseSkin<Color, FXColorChooser> {

        private final FXStackPane display = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_STACK_PANE);
        /**
         * Starts from a NIL sheet, which the constructor replaces with the chosen colour.
         */
        private final FXRectangle displaySwatch = createSwatch(Color.NIL);
        private final FXGridPane paletteGrid = new FXGridPane(null, StyleIdentifiers.ELEMENT_TYPE_COLOR_CHOOSER_GRID);

        private ColorChooserSkin(@NotNull FXColorChooser chooser) {
            super(chooser);
            // Without this the display would show NIL until the chosen colour first changes.
            displaySwatch.propElementStyleSheet().set(createSwatchStyleSheet(chooser.propChosenValue().get()));
            display.getChildren().add(displaySwatch);
            getChildren().add(display);
            List<Color> palette = chooser.palette;
            for (int i = 0; i < palette.size(); i++) {
                Color color = palette.get(i);
                FXStackPane cell = new FXStackPane(null);
                cell.getChildren().add(createSwatch(color));
                // Each handler captures its own palette colour; setting the value and then
                // committing makes one click both choose the colour and close the popup.
                cell.setOnMouseClicked(event -> {
                    chooser.setValue(color);
                    chooser.commit();
                });
                paletteGrid.add(i / HUES, i % HUES, cell);
            }
            // Registered in the constructor rather than in activateSkin, so it also follows
            // changes of the chosen colour while the control is detached.
            chooser.propChosenValue().addChangeListener((value, oldColor, newColor) -> {
                displaySwatch.propElementStyleSheet().set(createSwatchStyleSheet(newColor));
                chooser.setValue(newColor);
            });
        }

        @Override
        protected void activateSkin() {
            super.activateSkin();
            // The display takes part in styling as a node under the control only while the skin is
            // active; deactivateSkin removes it.
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), display);
        }

        @Override
        protected void deactivateSkin() {
            super.deactivateSkin();
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(display);
        }

        @Override
        protected @NotNull Node getDisplayNode() {
            return display;
        }

        @Override
        protected @NotNull Node getPopupContent() {
            return paletteGrid;
        }
    }
}
