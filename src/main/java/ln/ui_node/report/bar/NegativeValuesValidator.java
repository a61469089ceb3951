/*
 * Adds one German message if any record's value is below zero, however many negative records there
 * are; zero values pass, and so does -0.0, since it does not compare below 0.
 */
package ln.ui_node.report.bar;

import java.util.List;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public class NegativeValuesValidator<T extends NumericData<T>>
        implements ModelValidator<BarChartModel<T>> {

    @Override
    public void validate(@NotNull BarChartModel<T> model, @NotNull List<UIText> messages) {
        if (model.propRecordSet().anyMatch(record -> record.getValue().doubleValue() < 0)) {
            messages.add(UIText.DE("Balkendiagramme sind f\u00fcr die Darstellung von negativen Werten nicht ausgelegt!"));
        }
    }
}
