/*
 * Couples a JavaFX DoubleProperty with an ln int property. The int side holds the FX value after
 * rounding with the given RoundingMethod, and the FX side receives the int as a whole double.
 * While its sync group is set, changes on either side are passed on, and syncGroupSet first pushes
 * the int to the FX side.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;

import ln.base_binding.int32.AbstractIntProperty;
import ln.ui_data.RoundingMethod;

import org.jetbrains.annotations.NotNull;

final class DoubleToIntRoundingSync extends AbstractIntProperty {
    private final DoubleProperty property;
    private final InvalidationListener propertyListener = observable -> pullFromProperty();
    private final ln.base_binding.InvalidationListener selfListener = value -> pushToProperty();
    private final RoundingMethod rounding;

    DoubleToIntRoundingSync(@NotNull DoubleProperty property, @NotNull RoundingMethod rounding){
        // The starting int is the current FX value passed through the rounding method.
        super(rounding.round(property.get()));
        this.property = property;
        this.rounding = rounding;
    }

    @Override
    public void syncGroupSet() {
        //discard old property value and apply own value
        pushToProperty();
        property.addListener(propertyListener);
        addInvalidationListener(selfListener);
    }

    @Override
    public void syncGroupReleased() {
        removeInvalidationListener(selfListener);
        property.removeListener(propertyListener);
    }

    private void pushToProperty(){
        double ownValue = get();
        double b = property.get();
        // Any FX value that differs from the int, such as 2.7 against an int of 3, is replaced by
        // 3.0.
        if(Double.compare(b, ownValue) != 0) {
            // Calling set on a bound JavaFX property fails, so the bound state is checked first
            // and reported as an illegal state.
            if(property.isBound()) throw new IllegalStateException("snh: unusable state occured. The fx delegate is not allowed to get bound.");
            property.set(ownValue);
        }
    }

    private void pullFromProperty(){
        int val = get();
        int roundedPropertyValue = rounding.round(property.get());
        if(val != roundedPropertyValue)
            set(roundedPropertyValue);
    }
}
