/*
 * Positions grid cells and their divider lines inside a clipped, scrollable area, using geometry
 * from the grid skin's layout controller and scroll offsets from the grid cache. The grid code
 * feeds the area through addCell, addLine and the visible-interval setters. invalidate wipes that
 * state, keeps only a docked editing or lead-selected cell, and hands back the removed nodes. On
 * each layout pass every cell and line child is placed from the current scroll offsets, and a cell
 * whose coordinate has left the content clears the selection instead.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.pillar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.AbstractLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.AbstractSimpleGridLayoutController;

import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

/*
 * This is a 'normal' layout container that positions its cells and lines by the grid's layout controller.
 */
public class PillarArea extends Region {

    /**
     * Visible rows and columns start EMPTY and go back to EMPTY on every invalidate, until the
     * setters are called again.
     */
    private Interval visibleRows = Interval.EMPTY;
    private Interval visibleColumns = Interval.EMPTY;
    /**
     * Row pairs only accumulate through addRowPairs, so invalidate must clear them first, or stale
     * pairs would stay listed with the new ones.
     */
    private final List<RowPair> visibleRowPairs = new ArrayList<>();
    private final FXSimpleGridSkin skin;
    private final AbstractSimpleGridLayoutController layoutController;


    PillarArea(@NotNull FXSimpleGridSkin skin) {
        // Region pixel snapping is off; layoutChildren instead snaps the scroll offsets itself
        // with GridUtil.snapSize.
        super.setSnapToPixel(false);
        this.skin = skin;
        this.layoutController = skin.getLayoutController();
        // clip scrolled cells at the bounds of this area:
        initClip();
    }


    @Override
    protected void layoutChildren() {

        // The offsets are negated so content moves against the scroll: with an x scroll offset of
        // 30 a column at x 100 is drawn at 70.
        final double xOffset = -GridUtil.snapSize(skin.getGridCache().getXScrollOffset());
        final double yOffset = -GridUtil.snapSize(skin.getGridCache().getYScrollOffset());

        // Only cells and horizontal or vertical lines are positioned; any other child keeps its
        // current place.
        for (Node child : getChildrenUnmodifiable()) {
            if (child instanceof FXGridCell) {
                layoutCell((FXGridCell) child, xOffset, yOffset);
            }
            else if (child instanceof HorizontalLine) {
                layoutHorizontalLine((HorizontalLine) child, yOffset);
            }
            else if (child instanceof VerticalLine) {
                layoutVerticalLine((VerticalLine) child, xOffset);
            }
        }

    }


    public Collection<? extends Node> invalidate() {
        visibleRows = Interval.EMPTY;
        visibleRowPairs.clear();
        visibleColumns = Interval.EMPTY;
        // The list starts as a copy of all children, taken before any are removed; each kept cell
        // is then taken out of it, so it ends as exactly the removed nodes.
        ArrayList<Node> nodesToRemove = new ArrayList<>(getChildren());
        CellCoordinate editingCellCoordinate = skin.getSkinnable().getEditModel().getEditingCellCoordinate();
        CellCoordinate leadSelectedCoordinate = skin.getSkinnable().getSelectionModel().getLeadSelectedCell().get();
        // With neither an editing nor a lead-selected coordinate, every child goes; otherwise a
        // docked cell at one of those coordinates survives, so it keeps its node and state across
        // the rebuild.
        if (editingCellCoordinate.nonEmpty() || leadSelectedCoordinate.nonEmpty()) {
            getChildren().removeIf(node -> {
                if (node instanceof FXGridCell) {
                    final FXGridCell cell = (FXGridCell) node;
                    if (cell.isDocked()) {
                        final CellCoordinate location = cell.getLocation();
                        if (location.equals(editingCellCoordinate) || location.equals(leadSelectedCoordinate)) {
                            nodesToRemove.remove(node);
                            return false;
                        }
                    }
                }
                return true;
            });
        }
        else {
            getChildren().clear();
        }
        return nodesToRemove;
    }


    public void addCell(@NotNull FXGridCell cell) {
        // A cell kept by invalidate is still a child and is not added a second time, and a cell
        // that has any other parent is not moved here; style registration happens on every call
        // either way.
        if (cell.getParent() == null) {
            getChildren().add(cell);
        }
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(skin.getSkinnable(), cell);
    }


    public Interval getVisibleRows() {
        return visibleRows;
    }


    public List<RowPair> getVisibleRowPairs() {
        return visibleRowPairs;
    }


    void setVisibleRows(Interval visibleRows) {
        this.visibleRows = visibleRows;
    }


    Interval getVisibleColumns() {
        return visibleColumns;
    }


    void addRowPairs(List<RowPair> rowPairs) {
        this.visibleRowPairs.addAll(rowPairs);
    }


    void addLine(@NotNull AbstractLine<?> line) {
        // Lines are inserted at index 0 so they are painted beneath the cells, which come later in
        // the child list.
        getChildren().add(0, line);
    }


    void setVisibleColumns(Interval visibleColumns) {
        this.visibleColumns = visibleColumns;
    }


    private void layoutHorizontalLine(HorizontalLine horizontalLine, double yOffset) {
        // layout divider to match the cell layout, see {@link #layoutCell}:
        final int row = horizontalLine.getLocation().getOver();
        final double width = getWidth();
        // The divider sits half its stroke width, floored, below the end of the row: row end 40, y
        // offset -10 and stroke 3 give 30 + 1 = 31.
        final double endOfRow = layoutController.getEndOfRow(row) + yOffset;
        horizontalLine.setStartX(0);
        horizontalLine.setEndX(width);
        horizontalLine.setStartY(0);
        horizontalLine.setEndY(0);
        layoutInArea(
                horizontalLine, 0, endOfRow + Math.floor(horizontalLine.getStrokeWidth() / 2),
                width, 0, 0, HPos.CENTER, VPos.CENTER);
    }


    private void layoutVerticalLine(VerticalLine verticalLine, double xOffset) {
        final double height = getHeight();
        final int column = verticalLine.getLocation().getLeft();
        // The line sits at the right edge of its left column: x 100, width 50 and x offset -30
        // give 120, and a stroke of 2 adds 1 for 121.
        final double startX = layoutController.getColumnX(column) + layoutController.getColumnWidth(column) + xOffset;
        verticalLine.setStartX(0);
        verticalLine.setEndX(0);
        verticalLine.setStartY(0);
        verticalLine.setEndY(height);
        layoutInArea(
                verticalLine, startX + Math.floor(verticalLine.getStrokeWidth() / 2), 0,
                0, height, 0, HPos.CENTER, VPos.CENTER);
    }


    private void layoutCell(final FXGridCell cell, final double xOffset, final double yOffset) {
        final int row = cell.getLocation().getRow();
        final int column = cell.getLocation().getColumn();
        if (skin.getSkinnable().getContentModel().isInside(cell.getLocation())) {
            final Insets padding = skin.getSkinnable().getPadding();
            // Each cell is as wide as the whole grid minus its left and right padding, not its
            // column: a 300 wide grid with padding 5 on each side gives 290.
            final double w = skin.getSkinnable().getWidth() - padding.getLeft() - padding.getRight();
            final double h = layoutController.getRowHeight(row);
            cell.resizeRelocate(layoutController.getColumnX(column) + xOffset, layoutController.getRowY(row) + yOffset, w, h);
        }
        else {
            // the cell's coordinate lies outside the content, so clear the selection:
            skin.getSkinnable().getSelectionManager().requestClearSelection(false);
        }
    }


    private void initClip() {
        Rectangle rect = new Rectangle();
        rect.setSmooth(false);
        setClip(rect);
        // The clip follows the area's size, so scrolled cells are cut off at its bounds, and any
        // resize of the clip asks the parent for a new layout.
        rect.widthProperty().bind(widthProperty());
        rect.heightProperty().bind(heightProperty());
        rect.heightProperty().addListener((observable, oldHeight, newHeight) -> requestParentLayout());
        rect.widthProperty().addListener((observable, oldWidth, newWidth) -> requestParentLayout());
    }


}
