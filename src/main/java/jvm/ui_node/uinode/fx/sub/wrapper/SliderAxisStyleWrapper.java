/*
 * Styles a JavaFX NumberAxis by writing tick label fill, tick visibility, gap, tick lengths, tick
 * unit and minor tick settings directly to the axis, in addition to the region operations. The
 * four font parts are held in lazily created properties, which the wrapper exposes as a
 * UIFontOwner. When any of them changes, its callback rebuilds the whole tick label font and sets
 * it on the axis. Nothing font-related is bound in doInstall, so font updates reach the axis
 * whether or not the wrapper is installed.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.chart.NumberAxis;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.control.UIFontOwner;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Number axis style wrapper
 */
public class SliderAxisStyleWrapper extends AbstractRegionStyleWrapper<NumberAxis> implements UIFontOwner {

    /**
     * Font family
     */
    private NotNullProperty<FontFamily> fontFamily;

    /**
     * Font size
     */
    private NotNullProperty<FontSize> fontSize;

    /**
     * Font style
     */
    private NotNullProperty<FontStyle> fontStyle;

    /**
     * Font weight
     */
    private NotNullProperty<FontWeight> fontWeight;

    /**
     * Constructor
     */
    public SliderAxisStyleWrapper(@NotNull final StyleableUINode node, @NotNull final NumberAxis control) {
        super(node, control, StyleIdentifiers.ELEMENT_TYPE_NUMBER_AXIS);
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        // Text fill styles the tick labels through the axis's tick label fill.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> getControl().setTickLabelFill(FXTransformFacade.toFXPaint((Paint) data)));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TICK_LABELS_VISIBLE, data -> getControl().setTickLabelsVisible(((Bool) data).booleanValue()));
        // The gap and tick lengths arrive as Int32 and are widened to the double values that the
        // axis setters take, so 5 becomes 5.0.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TICK_LABEL_GAP, data -> getControl().setTickLabelGap(((Int32) data).doubleValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TICK_MARKS_VISIBLE, data -> getControl().setTickMarkVisible(((Bool) data).booleanValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_MAJOR_TICK_LENGTH, data -> getControl().setTickLength(((Int32) data).doubleValue()));
        // The tick unit is read as a Float64, so fractional steps such as 0.5 are kept, while the
        // minor tick count stays an int.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TICK_UNIT, data -> getControl().setTickUnit(((Float64) data).doubleValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_VISIBLE, data -> getControl().setMinorTickVisible(((Bool) data).booleanValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_LENGTH, data -> getControl().setMinorTickLength(((Int32) data).doubleValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_COUNT, data -> getControl().setMinorTickCount(((Int32) data).intValue()));

        // The font keys go through the lazy getters, so the first value of each kind creates its
        // property before setting it.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> propFontFamily().set((FontFamily) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, data -> propFontSize().set((FontSize) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> propFontWeight().set((FontWeight) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, data -> propFontStyle().set((FontStyle) data));
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull NotNullProperty<FontFamily> propFontFamily() {
        // The property is created with a default on first access, and later calls return the same
        // instance. The same pattern holds for the other three font getters.
        if (fontFamily == null) {
            fontFamily = new TickFontProperty<>(FontFamily.SEGOE_UI);
        }
        return fontFamily;
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull NotNullProperty<FontSize> propFontSize() {
        if (fontSize == null) {
            fontSize = new TickFontProperty<>(FontSize.FS_8);
        }
        return fontSize;
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull NotNullProperty<FontStyle> propFontStyle() {
        if (fontStyle == null) {
            fontStyle = new TickFontProperty<>(FontStyle.NORMAL);
        }
        return fontStyle;
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull NotNullProperty<FontWeight> propFontWeight() {
        if (fontWeight == null) {
            fontWeight = new TickFontProperty<>(FontWeight.NORMAL);
        }
        return fontWeight;
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    /**
     * Font property that updates the tick label font on change
     */
    private class TickFontProperty<F> extends ChangeAwareNotNullProperty<F> {

        /**
         * Constructor
         */
        TickFontProperty(@NotNull final F value) {
            super(value);
        }

        /** {@inheritDoc} */
        @Override
        protected void changed(@NotNull final F old, @NotNull final F current) {
            // The old and new values are ignored. The font is rebuilt from this wrapper as a
            // UIFontOwner, so a size change still keeps a family that was set earlier.
            getControl().setTickLabelFont(FXTransformFacade.toFXFont(SliderAxisStyleWrapper.this));
        }
    }
}
