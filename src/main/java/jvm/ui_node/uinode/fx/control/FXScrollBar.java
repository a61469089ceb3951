/*
 * Adapts a JavaFX ScrollBar to UIScrollBar by keeping its own orientation, value and
 * visible-amount properties next to the FX ones. The value is linked to the FX value once in the
 * constructor and stays linked for the object's lifetime. The visible amount is linked only
 * between surface attach and detach. Orientation goes through an inner property that pushes each
 * change to the FX orientation, and the default maximum sizes depend on it. A fixed style class is
 * added alongside the style organizer.
 */
package jvm.ui_node.uinode.fx.control;

import javafx.scene.control.ScrollBar;

import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIScrollBar;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXScrollBar extends ScrollBar implements FXControl, UIScrollBar {

  /**
   * Added to every instance, so style sheets can target these bars apart from plain ScrollBars.
   */
  private static final String STYLE_CLASS = "ln-scrollBar";

  /**
   * Field initializers run before the constructor body, so the FX orientation is already vertical
   * when installDefaults is called.
   */
  private final NotNullProperty<Orientation> orientation = new OrientationProperty();

  private final StyleOrganizer<FXScrollBar> styleOrganizer;
  private FXToolbox toolbox;

  /**
   * Both start at 0 until the bridges link them to the FX properties.
   */
  private final DoubleProperty value = new SimpleDoubleProperty(0);
  private final DoubleProperty visibleAmount = new SimpleDoubleProperty(0);

  public FXScrollBar(@Nullable UINodeOwner owner) {
    FXControl.installDefaults(this, owner);

    styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_SCROLL_BAR);

    getStyleClass().add(STYLE_CLASS);

    // Linked here rather than on attach, so the value stays bridged even while the bar is
    // detached. Compare visibleAmount, which is linked only while attached.
    PropertyBridge.syncFXWithLN(valueProperty(), value);
  }

  @Override
  public @NotNull Symbol getSymbol() {
    return Symbol.DRILLDOWN_16;
  }

  @Override
  public void onAttachToSurface() {
    install();
    installToolbox();

    // Linked on each attach and cut again by unsyncFX on detach, so this bridge exists only while
    // the bar is on a surface.
    PropertyBridge.syncFXWithLN(visibleAmountProperty(), visibleAmount);
  }

  @Override
  public void onDetachFromSurface() {
    uninstall();
    uninstallToolbox();

    PropertyBridge.unsyncFX(visibleAmountProperty());
  }

  @Override
  public @NotNull StyleOrganizer<?> getStyleOrganizer() {
    return styleOrganizer;
  }
  
  @Override
  public @Nullable UIToolbox getToolbox() {
    return toolbox;
  }

  @Override
  public @NotNull UIToolbox createToolbox() {
    if (toolbox == null) {
      toolbox = new FXToolbox(this);
    }
    return toolbox;
  }

  @Override
  public double getDefaultMaxWidth() {
    return (orientation.get() == Orientation.VERTICAL) ? -Integer.MIN_VALUE : Integer.MAX_VALUE;
  }

  @Override
  public double getDefaultMaxHeight() {
    return (orientation.get() == Orientation.HORIZONTAL) ? Integer.MAX_VALUE : -1;
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @NotNull NotNullProperty<Orientation> propOrientation() {
    return orientation;
  }

  @Override
  public @NotNull DoubleProperty propValue() {
    return value;
  }

  @Override
  public @NotNull DoubleProperty propVisibleAmount() {
    return visibleAmount;
  }

  // -----------------------------------------------------------------------------------------------------------------

  private final class OrientationProperty extends ChangeAwareNotNullProperty<Orientation> {


    /**
     * A JavaFX ScrollBar defaults to horizontal, so without this call the FX bar would disagree
     * with the vertical starting value.
     */
    private OrientationProperty() {
      super(Orientation.VERTICAL);

      // keep the FX orientation in line with the initial value
      FXScrollBar.this.setOrientation(javafx.geometry.Orientation.VERTICAL);
    }

    @Override
    protected void changed(@NotNull Orientation oldOrientation, @NotNull Orientation newOrientation) {
      // Maps the library orientation onto JavaFX. Horizontal becomes HORIZONTAL, and any other
      // value becomes VERTICAL.
      FXScrollBar.this.setOrientation((orientation.get().isHorizontal())
          ? javafx.geometry.Orientation.HORIZONTAL : javafx.geometry.Orientation.VERTICAL);
    }
  }
}
