/*
 * Mirrors a JavaFX IntegerProperty as an ln int property that passes changes both ways while its
 * sync group is set. syncGroupSet overwrites the FX value with this one, then listens on both
 * sides, and syncGroupReleased removes the listeners in reverse order. Each path writes only on a
 * difference, so the echo of a write finds equal values and does not write again.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.IntegerProperty;

import ln.base_binding.int32.AbstractIntProperty;

import org.jetbrains.annotations.NotNull;

final class IntegerPropertySync extends AbstractIntProperty {

    private final IntegerProperty property;
    private final InvalidationListener propertyListener = observable -> pullFromProperty();
    private final ln.base_binding.InvalidationListener selfListener = value -> pushToProperty();

    IntegerPropertySync(@NotNull IntegerProperty property){
        super(property.get());
        this.property = property;
    }

    @Override
    public void syncGroupSet() {
        //discard old property value and apply own value
        pushToProperty();
        // Listeners are attached only after the push, so that first push does not call
        // pullFromProperty.
        property.addListener(propertyListener);
        addInvalidationListener(selfListener);
    }

    @Override
    public void syncGroupReleased() {
        removeInvalidationListener(selfListener);
        property.removeListener(propertyListener);
    }

    private void pushToProperty(){
        int propertyValue = property.get(),
        ownValue = get();
        if(propertyValue != ownValue)
            property.set(ownValue);
    }

    private void pullFromProperty(){
        int val = get(),
        propertyValue = property.get();
        if(val != propertyValue)
            set(propertyValue);
    }
}
