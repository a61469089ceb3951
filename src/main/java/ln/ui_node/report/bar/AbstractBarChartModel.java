/*
 * Provides the shared base for bar chart models. A package-only constructor hands the preferred
 * maximum and the validators to the XY model. A static factory fills a freshly supplied model with
 * data. Color steps and the multiple-series check come from the current sizes of the series and
 * category lists. Category tags are fixed to NIL for every index, and subclasses cannot change
 * this.
 */
package ln.ui_node.report.bar;

import com.lucanet.base.collection.JdkCollectionBridge;

import java.util.List;
import java.util.function.Supplier;

import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_node.report.AbstractXYChartModel;
import ln.ui_node.report.Category;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractBarChartModel<T extends NumericData<T>>
        extends AbstractXYChartModel<T>
        implements BarChartModel<T> {

    AbstractBarChartModel(@NotNull T prefMaxValue, ModelValidator... validators) {
        super(prefMaxValue, validators);
    }

    /**
     * Gets an empty model from the supplier, then injects series, then categories, then records; a
     * model that listens to these lists sees each injection in that order.
     */
    public static <M extends AbstractXYChartModel<T>, T extends NumericData<T>>
    M createChartModel(@NotNull Supplier<M> supplierFun,
                       @NotNull List<Series> series,
                       @NotNull List<Category> categories,
                       @NotNull List<Record<T>> records) {
        M m = supplierFun.get();
        m.propSeriesList().injectAll(JdkCollectionBridge.asYdkObjectIterable(series));
        m.propCategoryList().injectAll(JdkCollectionBridge.asYdkObjectIterable(categories));
        m.propRecordSet().injectAll(JdkCollectionBridge.asYdkObjectIterable(records));
        return m;
    }

    @Override
    public final @NotNull Identifier getCategoryTag(int index) {
        return Identifier.NIL;
    }

    @Override
    public int potentialColorSteps() {
        // With 3 series, each series gets a color step, giving 3; with a single series and 7
        // categories, each category gets one instead, giving 7.
        return hasMultipleSeries() ? propSeriesList().size() : propCategoryList().size();
    }

    @Override
    public boolean hasMultipleSeries() {
        return propSeriesList().size() > 1;
    }

}
