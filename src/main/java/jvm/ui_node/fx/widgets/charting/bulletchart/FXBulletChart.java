/*
 * Concrete bullet chart control. It adds an orientation property, defaulting to horizontal, to the
 * FXChart base and creates an FXBulletChartSkin as its skin. It starts with a model whose actual
 * and target values are both Int32.ZERO.
 */
package jvm.ui_node.fx.widgets.charting.bulletchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.FXChart;
import jvm.ui_node.uinode.fx.control.FXControl;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UIBulletChart;
import ln.ui_node.report.bullet.BulletChartModel;
import ln.ui_node.report.bullet.DefaultBulletChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXBulletChart<T extends NumericData<T>> extends FXChart<BulletChartModel<T>> implements UIBulletChart<T>, FXControl {

    private final NotNullProperty<Orientation> orientation = new SimpleNotNullProperty<>(Orientation.HORIZONTAL);

    public FXBulletChart(@Nullable final UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_BULLET_CHART);
    }

    @NotNull
    @Override
    public NotNullProperty<Orientation> propOrientation() {
        return orientation;
    }

    @NotNull
    @Override
    protected LNSkin createSkin() {
        return new FXBulletChartSkin<T>(this);
    }

    @NotNull
    @Override
    protected BulletChartModel<T> createEmptyChartModel() {
        // Int32.ZERO is cast through raw NumericData to T, an unchecked cast. The default model
        // therefore holds Int32 values whatever T is.
        return new DefaultBulletChartModel<T>((T) (NumericData) Int32.ZERO, (T) (NumericData) Int32.ZERO);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.CHART_PIE_16;
    }
}
