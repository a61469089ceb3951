/*
 * Keeps the shared style state of a JavaFX Region and pushes it onto the control. The registered
 * style operations store border, padding, background, overlay background and shape values in
 * not-null properties. Margin, cursor and opacity go to the control or its layout constraints at
 * once. doInstall binds the control's matching JavaFX properties to those holders through
 * converters, so values set before or after installation reach the control while it is installed,
 * and doUninstall releases those bindings. Subclasses call the inherited registration first and
 * then add their own operations to the same map.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.binding.FXBackgroundBinding;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Float64;
import ln.base_data.text.Identifier;
import ln.ui_data.Background;
import ln.ui_data.Border;
import ln.ui_data.Cursor;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.svg.SVGPathData;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract style wrapper
 */
public abstract class AbstractRegionStyleWrapper<T extends Region> extends AbstractStyleWrapper<T> {

    /**
     * Cursor property
     */
    private final FXRegion.CursorProperty cursor;

    /**
     * Border
     */
    private final NotNullProperty<Border> border = new SimpleNotNullProperty<>(Border.NIL);

    /**
     * Padding
     */
    private final NotNullProperty<Padding> padding = new SimpleNotNullProperty<>(Padding.NIL);

    /**
     * Background
     */
    private final NotNullProperty<Background> background = new SimpleNotNullProperty<>(Background.NIL);

    /**
     * Overlay background
     */
    private final NotNullProperty<Background> overlayBackground = new SimpleNotNullProperty<>(Background.NIL);

    /**
     * Shape
     */
    private final NotNullProperty<SVGPathData> shape = new SimpleNotNullProperty<>(SVGPathData.NIL);

    /**
     * Constructor
     */
    protected AbstractRegionStyleWrapper(StyleableUINode node, @NotNull T control, @NotNull Identifier identifier) {
        // The superclass takes control, identifier and node in that order, which differs from this
        // constructor's parameter order.
        super(control, identifier, node);
        // The cursor starts as the default cursor. Its property is built on the control itself and
        // is not part of the bind and unbind steps below.
        cursor = new FXRegion.CursorProperty(control, Cursor.DEFAULT);
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        // Each operation casts its untyped data to the type it expects, so a value of another type
        // fails with ClassCastException when the operation runs. A subclass that puts the same
        // identifier after calling this method replaces the entry given here.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_MARGIN, data -> applyMargin((Margin) data));
        // Before doInstall runs, these setters only change the held value. The binding made there
        // then carries the current value to the control.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_BORDER, data -> border.set((Border) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_PADDING, data -> padding.set((Padding) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND, data -> background.set((Background) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_OVERLAY_BACKGROUND, data -> overlayBackground.set((Background) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_SHAPE, data -> shape.set((SVGPathData) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_CURSOR, data -> cursor.set((Cursor) data));
        // Opacity reads the Float64 as a double and is set directly, so uninstalling leaves it as
        // it is.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_OPACITY, data -> getControl().setOpacity(((Float64) data).doubleValue()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doInstall() {
        // Each binding converts the held value through FXTransformFacade on its way to the
        // control. If nothing was set, the control gets the converted NIL default.
        getControl().borderProperty().bind(new FXObjectConverterObservableWrapper<>(border,
                FXTransformFacade::toFXBorder));
        getControl().paddingProperty().bind(new FXObjectConverterObservableWrapper<>(padding,
                FXTransformFacade::toFXInsets));
        // Background and overlay background feed one binding, so a change to either of them
        // updates the control's background.
        getControl().backgroundProperty().bind(
                new FXBackgroundBinding(background, getOverlayBackground()));
        getControl().shapeProperty().bind(new FXObjectConverterObservableWrapper<>(shape,
                FXTransformFacade::toFXShape));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doUninstall() {
        // Releases the four bindings made in doInstall. The JavaFX properties keep their last
        // value, and later changes to the held properties no longer reach the control.
        getControl().borderProperty().unbind();
        getControl().paddingProperty().unbind();
        getControl().backgroundProperty().unbind();
        getControl().shapeProperty().unbind();
    }

    /**
     * @return Overlay background property
     */
    private @NotNull NotNullProperty<Background> getOverlayBackground() {
        return overlayBackground;
    }

    /**
     * Apply given shape
     *
     * @param shape Shape
     */
    void applyShape(final SVGPathData shape) {
        // Converts the shape and writes it straight onto the control, bypassing the shape property
        // that doInstall binds.
        getControl().setShape(FXTransformFacade.toFXShape(shape));
    }

    /**
     * Apply given background
     *
     * @param background Background
     */
    void applyBackground(final Background background) {
        // Converts the background and writes it straight onto the control, without the overlay
        // background that the installed binding also uses.
        getControl().setBackground(FXTransformFacade.toFXBackground(background));
    }

    /**
     * Apply given margin
     *
     * @param margin Margin
     */
    private void applyMargin(final Margin margin) {
        // Passes the static margin getter and setter of each of seven layout pane types to
        // NodeUtilities. The margin is therefore stored under every one of those pane types, and
        // it takes effect whichever of them lays out the control.
        NodeUtilities.setMargin(getControl(), margin, HBox::getMargin, HBox::setMargin);
        NodeUtilities.setMargin(getControl(), margin, VBox::getMargin, VBox::setMargin);
        NodeUtilities.setMargin(getControl(), margin, GridPane::getMargin, GridPane::setMargin);
        NodeUtilities.setMargin(getControl(), margin, FlowPane::getMargin, FlowPane::setMargin);
        NodeUtilities.setMargin(getControl(), margin, TilePane::getMargin, TilePane::setMargin);
        NodeUtilities.setMargin(getControl(), margin, StackPane::getMargin, StackPane::setMargin);
        NodeUtilities.setMargin(getControl(), margin, BorderPane::getMargin, BorderPane::setMargin);
    }
}
