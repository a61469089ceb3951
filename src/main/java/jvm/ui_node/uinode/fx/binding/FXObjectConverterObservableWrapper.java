/*
 * Exposes a source observable as a read-only JavaFX observable whose value is the converter
 * applied to the source's current value. Source invalidations become JavaFX change events. The
 * converter runs on every getValue, since nothing is cached.
 */
package jvm.ui_node.uinode.fx.binding;

import java.util.function.Function;

import javafx.beans.value.ObservableValueBase;

import ln.base_binding.ObservableValue;

public class FXObjectConverterObservableWrapper<S,T> extends ObservableValueBase<T> {

    private final ObservableValue<S> source;

    private final Function<S,T> converter;

    public FXObjectConverterObservableWrapper(ObservableValue<S> source, Function<S,T> converter) {
        this.source = source;
        this.converter = converter;
        // Registered directly with no removal method, so the source keeps this wrapper reachable.
        source.addInvalidationListener(value -> fireValueChangedEvent());
    }

    @Override
    public T getValue() {
        return converter.apply(source.getValueAsObject());
    }

}
