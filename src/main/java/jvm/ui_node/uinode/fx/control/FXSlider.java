/*
 * Adapts a JavaFX Slider to the UISlider interface by keeping the slider's settings in framework
 * properties. These are connected to the JavaFX properties only while the control is attached to a
 * surface. The constructor seeds the range, tick spacing and chosen value from a SliderModel.
 * Attach syncs the value and binds the other settings, sets a block increment of 1 and, when the
 * model has tick labels, installs a label formatter; detach removes each link. Increment and
 * decrement actions step the chosen value by the block increment, clamped to the range.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.scene.control.Slider;
import javafx.util.StringConverter;

import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.data.SliderModel;
import ln.ui_node.control.chooser.data.UISlider;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXSlider extends Slider implements FXControl, UISlider {

    private FXToolbox toolbox = null;
    private final SliderModel model;

    private final StyleOrganizer<FXSlider> styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_SLIDER);
    private final NotNullProperty<Orientation> orientationProp = new OrientationProperty();
    private final DoubleProperty chosenValue = new SimpleDoubleProperty(0.0);
    private final DoubleProperty majorTickUnit = new SimpleDoubleProperty(10.0);
    /**
     * With the default major unit of 10 and 9 minor ticks, minor ticks fall every 1.0 between
     * major ones, since 10 / (9 + 1) = 1.
     */
    private final IntProperty minorTickCount = new SimpleIntProperty(9);
    private final DoubleProperty minValue = new SimpleDoubleProperty(0.0);
    private final DoubleProperty maxValue = new SimpleDoubleProperty(100.0);
    private final W_ObservableBoolean showTicks = W_ObservableBoolean.of(true);
    private final W_ObservableBoolean showTickLabels = W_ObservableBoolean.of(true);
    private final W_ObservableBoolean snapToTicks = W_ObservableBoolean.of(true);

    /**
     * Both actions are inner classes of this slider, so each one acts on this slider's chosen
     * value.
     */
    private final RList<Action> actions = IList.of(
            new IncrementAction(SLIDER_INCREMENT),
            new DecrementAction(SLIDER_DECREMENT)
    );

    public FXSlider(@Nullable UINodeOwner owner, SliderModel sliderModel) {
        FXControl.installDefaults(this, owner);
        this.model = sliderModel;
        // Copies the model's current values once; this class binds none of these local properties
        // to the model.
        minValue.set(model.propMinValue().get());
        maxValue.set(model.propMaxValue().get());
        majorTickUnit.set(model.propMajorTickUnit().get());
        minorTickCount.set(model.propMinorTickCount().get());
        // The chosen value starts at the model's minimum, so a fresh slider sits at the lower end
        // of its range.
        chosenValue.set(model.propMinValue().get());
        setFocusTraversable(true);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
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
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public DoubleProperty propMinValue() {
        return minValue;
    }

    @Override
    public DoubleProperty propMaxValue() {
        return maxValue;
    }

    @Override
    public DoubleProperty propChosenValue() {
        return chosenValue;
    }

    @Override
    public W_ObservableBoolean propSnapToTicks() {
        return snapToTicks;
    }

    @Override
    public W_ObservableBoolean propShowTickLabels() {
        return showTickLabels;
    }

    @Override
    public W_ObservableBoolean propShowTicks() {
        return showTicks;
    }

    @Override
    public DoubleProperty propMajorTickUnit() {
        return majorTickUnit;
    }

    @Override
    public IntProperty propMinorTickCount() {
        return minorTickCount;
    }

    @Override
    public @NotNull NotNullProperty<Orientation> propOrientation() {
        return orientationProp;
    }

    @Override
    public void onAttachToSurface() {
        this.install();
        this.installToolbox();
        // Only the value goes through syncFXWithLN; the other settings go through bindFXToLN, and
        // onDetachFromSurface releases them with unsyncFX and unbind respectively.
        PropertyBridge.syncFXWithLN(valueProperty(), chosenValue);
        PropertyBridge.bindFXToLN(minProperty(), minValue);
        PropertyBridge.bindFXToLN(maxProperty(), maxValue);
        PropertyBridge.bindFXToLN(majorTickUnitProperty(), majorTickUnit);
        PropertyBridge.bindFXToLN(minorTickCountProperty(), minorTickCount);
        PropertyBridge.bindFXToLN(showTickMarksProperty(), showTicks);
        PropertyBridge.bindFXToLN(showTickLabelsProperty(), showTickLabels);
        PropertyBridge.bindFXToLN(snapToTicksProperty(), snapToTicks);
        // Fixes the step used by the increment and decrement actions at 1.0; before the first
        // attach, the JavaFX default block increment of 10 applies.
        blockIncrementProperty().set(1.0);
        // The formatter is installed only when the model supplies tick labels; otherwise JavaFX
        // shows the numeric tick values.
        if (!(this.model.propTickLabels().isEmpty())) {
            this.setLabelFormatter(new StringConverter<Double>() {
                @Override
                public String toString(Double object) {
                    // Rounds the tick value to an index into the model's tick labels; for example,
                    // a tick at 2.0 shows the third label.
                    return model.propTickLabels().get((int) Math.round(object)).toString();
                }

                @Override
                public Double fromString(String string) {
                    return 0.0;
                }
            });
        }
    }

    @Override
    public void onDetachFromSurface() {
        this.uninstall();
        this.uninstallToolbox();
        // Each link made in onAttachToSurface is released here, so a detached slider no longer
        // follows its framework properties.
        PropertyBridge.unsyncFX(this.valueProperty());
        this.minProperty().unbind();
        this.maxProperty().unbind();
        this.showTickMarksProperty().unbind();
        this.showTickLabelsProperty().unbind();
        this.snapToTicksProperty().unbind();
        this.majorTickUnitProperty().unbind();
        this.minorTickCountProperty().unbind();
    }

    @Override
    public @NotNull RList<Action> actionList() {
        return actions;
    }

    private void incrementValue() {
        // Clamps at the maximum: with a chosen value of 99.5, a block increment of 1.0 and a max
        // of 100, the sum 100.5 exceeds the max, so the value becomes exactly 100.
        if (this.propChosenValue().get() + this.getBlockIncrement() <= maxValue.get()) {
            this.propChosenValue().set(this.propChosenValue().get() + this.getBlockIncrement());
        } else {
            this.propChosenValue().set(maxValue.get());
        }
    }

    private void decrementValue() {
        // Clamps at the minimum: a chosen value of 0.4 minus 1.0 gives -0.6, which is below a min
        // of 0, so the value becomes 0.
        if (this.propChosenValue().get() - this.getBlockIncrement() >= minValue.get()) {
            this.propChosenValue().set(this.propChosenValue().get() - this.getBlockIncrement());
        } else {
            this.propChosenValue().set(minValue.get());
        }
    }

    private final class OrientationProperty extends ChangeAwareNotNullProperty<Orientation> {
        private OrientationProperty() {
            super(Orientation.HORIZONTAL);
            // Sets the JavaFX orientation to match the initial HORIZONTAL value, because changed
            // runs only on later changes.
            FXSlider.this.setOrientation(javafx.geometry.Orientation.HORIZONTAL);
        }

        @Override
        protected void changed(@NotNull Orientation oldValue, @NotNull Orientation newValue) {
            FXSlider.this.setOrientation(orientationProp.get().isHorizontal() ? javafx.geometry.Orientation.HORIZONTAL : javafx.geometry.Orientation.VERTICAL);
        }
    }

    /**
     * Registered under SLIDER_INCREMENT in the actions list; executing it ignores the context and
     * raises the chosen value by one block.
     */
    private final class IncrementAction extends AbstractAction {

        private IncrementAction(ActionIdentifier identifier) {
            super(identifier);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            incrementValue();
        }

    }

    /**
     * Registered under SLIDER_DECREMENT; executing it lowers the chosen value by one block.
     */
    private final class DecrementAction extends AbstractAction {

        private DecrementAction(ActionIdentifier identifier) {
            super(identifier);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            decrementValue();
        }

    }

}
