/*
 * Split pane handler whose children are themselves parent handlers, with an orientation property
 * and a writable observable list of divider positions held as Double values.
 */
package ln.ui_node.perspective_pane.handler;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.Orientation;
import ln.ui_node.perspective_pane.UIPerspectiveSplitPane;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;

public interface SplitPaneNodeHandler extends ParentHandler<SplitPaneContainer, ParentHandler, UIPerspectiveSplitPane> {
    NotNullProperty<Orientation> propOrientation();

    W_ObservableList<Double> propDividerPositions();
}
