/*
 * Identity case of the converter wrapper: the JavaFX property holds the source's own values, and
 * each set writes straight through to the source.
 */
package jvm.ui_node.uinode.fx.binding;

import ln.base_binding.object.ObjectProperty;

public class FXObjectPropertyWrapper<T> extends FXObjectConverterPropertyWrapper<T,T> {

    public FXObjectPropertyWrapper(ObjectProperty<T> source) {
        super(source);
    }

    @Override
    protected void updateAPIProperty(ObjectProperty<T> p, T value) {
        p.set(value);
    }

    @Override
    protected final T toTarget(T t) {
        return t;
    }

}
