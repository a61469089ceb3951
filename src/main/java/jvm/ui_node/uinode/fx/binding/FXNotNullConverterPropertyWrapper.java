/*
 * Two-way bridge between a not-null source property and a nullable JavaFX object property. Source
 * changes go through toTarget and are stored here. Values set on the JavaFX side are stored, then
 * written back: null becomes the configured nullValue, and anything else goes to the subclass's
 * updateNotNullAPIProperty. Call uninstall to stop following the source.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.beans.property.SimpleObjectProperty;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;

import org.jetbrains.annotations.NotNull;

public abstract class FXNotNullConverterPropertyWrapper<S, T> extends SimpleObjectProperty<T> {

    private final NotNullProperty<S> source;

    /**
     * JavaFX's setValue routes through the overridden set, so a converted source value is also
     * pushed back to the source.
     */
    private final ValueChangeListener<S> sourceListener = (observable, oldValue, newValue) -> setValue(toTarget(newValue));

    private final S nullValue;

    public FXNotNullConverterPropertyWrapper(@NotNull NotNullProperty<S> source, @NotNull S nullValue) {
        this.source = source;
        this.nullValue = nullValue;
        // Syncs the current value before listening, so the JavaFX side starts equal to the source.
        // This passes through set and writes back as well.
        setValue(toTarget(source.get()));
        source.addChangeListener(sourceListener);
    }

    protected abstract void updateNotNullAPIProperty(@NotNull NotNullProperty<S> p, @NotNull T value);

    protected abstract T toTarget(@NotNull S source);

    public final void uninstall() {
        source.removeChangeListener(sourceListener);
    }

    @Override
    public final void set(T newValue) {
        super.set(newValue);
        pushToSource(source, newValue);
    }

    /**
     * A not-null property cannot take null, so a cleared JavaFX value is stored as nullValue
     * instead.
     */
    private void pushToSource(NotNullProperty<S> p, T value) {
        if (value == null) {
            p.set(nullValue);
        } else {
            updateNotNullAPIProperty(p, value);
        }
    }

}
