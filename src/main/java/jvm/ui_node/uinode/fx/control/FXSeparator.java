/*
 * Wraps a JavaFX Separator as a UISeparator control. It mirrors the framework's orientation
 * property onto the JavaFX orientation and adds a style class and a style organizer. Surface
 * attach and detach install and remove the control's defaults and its toolbox, which is created
 * lazily on first request.
 */
package jvm.ui_node.uinode.fx.control;

import javafx.scene.control.Separator;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UISeparator;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXSeparator extends Separator implements FXControl, UISeparator {

    private static final String STYLE_CLASS = "ln-separator";
    /**
     * Created in the field initializer, so the JavaFX orientation is already vertical before the
     * constructor body calls installDefaults.
     */
    private final NotNullProperty<Orientation> orientationProp = new OrientationProperty();
    private final StyleOrganizer<FXSeparator> styleOrganizer;
    private FXToolbox toolbox;

    public FXSeparator(@Nullable UINodeOwner owner) {
        FXControl.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_SEPARATOR);
        getStyleClass().add(STYLE_CLASS);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.SEPARATOR_16;
    }

    @Override
    public double getDefaultMaxWidth() {
        // Integer.MAX_VALUE widened to double, so by default the separator may stretch to any
        // width its parent offers; height below works the same way.
        return Integer.MAX_VALUE;
    }

    @Override
    public double getDefaultMaxHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onUIContextChanged() {

    }

    @Override
    public void onAttachToSurface() {
        this.install();
        this.installToolbox();
    }

    @Override
    public void onDetachFromSurface() {
        this.uninstall();
        this.uninstallToolbox();
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        // Creates the toolbox on the first call and reuses it afterwards; getToolbox returns null
        // until this has run once.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public @NotNull StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public NotNullProperty<Orientation> propOrientation() {
        return orientationProp;
    }

    private final class OrientationProperty extends ChangeAwareNotNullProperty<Orientation> {
        private OrientationProperty() {
            super(Orientation.VERTICAL);
            // changed fires only when the value changes, so the JavaFX side is set here to match
            // the initial VERTICAL value; otherwise the JavaFX default of horizontal would stand
            // until the first change.
            FXSeparator.this.setOrientation(javafx.geometry.Orientation.VERTICAL);
        }

        @Override
        protected void changed(@NotNull Orientation oldValue, @NotNull Orientation newValue) {
            // Any horizontal framework value becomes HORIZONTAL, and everything else becomes
            // VERTICAL.
            FXSeparator.this.setOrientation(orientationProp.get().isHorizontal() ? javafx.geometry.Orientation.HORIZONTAL : javafx.geometry.Orientation.VERTICAL);
        }
    }

}
