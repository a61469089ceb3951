/*
 * Wraps a JavaFX ObservableBooleanValue as a library invalidatable boolean. Each JavaFX change
 * marks it invalid, and validateValue later reads the current value back from the source.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.value.ObservableBooleanValue;

import ln.base_binding.bool.R_InvalidatableBoolean;

import org.jetbrains.annotations.NotNull;

final class BooleanValueAdapter extends R_InvalidatableBoolean {
    private final ObservableBooleanValue source;

    BooleanValueAdapter(@NotNull ObservableBooleanValue source) {
        this.source = source;
        source.addListener((observable, oldValue, newValue) -> markInvalid());
    }

    @Override
    protected boolean validateValue() {
        return source.getValue();
    }
}
