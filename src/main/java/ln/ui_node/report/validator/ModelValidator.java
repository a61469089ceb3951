/*
 * Contract for chart model checks: implementations add messages to the given list and do not
 * return a result.
 */
package ln.ui_node.report.validator;

import java.util.List;

import ln.base_data.i18n.UIText;
import ln.ui_node.report.ChartModel;

import org.jetbrains.annotations.NotNull;

public interface ModelValidator<T extends ChartModel> {

	void validate(@NotNull T model, @NotNull List<UIText> messages);

}
