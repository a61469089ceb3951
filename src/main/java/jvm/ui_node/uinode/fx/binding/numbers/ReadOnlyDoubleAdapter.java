/*
 * Wraps a JavaFX read-only Number property as a library invalidatable double. Each property change
 * marks it invalid, and validateValue re-reads the property and converts its Number to a double.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.property.ReadOnlyProperty;

import ln.base_binding.float64.InvalidatableDouble;

import org.jetbrains.annotations.NotNull;

final class ReadOnlyDoubleAdapter extends InvalidatableDouble {
    private final ReadOnlyProperty<Number> source;

    ReadOnlyDoubleAdapter(@NotNull ReadOnlyProperty<Number> source) {
        this.source = source;
        source.addListener((observable, oldValue, newValue) -> markInvalid());
    }

    @Override
    protected double validateValue() {
        return source.getValue().doubleValue();
    }
}
