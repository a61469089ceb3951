/*
 * Gives the position and size of a column or row by its index.
 */
package jvm.ui_node.uinode.fx.control.grid.body.skin;

public interface BoundKnowledge {
    double getColumnX(int column);
    double getColumnWidth(int column);

    double getRowY(int row);
    double getRowHeight(int row);

}
