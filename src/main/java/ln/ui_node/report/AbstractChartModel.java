/*
 * Runs a fixed list of validators over a chart model and gathers the messages they produce into
 * one list.
 */
package ln.ui_node.report;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ln.base_data.i18n.UIText;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public class AbstractChartModel implements ChartModel {

    private final List<ModelValidator> validators;

    protected AbstractChartModel(ModelValidator... validators) {
        // Arrays.asList wraps the varargs array as a fixed-size list, so validators cannot be
        // added or removed after construction; passing none gives an empty list.
        this.validators = Arrays.asList(validators);
    }

    @NotNull
    @Override
    public final List<UIText> validateModel() {
        List<UIText> validations = new ArrayList<>();
        // Each validator gets this model and the shared list and appends its own messages, in
        // constructor order; with no validators the returned list is empty.
        validators.forEach(validator -> validator.validate(this, validations));
        return validations;
    }

}
