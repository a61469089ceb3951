/*
 * Mirrors a JavaFX BooleanProperty as an ln observable boolean that passes changes both ways while
 * its sync group is set. syncGroupSet first overwrites the FX property with this object's value,
 * then attaches one listener on each side, and syncGroupReleased detaches both. Each direction
 * writes only when the two values differ, so the echo of a write finds them equal and stops.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;

import ln.base_binding.bool.W_AbstractObservableBoolean;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

final class BooleanPropertySync extends W_AbstractObservableBoolean {

    private final BooleanProperty property;
    private final InvalidationListener propertyListener = observable -> pullFromProperty();
    private final ln.base_binding.InvalidationListener selfListener = value -> pushToProperty();

    BooleanPropertySync(@NotNull BooleanProperty property){
        super(property.get());
        this.property = property;
    }

    @Override
    public void syncGroupSet() {
        //discard old property value and apply own value
        pushToProperty();
        // Listeners are attached only after the push, so that first push does not call back into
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
        Bool ownValue = getValueAsObject();
        if(property.get() != ownValue.booleanValue())
            property.set(ownValue.booleanValue());
    }

    private void pullFromProperty(){
        boolean val = property.get();
        if(getValueAsObject().booleanValue() != val)
            set(val);
    }
}
