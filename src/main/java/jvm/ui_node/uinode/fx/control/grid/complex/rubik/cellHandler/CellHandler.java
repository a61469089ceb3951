package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

/**
 * Responsible for correct layout of cells based on layout properties
 */
public interface CellHandler {

    void layoutChildren();
}
