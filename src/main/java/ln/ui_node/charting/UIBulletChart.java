/*
 * Describes a bullet chart: a plain chart with an orientation, without the XY legend or axis
 * settings.
 */
package ln.ui_node.charting;

import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.report.bullet.BulletChartModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UIBulletChart<T extends NumericData<T>> extends UIChart<BulletChartModel<T>> {

    @NotNull
    NotNullProperty<Orientation> propOrientation();

    /**
     * Redeclares the title and model accessors with the bullet chart's own generic model type.
     */
    @NotNull
    @Override
    NotNullProperty<Data> propDiagramTitle();

    @NotNull
    @Override
    NotNullProperty<BulletChartModel<T>> propModel();

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {
        UIChart.super.registerStyleOperations(map);
        map.put(
            StyleIdentifiers.STYLE_PROPERTY_ORIENTATION,
            (StyleOperation) data -> propOrientation().set((Orientation) data)
        );
    }
}
