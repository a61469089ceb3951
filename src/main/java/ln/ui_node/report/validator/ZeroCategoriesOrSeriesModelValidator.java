/*
 * Adds a message when the model has no categories and another when it has no series.
 */
package ln.ui_node.report.validator;

import java.util.List;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

public final class ZeroCategoriesOrSeriesModelValidator<T extends NumericData<T>> implements ModelValidator<XYChartModel<T>> {
	@Override
	public void validate(@NotNull XYChartModel<T> model, @NotNull List<UIText> messages) {
		// The two checks are independent, so an empty model gets both messages.
		if (model.propCategoryList().isEmpty()) messages.add(UIText.DE("Es sind keine Kategorien definiert!"));
		if (model.propSeriesList().isEmpty()) messages.add(UIText.DE("Es sind keine Serien definiert!"));
	}
}
