/*
 * Contract for a chart model that reports its validation problems as a list of localized messages.
 */
package ln.ui_node.report;

import java.util.List;

import ln.base_data.i18n.UIText;

import org.jetbrains.annotations.NotNull;

public interface ChartModel {

    @NotNull
    List<UIText> validateModel();

}
