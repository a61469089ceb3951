/*
 * Defines the region contract shared by all charts: a title, a model and observable error
 * messages.
 */
package ln.ui_node.charting;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.Data;
import ln.base_data.i18n.UITextBlock;
import ln.ui_node.UIRegion;
import ln.ui_node.report.ChartModel;

import org.jetbrains.annotations.NotNull;

public interface UIChart<M extends ChartModel> extends UIRegion {

    @NotNull
    NotNullProperty<Data> propDiagramTitle();

    @NotNull
    NotNullProperty<M> propModel();

    /**
     * Implementations expose error text for callers to observe.
     */
    @NotNull
    ObservableNotNull<UITextBlock> getErrorMessages();
}
