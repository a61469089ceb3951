/*
 * One-way mirror of a JavaFX read-only double property into an ln double property. It starts with
 * the source's value and then copies each new value until uninstall removes the listener.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ChangeListener;

import ln.base_binding.float64.AbstractDoubleProperty;

import org.jetbrains.annotations.NotNull;

public class LNReadonlyDoublePropertyWrapper extends AbstractDoubleProperty  {
    
    private final ReadOnlyDoubleProperty source;
    
    /**
     * A JavaFX double property reports its values as boxed Doubles, so the cast from Number holds.
     */
    private final ChangeListener<Number> listener = (observable, oldValue, newValue) -> set((Double) newValue);
    
    public LNReadonlyDoublePropertyWrapper(@NotNull ReadOnlyDoubleProperty source) {
        super(source.getValue());
        this.source = source;
        this.source.addListener(listener);
    }
    
    public final void uninstall() {
        source.removeListener(listener);
    }
    
}
