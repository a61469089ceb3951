/*
 * Spinner control holding two not-null properties: the SpinnerModel that supplies and steps
 * through values, and the current value. The value starts at the model's default value. The skin
 * it creates shows the value and, on arrow clicks, asks the model for the previous or next one.
 */
package jvm.ui_node.fx.widgets.spinner;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.spinner.SpinnerModel;
import ln.ui_node.control.spinner.UISpinner;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXSpinner<T extends Data> extends LNControl implements UISpinner<T> {

    private final NotNullProperty<SpinnerModel<T>> model;
    private final NotNullProperty<T> value;

    public FXSpinner(@Nullable UINodeOwner owner, SpinnerModel<T> model) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_SPINNER);
        this.model = new SimpleNotNullProperty<>(model);
        // The value is seeded only from the constructor's model; setting a new model later leaves
        // the current value unchanged.
        this.value = new SimpleNotNullProperty<>(model.getDefaultValue());
    }

    @Override
    public NotNullProperty<SpinnerModel<T>> propModel() { return model; }

    @Override
    public NotNullProperty<T> propValue() { return value; }

    @Override
    public @NotNull Symbol getSymbol() { return Symbol.STAR_BLUE_16; }

    @Override
    protected @NotNull LNSkin createSkin() {
        return new FXSpinnerSkin<>(this);
    }
}
