/*
 * Declares the bullet chart contract: a fixed chart kind, an observable list of graduation bands,
 * actual and target values of one numeric type, and an orientation, all exposed as live properties
 * that callers read and write directly.
 */
package ln.ui_node.report.bullet;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.NumericData;
import ln.ui_data.Orientation;
import ln.ui_node.report.ChartModel;

import org.jetbrains.annotations.NotNull;

public interface BulletChartModel<T extends NumericData<T>> extends ChartModel {

    @NotNull
    BulletChartType getCharType();

    @NotNull
    W_ObservableList<Graduation> propGraduationList();

    @NotNull
    NotNullProperty<T> propActualValue();

    @NotNull
    NotNullProperty<T> propTargetValue();

    @NotNull
    NotNullProperty<Orientation> propOrientation();

}
