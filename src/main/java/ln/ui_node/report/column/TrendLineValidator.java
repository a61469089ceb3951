/*
 * Reports one message when the trend line is requested for more than one category without
 * stacking. This is the same condition BaseColumnChartModel uses to hide the line. Empty data and
 * a single series also hide it but are not reported here.
 */
package ln.ui_node.report.column;

import java.util.List;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

final class TrendLineValidator<T extends NumericData<T>> implements ModelValidator<OverTimeColumnChartModel<T>> {

    @Override
    public void validate(@NotNull final OverTimeColumnChartModel<T> model, @NotNull final List<UIText> consumer) {
        if (model.propShowTrendLine().isTrue() && model.propCategoryList().size() > 1 && !model.isStacked()) {
            final UIText message = UIText.DE("Bei der Darstellung von mehreren Kategorien kann die Trendlinie nur angezeigt werden, wenn als Darstellungsform das gestapelte Säulendiagramm gewählt ist!");
            consumer.add(message);
        }
    }
}
