/*
 * A grid control that builds its edit, spanning, size and selection models around a given content
 * model and hands rendering to its own skin. Scroll requests arrive as pixel deltas and become
 * fractions of the layout's preferred size. Clipboard operations run through the content model.
 * Paste shifts copied cells so that the copied top-left cell lands on the lead selected cell,
 * writes only editable cells whose value differs, selects every target inside the grid and signals
 * one data change. Replacing the selection model also rebuilds the selection manager, so the two
 * always stay paired.
 */
package jvm.ui_node.uinode.fx.control.grid.simple;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.control.grid.body.DefaultSizeHandler;
import jvm.ui_node.uinode.fx.control.grid.body.SizeHandler;
import jvm.ui_node.uinode.fx.control.grid.interaction.focus.DefaultGridEditModel;
import jvm.ui_node.uinode.fx.control.grid.models.DefaultGridSpanningModel;

import ln.base_binding.Property;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.base_util.Util;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.impl.UIGridClipboardContent;
import ln.ui_node.control.grid.impl.UISimpleGrid;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridEditModel;
import ln.ui_node.control.grid.model.GridSelectionManager;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.grid.model.GridSelectionModel;
import ln.ui_node.control.grid.model.GridSpanningModel;
import ln.ui_node.control.grid.observer.SizeObserver;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXSimpleGrid extends AbstractFXGrid implements UISimpleGrid {

    private final GridEditModel editModel;
    /**
     * Not final because setSelectionModel replaces it together with selectionModel.
     */
    private GridSelectionManager selectionManager;

    private final GridSpanningModel spanningModel = new DefaultGridSpanningModel();
    private final SizeHandler sizeHandler = new DefaultSizeHandler();
    private GridSelectionModel selectionModel;
    /**
     * Starts as CellCoordinate.EMPTY rather than null, so callers can test isEmpty.
     */
    private CellCoordinate resizingCell = CellCoordinate.EMPTY;

    public FXSimpleGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel gridDataModel, @NotNull CellNodeFactory cellNodeFactory, @NotNull GridSelectionMode gridSelectionMode) {
        super(nodeOwner, layoutModel, gridDataModel, cellNodeFactory);

        this.editModel = new DefaultGridEditModel(gridDataModel);
        // Field initializers run once super returns, so spanningModel is already set when the mode
        // builds the selection model from it.
        this.selectionModel = gridSelectionMode.createSelectionModel(gridDataModel, spanningModel);

        // Binds the selection model to the base grid's after-layout task manager.
        selectionManager = new GridSelectionManager(selectionModel, getAfterLayoutTaskManager());
        // Consuming mouse presses on the grid stops them from bubbling on to parent nodes.
        addEventHandler(MouseEvent.MOUSE_PRESSED, Event::consume);
    }

    public FXSimpleGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel dataModel, @NotNull CellNodeFactory cellNodeFactory) {
        // Defaults to single-cell selection.
        this(nodeOwner, layoutModel, dataModel, cellNodeFactory, GridSelectionMode.SINGLE);
    }

    @Override
    public void setResizingCell(@NotNull CellCoordinate cell) {
        this.resizingCell = cell;
    }

    @Override
    public CellCoordinate getResizingCell() {
        return resizingCell;
    }

    @Override
    public double getDefaultMaxWidth() {
        // Integer.MAX_VALUE leaves the width in effect unbounded.
        return Integer.MAX_VALUE;
    }

    @Override
    public double getDefaultMaxHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    @NotNull
    protected LNSkin createSkin() {
        return new FXSimpleGridSkin(this);
    }

    @Override
    @NotNull
    public GridEditModel getEditModel() {
        return editModel;
    }

    @Override
    @NotNull
    public GridSpanningModel getSpanningModel() {
        return spanningModel;
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TREE;
    }

    @Override
    public GridSelectionModel getSelectionModel() {
        return selectionModel;
    }

    @Override
    public void scrollVertical(double deltaY) {
        // A pixel delta becomes a fraction of the preferred height: 50 px over a height of 1000
        // adds 0.05 to the current position, and the result is clamped between 0 and 1.
        final double ratio = deltaY / getSkin().getLayoutController().getPrefHeight();
        final double newScroll = GridUtil.clamp(0, getScrollModel().getVerticalScroll() + ratio, 1);
        getScrollModel().propVerticalScrollPosition().set(newScroll);
    }

    @Override
    public void scrollHorizontal(double deltaX) {
        // Same conversion as vertical scrolling, using the preferred width.
        final double ratio = deltaX / getSkin().getLayoutController().getPrefWidth();
        final double newScroll = GridUtil.clamp(0, getScrollModel().getHorizontalScroll() + ratio, 1);
        getScrollModel().propHorizontalScrollPosition().set(newScroll);
    }

    @Override
    @NotNull
    public RList<? extends StyleableUINode> getStyleableChildren() {
        // Only contained cells that are StyleableUINode instances are exposed for styling; others
        // are filtered out.
        return IList.ofAll(getSkin().getContainedCellList().filter(StyleableUINode.class::isInstance).map(StyleableUINode.class::cast));
    }

    @Override
    @NotNull
    public GridSelectionManager getSelectionManager() {
        return selectionManager;
    }

    @Override
    public void setSelectionModel(GridSelectionModel grid) {
        this.selectionModel = grid;
        // A fresh manager is needed so it tracks the new model instead of the old one.
        this.selectionManager = new GridSelectionManager(grid, getAfterLayoutTaskManager());
    }

    @Override
    @NotNull
    public SizeObserver getSizeObserver() {
        return sizeHandler;
    }

    @Override
    public void removeCutOutContent(@NotNull UIGridClipboardContent clipboardContent) {
        // Cut removal clears each copied coordinate at its original position; deleteCellContent
        // skips cells that are not editable.
        for (Map.Entry<CellCoordinate, Object> entry : clipboardContent.getCopiedValues()) {
            deleteCellContent(entry.getKey());
        }
    }

    @Override
    public void pasteAndSelectContent(@NotNull UIGridClipboardContent copiedValues) {
        boolean valueChanged = false;
        // The lead selected cell anchors the paste; with no lead cell nothing is written or
        // selected.
        final CellCoordinate selectionStart = getSelectionModel().getLeadSelectedCell().get();
        if (selectionStart.isEmpty()){
            return;
        }
        // The offset maps source cells to targets: copied top-left (2,3) and lead (5,3) give
        // deltaRow 3 and deltaColumn 0, so copied cell (4,5) lands on (7,5).
        final int deltaRow = selectionStart.getRow() - copiedValues.getTopLeftCell().getRow();
        final int deltaColumn = selectionStart.getColumn() - copiedValues.getTopLeftCell().getColumn();
        final List<CellCoordinate> selection = new ArrayList<>();

        for (Map.Entry<CellCoordinate, Object> entry : copiedValues.getCopiedValues()) {
            final CellCoordinate targetCell = entry.getKey().translate(deltaRow, deltaColumn);
            // Targets outside the grid are dropped and are not selected.
            if (getContentModel().isInside(targetCell)) {
                if (getContentModel().isEditable(targetCell)) {
                    final Property<Object> targetProperty = getContentModel().getProperty(targetCell);
                    // Writing only differing values keeps valueChanged true only for real changes.
                    if (!Util.equals(targetProperty.getValueAsObject(), entry.getValue())) {
                        targetProperty.set(entry.getValue());
                        valueChanged = true;
                    }
                }
                // Cells that are inside the grid but not editable are still selected.
                selection.add(targetCell);
            }
        }
        // The selection is replaced even when no value was written.
        getSelectionModel().clearAndSelect(selection);

        // One notification after the loop rather than one per cell.
        if (valueChanged) {
            gridDataChanged();
        }
    }

    @Override
    @NotNull
    public FXSimpleGridSkin getSkin() {
        // The cast holds because createSkin supplies an FXSimpleGridSkin.
        return (FXSimpleGridSkin) super.getSkin();
    }

    public SizeHandler getSizeHandler() {
        return sizeHandler;
    }

    @Override
    public void deleteCellContent(@NotNull CellCoordinate cellCoordinate) {
        if (getContentModel().isEditable(cellCoordinate)) {
            final Property<Object> cellProp = getContentModel().getProperty(cellCoordinate);

            final Object oldValue = cellProp.getValueAsObject();
            // A Data value is reset to its own type's NIL, which keeps its type, while other
            // values become null.
            if (oldValue instanceof Data) {
                cellProp.set(((Data) oldValue).getDataType().NIL());
            }
            else {
                cellProp.set(null);
            }

            // Notifies only if the stored value actually changed, so clearing a cell that is
            // already null or NIL stays silent.
            if (!Util.equals(oldValue, cellProp.getValueAsObject())) {
                gridDataChanged();
            }
        }
    }
}
