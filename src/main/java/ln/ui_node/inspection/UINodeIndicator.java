/*
 * Contract for an indicator that marks a UI node at given coordinates, shows its layout data,
 * overlay and value rows, toggles line visibility and can be cleared.
 */
package ln.ui_node.inspection;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_data.other.Bool;
import ln.ui_layout.LayoutComponent;
import ln.ui_node.UINode;

public interface UINodeIndicator {
    void clear();

    void showIndicator(UINode node, double x, double y);

    double[] getAbsoluteNodeCoords();

    void toggleLineVisibility(Bool visible);

    void showLayoutData(
            UINode node,
            LayoutComponent layoutData,
            Bool showOverlay,
            W_ObservableList<UINode.ValueRow> valueRows,
            double[] ownPrefDimensions);
}
