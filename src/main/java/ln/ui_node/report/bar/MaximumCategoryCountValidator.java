/*
 * Appends a German message naming the limit when a bar chart has more categories than
 * MAX_NUM_CATEGORIES; a count equal to the limit passes, and the validator never throws.
 */
package ln.ui_node.report.bar;

import java.util.List;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public class MaximumCategoryCountValidator<T extends NumericData<T>>
        implements ModelValidator<BarChartModel<T>> {

    @Override
    public void validate(@NotNull BarChartModel<T> model, @NotNull List<UIText> messages) {
        if (model.propCategoryList().size() > BarChartModel.MAX_NUM_CATEGORIES) {
            messages.add(UIText.textDE("Maximal %1 Kategorien k\u00f6nnen mit Balkendiagrammen dargestellt werden!")
                    .param("%1", BarChartModel.MAX_NUM_CATEGORIES)
                    .build());
        }
    }
}
