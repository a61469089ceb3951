package jvm.ui_node.fx.widgets.chooser.colorchooser;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBase;
import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBaseSkin;
import jvm.ui_node.uinode.fx.pane.FXGridPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Color;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.data.UIColorChooser;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link UIColorChooser}: shows the chosen colour as a swatch; its popup offers a palette of
 * predefined colours (hues in three shades and a row of greys, plus transparent if alpha is allowed). A click on a
 * colour chooses it.
 */
public final class FXColorChooser extends PopupChooserBase<Color, NotNullProperty<Color>> implements UIColorChooser {

    private static final int HUES = 12;
    private static final double SWATCH_SIZE = 16;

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
        setValue(chosenValue.get());
    }

    @Override
    protected void commit() {
        chosenValue.set(getValue());
        hidePopup();
    }

    private static @NotNull List<Color> createPalette(boolean useAlpha) {
        List<Color> colors = new ArrayList<>();
        double[][] shades = {{1.0, 0.55}, {0.9, 0.9}, {0.35, 1.0}};
        for (double[] shade : shades) {
            for (int hue = 0; hue < HUES; hue++) {
                colors.add(toColor(javafx.scene.paint.Color.hsb(hue * 360.0 / HUES, shade[0], shade[1])));
            }
        }
        for (int grey = 0; grey < HUES; grey++) {
            colors.add(toColor(javafx.scene.paint.Color.gray(grey / (HUES - 1.0))));
        }
        if (useAlpha) {
            colors.add(Color.valueOf(255, 255, 255, 0));
        }
        return colors;
    }

    private static @NotNull Color toColor(@NotNull javafx.scene.paint.Color fx) {
        return Color.valueOf((int) Math.round(fx.getRed() * 255), (int) Math.round(fx.getGreen() * 255),
                (int) Math.round(fx.getBlue() * 255), (int) Math.round(fx.getOpacity() * 255));
    }

    private static @NotNull Rectangle createSwatch(@NotNull Color color) {
        Rectangle swatch = new Rectangle(SWATCH_SIZE, SWATCH_SIZE);
        swatch.setFill(FXTransformFacade.toFXColor(color));
        swatch.setStroke(javafx.scene.paint.Color.GRAY);
        return swatch;
    }

    /**
     * Shows the chosen colour; the popup holds the palette.
     */
    private static final class ColorChooserSkin extends PopupChooserBaseSkin<Color, FXColorChooser> {

        private final FXStackPane display = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_STACK_PANE);
        private final Rectangle displaySwatch = createSwatch(Color.NIL);
        private final FXGridPane paletteGrid = new FXGridPane(null, StyleIdentifiers.ELEMENT_TYPE_COLOR_CHOOSER_GRID);

        private ColorChooserSkin(@NotNull FXColorChooser chooser) {
            super(chooser);
            displaySwatch.setFill(FXTransformFacade.toFXColor(chooser.propChosenValue().get()));
            display.getChildren().add(displaySwatch);
            getChildren().add(display);
            List<Color> palette = chooser.palette;
            for (int i = 0; i < palette.size(); i++) {
                Color color = palette.get(i);
                FXStackPane cell = new FXStackPane(null);
                cell.getChildren().add(createSwatch(color));
                cell.setOnMouseClicked(event -> {
                    chooser.setValue(color);
                    chooser.commit();
                });
                paletteGrid.add(i % HUES, i / HUES, cell);
            }
            chooser.propChosenValue().addChangeListener((value, oldColor, newColor) -> {
                displaySwatch.setFill(FXTransformFacade.toFXColor(newColor));
                chooser.setValue(newColor);
            });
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
