/*
 * Renders one block of the complex grid as a clipped JavaFX region whose children are cells and
 * grid lines. A cell handler chosen by the RubikPos does the layout pass, adding nodes through
 * addCell and addLine and recording visible row and column intervals and pairs. invalidate resets
 * that state and strips children, keeping in place the cell being edited or resized and the line
 * being resized.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGridSkin;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.CellHandler;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.RubikPos;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.AbstractLine;

import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

public final class RubikArea extends Region {

    private final CellHandler cellHandler;
    /**
     * Both visible intervals start as Interval.EMPTY, and invalidate resets them to it; callers
     * fill them through the setters during layout.
     */
    private  Interval visibleRows = Interval.EMPTY;
    private  Interval visibleColumns = Interval.EMPTY;
    private final List<RowPair> visibleRowPairs = new ArrayList<>();
    private final List<ColumnPair> visibleColumnPairs = new ArrayList<>();
    private final FXComplexGridSkin skin;

    public RubikArea(@NotNull FXComplexGridSkin skin,@NotNull RubikPos pos) {
        super.setSnapToPixel(false);
        getStyleClass().add(pos.getStyleClass());
        this.skin = skin;
        this.cellHandler = pos.createCellHandler(this);
        initClip();
    }

    public Interval getVisibleRows() {
        return visibleRows;
    }

    public void setVisibleRows(Interval visibleRows) {
        this.visibleRows = visibleRows;
    }

    public Interval getVisibleColumns() {
        return visibleColumns;
    }

    public void setVisibleColumns(Interval visibleColumns) {
        this.visibleColumns = visibleColumns;
    }

    /**
     * Returns the live list, not a copy, and it stays filled until the next invalidate clears it.
     */
    public Iterable<RowPair> getVisibleRowPairs() {
        return visibleRowPairs;
    }

    public void addVisibleRowPair(RowPair pair) {
        this.visibleRowPairs.add(pair);
    }

    public void addVisibleRowPairs(List<RowPair> pairs) {
        this.visibleRowPairs.addAll(pairs);
    }

    public List<ColumnPair> getVisibleColumnPairs() {
        return visibleColumnPairs;
    }

    public void addVisibleColumnPair(ColumnPair pair) {
        this.visibleColumnPairs.add(pair);
    }
    public void addVisibleColumnPairs(List<ColumnPair> pairs) {
        this.visibleColumnPairs.addAll(pairs);
    }




    public Collection<? extends Node> invalidate() {
        this.visibleRows = Interval.EMPTY;
        this.visibleRowPairs.clear();
        this.visibleColumns = Interval.EMPTY;
        this.visibleColumnPairs.clear();

        // Snapshot of all current children; kept nodes are taken out of it below, so the returned
        // collection holds only the nodes removed from the region.
        ArrayList<Node> added = new ArrayList<>(getChildren());
        CellCoordinate editCell = getEditingCoordinate();
        CellCoordinate leadCell = getLeadCoordinate();
        CellCoordinate resizingCell = skin.getSkinnable().getResizingCell();
        AbstractLine<?> resizingLine = skin.getSkinnable().getResizingLine();

        // A non-empty lead coordinate only selects this node-by-node path; the keep test below
        // compares docked cells with the edit and resizing coordinates, not the lead.
        if (editCell.nonEmpty() || resizingCell.nonEmpty() || resizingLine != null || leadCell.nonEmpty()) {
            getChildren().removeIf(node -> {
                if (node instanceof FXGridCell) {
                    FXGridCell cell = (FXGridCell) node;
                    if (cell.isDocked()) {
                        CellCoordinate location = cell.getLocation();
                        if (location.equals(editCell) || location.equals(resizingCell)) {
                            added.remove(node);
                            return false;
                        }
                    }
                }
                if (node instanceof AbstractLine) {
                    if (node.equals(resizingLine)) {
                        added.remove(node);
                        return false;
                    }
                }
                return true;
            });
        }else {
            this.getChildren().clear();
        }
        return added;
    }

    @Override
    public void layoutInArea(Node child, double areaX, double areaY, double areaWidth, double areaHeight, double areaBaselineOffset, HPos halignment, VPos valignment) {
        super.layoutInArea(child, areaX, areaY, areaWidth, areaHeight, areaBaselineOffset, halignment, valignment);
    }

    public FXComplexGridSkin getSkin() {
        return skin;
    }

    @Override
    protected void layoutChildren() {
        cellHandler.layoutChildren();
    }

    void addCell(@NotNull FXGridCell cell) {
        // A cell that already has a parent, such as one kept by invalidate, is neither re-added
        // nor registered with the style document model again.
        if (cell.getParent() == null) {
            getChildren().add(cell);
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(skin.getSkinnable(), cell);
        }
    }

    void addLine(@NotNull AbstractLine<?> line) {
        AbstractLine<?> resizingLine = skin.getSkinnable().getResizingLine();
        // The resizing line survives invalidate as a child, so adding it again would put the same
        // node twice in the child list, which JavaFX rejects.
        boolean skip = resizingLine != null && line.equals(resizingLine);
        if (!skip) {
            // Index 0 puts each line at the front of the child list, so lines paint beneath the
            // cells.
            getChildren().add(0, line);
        }
    }

    private CellCoordinate getEditingCoordinate() {
        return skin.getSkinnable().getEditModel().getEditingCellCoordinate();
    }

    private CellCoordinate getLeadCoordinate() {
        return skin.getSkinnable().getSelectionModel().getLeadSelectedCell().get();
    }

    private void initClip() {
        Rectangle rectangle = new Rectangle();
        rectangle.setSmooth(false);
        setClip(rectangle);
        // Binding the clip to the region's size hides anything drawn outside its bounds, and the
        // size listeners ask the parent to lay out again whenever the width or height changes.
        rectangle.widthProperty().bind(widthProperty());
        rectangle.heightProperty().bind(heightProperty());
        rectangle.heightProperty().addListener((observable,oldValue,newValue)->{
            requestParentLayout();
        });
        rectangle.widthProperty().addListener((observable,oldValue,newValue)->{
            requestParentLayout();
        });
    }

}
