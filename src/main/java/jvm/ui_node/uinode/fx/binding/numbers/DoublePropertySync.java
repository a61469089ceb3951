/*
 * Mirrors a JavaFX DoubleProperty as an ln double property that passes changes both ways while its
 * sync group is set. syncGroupSet pushes this value to the FX side before attaching listeners, and
 * syncGroupReleased removes them again.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;

import ln.base_binding.float64.AbstractDoubleProperty;

import org.jetbrains.annotations.NotNull;

final class DoublePropertySync extends AbstractDoubleProperty{
    private final DoubleProperty property;
    private final InvalidationListener propertyListener = observable -> pullFromProperty();
    private final ln.base_binding.InvalidationListener selfListener = value -> pushToProperty();

    DoublePropertySync(@NotNull DoubleProperty property){
        super(property.get());
        this.property = property;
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
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so a NaN value
        // is written once and its echo ends here instead of looping.
        if(Double.compare(ownValue, property.get()) != 0)
            property.set(ownValue);
    }

    private void pullFromProperty(){
        double val = property.get();
        if(Double.compare(val, get()) != 0)
            set(val);
    }
}
