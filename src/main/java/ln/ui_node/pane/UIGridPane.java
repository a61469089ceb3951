/*
 * Declares a grid pane whose children carry their grid position in their own layout properties
 * store; add inserts a child and records its row, column and optional spans, while gaps, alignment
 * and per-index row and column constraints live on the pane.
 */
package ln.ui_node.pane;

import com.lucanet.binding.collection.map.W_ObservableMap;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.ui_layout.ColumnConstraints;
import ln.ui_layout.GridLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.RowConstraints;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;

public interface UIGridPane extends UIPane, UIContainer<UINode> {

    @NotNull
    static UIGridPane create() {
        return UINodeService.get().getNodeFactory().newGridPane(null);
    }

    public default void add(int row, int column, @NotNull UINode child) {
        // The child is injected into the children first and its row and column are written after
        // that; the argument order is row before column.
        propContainerChildren().inject(child);
        GridLayout.setRowIndex(child.getLayoutPropertiesStore(), row);
        GridLayout.setColumnIndex(child.getLayoutPropertiesStore(), column);
    }

    /**
     * Same as the three-argument add, and also stores row and column spans; for example, add(1, 2,
     * 2, 1, n) puts n at row 1, column 2, spanning two rows and one column.
     */
    public default void add(int row, int column, int rowSpan, int columnSpan, @NotNull UINode child) {
        propContainerChildren().inject(child);
        GridLayout.setRowIndex(child.getLayoutPropertiesStore(), row);
        GridLayout.setColumnIndex(child.getLayoutPropertiesStore(), column);
        GridLayout.setRowSpan(child.getLayoutPropertiesStore(), rowSpan);
        GridLayout.setColumnSpan(child.getLayoutPropertiesStore(), columnSpan);
    }


    @NotNull
    IntProperty propHGap();

    @NotNull
    IntProperty propVGap();

    @NotNull
    NotNullProperty<LayoutAlignment> propAlign();

    @NotNull
    W_ObservableMap<Integer, RowConstraints> propRowConstraints();

    @NotNull
    W_ObservableMap<Integer, ColumnConstraints> propColumnConstraints();
}
