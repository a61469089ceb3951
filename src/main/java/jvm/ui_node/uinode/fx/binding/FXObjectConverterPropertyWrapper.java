/*
 * Two-way bridge between a nullable source ObjectProperty and a JavaFX object property. Source
 * changes are converted with toTarget and stored. Values set on the JavaFX side are stored, then
 * handed unchanged to the subclass's updateAPIProperty. Call uninstall to stop following the
 * source.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.beans.property.SimpleObjectProperty;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.object.ObjectProperty;

public abstract class FXObjectConverterPropertyWrapper<S, T> extends SimpleObjectProperty<T> {

    private final ObjectProperty<S> source;

    private final ValueChangeListener<S> sourceListener = (observable, oldValue, newValue) -> setValue(toTarget(newValue));

    public FXObjectConverterPropertyWrapper(ObjectProperty<S> source) {
        this.source = source;
        // Initial sync through setValue, which reaches set and so also calls updateAPIProperty.
        setValue(toTarget(source.get()));
        source.addChangeListener(sourceListener);
    }

    /**
     * Unlike the not-null variant, there is no null mapping here, so value may be null.
     */
    protected abstract void updateAPIProperty(ObjectProperty<S> p, T value);

    protected abstract T toTarget(S s);

    public final void uninstall() {
        source.removeChangeListener(sourceListener);
    }

    @Override
    public final void set(T newValue) {
        super.set(newValue);
        updateAPIProperty(source, newValue);
    }

}
