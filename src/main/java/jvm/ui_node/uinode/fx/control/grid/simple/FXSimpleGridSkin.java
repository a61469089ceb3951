/*
 * Acts as the skin of a simple grid. It puts a PillarView in charge of all cell and line nodes,
 * clips the control to its own size, and runs validation in two flagged phases: layout
 * recalculation, then node reassignment. The invalidation hooks clear the layout caches, or hand
 * the displayed nodes back to the shared NodeCluster instance, and then raise the matching
 * validationState flag. DisplayableNodeBuilder takes cells and lines back out of NodeCluster and
 * gives them a location and style tags. The scroll-into-view code tests whether a row or column
 * lies fully in the viewport; if not, it turns the row or column's pixel position into a 0..1
 * fraction on the scroll model.
 */
package jvm.ui_node.uinode.fx.control.grid.simple;

import com.lucanet.base.collection.set.ISet;
import com.lucanet.base.collection.set.WSet;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.body.GridBehavior;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ChangedHeightInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ChangedWidthInvalidation;
import jvm.ui_node.uinode.fx.control.grid.components.NodeCluster;
import jvm.ui_node.uinode.fx.control.grid.components.PrototypeNodeBuilder;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.AbstractSimpleGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.SimpleControllerFactory;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.SimpleGridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.simple.pillar.PillarArea;
import jvm.ui_node.uinode.fx.control.grid.simple.pillar.PillarView;

import ln.base_binding.float64.DoubleProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.UICell;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Skin for FXSimpleGrid. It keeps containedCells, the coordinate-to-cell map used throughout, in
 * step with the cell nodes that pillarView currently shows.
 */
public class FXSimpleGridSkin extends AbstractGridSkin<FXSimpleGrid>
        {
  
  /**
   * Built from the control's size handler. It supplies the vertical scroll offset read in
   * isRowFullyVisible and is invalidated together with the layout controller.
   */
  private final SimpleGridLayoutCache layoutCache;

  /**
   * Set as the control's clip, so children outside the control's bounds are not drawn.
   * updateClipBounds keeps it the same size as the control.
   */
  private final Rectangle clipRect = new Rectangle();

  /**
   * Refreshed in the reassign phase of checkStateAndValidate to place the nodes for the visible
   * area.
   */
  private final SimpleGridVisibleUpdater cellReassigner;

  private final DisplayableNodeBuilder nodeBuilder;

  private final PrototypeNodeBuilder prototypeNodeBuilder;

  /**
   * Created by the factory from this skin. It supplies the row and column positions and sizes used
   * for scrolling and the line descriptions used by DisplayableNodeBuilder.
   */
  private final AbstractSimpleGridLayoutController layoutController;

  private final PillarView pillarView;

  /**
   * The construction order matters. layoutCache must exist before PillarView, which receives it,
   * and pillarView must exist before SimpleGridVisibleUpdater, which receives it.
   * prototypeNodeBuilder gets updateCell as its callback, so prototype cells receive their
   * location and tags the same way displayed cells do.
   */
  FXSimpleGridSkin(@NotNull final FXSimpleGrid control)
  {
    super(control, new GridBehavior<>(control));

    layoutCache = new SimpleGridLayoutCache(control.getSizeHandler());

    layoutController = SimpleControllerFactory.createController(this);

    pillarView = new PillarView(this, layoutCache);
    cellReassigner = new SimpleGridVisibleUpdater(control, this, pillarView);
    
    getChildren().add(pillarView);

    nodeBuilder = new DisplayableNodeBuilder();

    prototypeNodeBuilder = new PrototypeNodeBuilder(this, getLayoutController(), this::updateCell);
    
    // Turning smoothing off keeps the clip edge from being antialiased.
    clipRect.setSmooth(false);
    control.setClip(clipRect);

    // Requests a first layout pass once every part is wired up.
    getSkinnable().requestLayout();
  }

  /**
   * Rows and columns are checked and scrolled independently. The reference coordinate only decides
   * which edge of the viewport the target is aligned to.
   */
  @Override
  public void scrollVisible(@NotNull final CellCoordinate cell, @NotNull final CellCoordinate reference)
  {
    if (!isRowFullyVisible(cell.getRow()))
      scrollRowIntoView(cell, reference);

    if (!isColumnFullyVisible(cell.getColumn()))
      scrollColumnIntoView(cell, reference);
  }

  @Override
  public void checkStateAndValidate()
  {
    // Does nothing unless the state is invalid. The order is fixed: recalculate the layout, then
    // reassign nodes, and each step runs only if its own flag is set.
    if (validationState.isInvalid())
    {
      GridUtil.debugOutput("Check State Start");
      invalidateGridSkin(false);
      GridUtil.debugOutput("  Validate");
      validationState.startValidation();

      recalculateIfNeeded();
      reassignIfNeeded();
      
      validationState.validate();
      validationState.endValidation();
      GridUtil.debugOutput("Check State Ende");
    }
  }
  
  @Override
  protected void resizeChildren(
          final double pX, final double pY, final double pWidth,
          final double pHeight)
  {
    // All child layout goes to pillarView, which takes the whole area it is given.
    pillarView.resizeRelocate(pX, pY, pWidth, pHeight);
  }

  @Override
  protected void invalidateCaches()
  {
    // Once a recalculation is pending, further calls neither clear the caches again nor request it
    // again.
    if (!validationState.needsRecalculate())
    {
      GridUtil.debugOutput("    ClearCaches");
      getLayoutController().invalidate();
      layoutCache.invalidate();
      validationState.requestRecalculate();
    }
  }

  @Override
  protected void invalidateNodes()
  {
    GridUtil.debugOutput("    ClearNodes");
    // Focus is read before the nodes are released, so that focus can be requested again when no
    // cell is being edited.
    final boolean hadFocus = getSkinnable().isUIFocused().isTrue();

    for (final Node node : pillarView.invalidate())
    {
      if (node instanceof FXGridCell)
      {
        // Only docked cells give up their coordinate in containedCells and go back to NodeCluster.
        // Lines always go back, and any other node type is treated as an illegal state.
        if (((FXGridCell) node).isDocked())
        {
          containedCells.extract(((FXGridCell) node).getLocation());
          NodeCluster.getInstance().addCells((FXGridCell) node);
        }
      }
      else if (node instanceof HorizontalLine)
        NodeCluster.getInstance().addHorizontalLine((HorizontalLine) node);
      else if (node instanceof VerticalLine)
        NodeCluster.getInstance().addVerticalLine((VerticalLine) node);
      else
        throw new IllegalStateException("unknown type of node: " + node.getClass());

      if (getSkinnable().getEditModel().getEditingCellCoordinate().isEmpty() &&
              hadFocus)
        getSkinnable().requestFocus();
    }

    // The nodes have been taken away, so a reassign is requested to rebuild them at the next
    // validation.
    validationState.requestReassign();
  }

  @Override
  protected void widthChanged(final Number newWidth)
  {
    // The old width is read from the clip, which tracks the control's width, before the clip is
    // updated. For example, with a clip of 300 and a new width of 300 the compare returns 0, so
    // only the clip is refreshed. A height change, by contrast, always invalidates.
    final double oldWidth = clipRect.getWidth();
    
    updateClipBounds();

    if (Double.compare(oldWidth, newWidth.doubleValue()) != 0)
      invalidateAndRefresh(new ChangedWidthInvalidation());
  }

  @Override
  protected void heightChanged(
          final Number oldValue,
          final Number newValue)
  {
    updateClipBounds();

    invalidateAndRefresh(new ChangedHeightInvalidation());
  }
  
  @Override
  public AbstractSimpleGridLayoutController getLayoutController()
  {
    return layoutController;
  }

  public SimpleGridLayoutCache getGridCache()
  {
    return layoutCache;
  }

  public PrototypeNodeBuilder getPrototypeNodeBuilder()
  {
    return prototypeNodeBuilder;
  }

  /**
   * When releaseLocation is false, the cell's containedCells entry stays in place; the cell is
   * still taken off the children and handed to NodeCluster.
   */
  public void removeCell(final FXGridCell cell, final boolean releaseLocation)
  {
    getChildren().remove(cell);
    
    if (releaseLocation)
      containedCells.extract(cell.getLocation());
    
    NodeCluster.getInstance().addCells(cell);
  }

  /**
   * Shared by DisplayableNodeBuilder and by prototypeNodeBuilder through the constructor callback.
   * It moves the cell to its location first and then rebuilds its tags.
   */
  public void updateCell(
          @NotNull final FXGridCell cell,
          @NotNull final CellCoordinate location)
  {
    cell.updateLocation(getSkinnable(), location);
    updateTags(cell, location);
  }

  DisplayableNodeBuilder getNodeBuilder()
  {
    return nodeBuilder;
  }

  private void reassignIfNeeded()
  {
    if (validationState.needsReassign())
    {
      GridUtil.debugOutput("  Reassign");
      cellReassigner.refresh();
      validationState.reassignComplete();
    }
  }

  private void recalculateIfNeeded()
  {
    if (validationState.needsRecalculate())
    {
      GridUtil.debugOutput("  Recalculate");
      getLayoutController().recalculate();
      validationState.recalculationComplete();
    }
  }

  private void updateClipBounds()
  {
    clipRect.setWidth(getSkinnable().getWidth());
    clipRect.setHeight(getSkinnable().getHeight());
  }
  
  private void updateTags(
          @NotNull final UICell cell,
          @NotNull final CellCoordinate location)
  {
    // Tags are cleared first, so tags from a cell's earlier coordinate do not stay on it when the
    // cell is reused.
    cell.getStyleOrganizer().tagProperty().clear();

    final GridLayoutModel layoutModel = getGridLayoutModel();

    // The model's extra tags are copied into a mutable set so that the parity tags can be added
    // before one addTags call.
    final WSet<Identifier> allTags = WSet.ofAll(layoutModel.getAdditionalTags(location));

    if (layoutModel.getAreCellsTaggedForCheckedLooks())
      allTags.injectAll(createParityTags(location));

    cell.getStyleOrganizer().addTags(allTags);
  }
  
  private ISet<Identifier> createParityTags(@NotNull final CellCoordinate location)
  {
    // Parity comes from the remainder after division by 2. For example, row 3, column 4 gives an
    // odd-row tag and an even-column tag.
    final boolean evenRow = location.getRow() % 2 == 0;
    final boolean evenCol = location.getColumn() % 2 == 0;

    return ISet.of(evenRow ? TagIdentifiers.TAG_ON_EVEN_ROW : TagIdentifiers.TAG_ON_ODD_ROW,
                   evenCol ? TagIdentifiers.TAG_ON_EVEN_COLUMN : TagIdentifiers.TAG_ON_ODD_COLUMN);
  }

  @NotNull
  private GridLayoutModel getGridLayoutModel()
  {
    return getSkinnable().getLayoutModel();
  }
  
  private boolean isRowFullyVisible(final int row)
  {
    final FrozenInsets frozenInsets = getGridLayoutModel().propFrozenAreas().get();

    // frozen rows are always visible
    if ((row <= frozenInsets.getTop() - 1) || (row >= getGridContentModel().getRowCount() - frozenInsets.getBottom()))
      return true;
    
    final Interval visibleRows = pillarView.getArea().getVisibleRows();

    // currently painted row should fully visible
    if (!visibleRows.contains(row) || !visibleRows.hasContent())
      return false;

    // the scroller must find a cell to be painted
    final FXGridCell cell = containedCells.getOrNull(CellCoordinate.create(row, 0));

    if (cell == null)
      return false;

    final double scrollPosY = getGridCache().getYScrollOffset();
    final double scrollerHeight = pillarView.getArea().getBoundsInParent().getHeight();

    final double startY = layoutController.getRowY(row);
    final double endY = startY + layoutController.getRowHeight(row);

    // For example, with scroll offset 100 and viewport height 200, a row at y 250 with height 30
    // ends at 280 and is visible. A row at y 290 ends at 320 and is not.
    return startY >= scrollPosY && endY <= scrollPosY + scrollerHeight;
  }

  private void scrollRowIntoView(
          @NotNull final CellCoordinate location,
          @NotNull final CellCoordinate reference)
  {
    final int row = location.getRow();

    if (!isRowFullyVisible(row))
    {
      final DoubleProperty p = getSkinnable().getScrollModel().propVerticalScrollPosition();

      // The first row pins the scroll position to 0 and the last row pins it to 1, so no fraction
      // is computed for them.
      if (row == 0)
        p.set(0.0d);
      else if (row == getGridContentModel().getRowCount()  - 1)
      {
        p.set(1.0d);
        getSkinnable().getScrollModel().propVerticalScrollPosition().set(1.0d);
      }
      else
        scrollToRowPosition(location, reference);
    }
  }

  private void scrollToRowPosition(
          @NotNull final CellCoordinate location,
          @NotNull final CellCoordinate reference)
  {
    final int row = location.getRow();
    final FXSimpleGrid control = getSkinnable();
    final SimpleGridLayoutController layoutController = control.getSkin().getLayoutController();
    final DoubleProperty pos = control.getScrollModel().propVerticalScrollPosition();
    // The top edge is aligned when there is no reference or the reference lies below the target.
    // It is also aligned when the row is taller than the viewport, so the row's start stays
    // visible. Otherwise the row's end is aligned to the bottom edge.
    final boolean fitToTop = reference.isEmpty() || reference.getRow() > location.getRow();
    final double scrollerHeight = pillarView.getArea().getBoundsInParent().getHeight();
    final double max = layoutController.getEndOfRow(getGridContentModel().getRowCount() - 1);
    final double min = 0;

    final double rowHeight = layoutController.getRowHeight(row);
    // The position is a pixel offset divided by the scrollable range. For example, content 1000
    // high in a 200 viewport gives a range of 800; a row at y 400 aligned to the top gives 0.5,
    // and a row ending at 450 aligned to the bottom gives (450-200)/800 = 0.3125. A range of 0
    // sets 0 and skips the division.
    final double range = max - scrollerHeight - min;

    if (range == 0)
      pos.set(0);
    else if (fitToTop || rowHeight > scrollerHeight)
      pos.set(GridUtil.clamp(0, (layoutController.getRowY(row) - min) / range, 1));
    else // fit to bottom
      pos.set(GridUtil.clamp(0, (layoutController.getEndOfRow(row) - scrollerHeight - min) / range, 1));
  }

  private boolean isColumnFullyVisible(final int column)
  {
    final FrozenInsets frozenInsets = getSkinnable().getLayoutModel().propFrozenAreas().get();

    // frozen column are always visible
    if ((column <= frozenInsets.getLeft() - 1) || (column >= getGridContentModel().getColumnCount() - frozenInsets.getRight()))
      return true;

    // currently painted column should fully visible
    if (!pillarView.getVisibleColumns().contains(column)
            || !pillarView.getVisibleColumns().hasContent())
    {
      return false;
    }

    // the scroller must find a cell to be painted
    final FXGridCell cell = containedCells.getOrNull(CellCoordinate.create(pillarView.getVisibleRows().getStart(), column));
    if (cell == null)
      return false;

    final Bounds b = cell.getBoundsInParent();
    final double left = b.getMinX();
    final double width = b.getWidth();
    final double scrollerWidth = cell.getParent().getLayoutBounds().getWidth();

    // For example, with a parent width of 500, a cell with minX 420 and width 60 fits (480 ≤ 500),
    // and one with minX 460 does not.
    return left >= 0 && left + width <= scrollerWidth;
  }
  
  private void scrollColumnIntoView(
          @NotNull final CellCoordinate location,
          @NotNull final CellCoordinate reference)
  {
    final int column = location.getColumn();
    final FrozenInsets frozenInsets = getSkinnable().getLayoutModel().propFrozenAreas().get();

    if (isColumnFullyVisible(column))
      return;
    
    if (frozenInsets.isEmpty() && column == 0 || column == frozenInsets.getLeft() - 1)
      getSkinnable().getScrollModel().propHorizontalScrollPosition().set(0.0d);
    else
    {
      // The last column before the right frozen area, or the last column when nothing is frozen,
      // is reached by scrolling fully right.
      if (frozenInsets.isEmpty() && column == getGridContentModel().getColumnCount() - 1 ||
              column == getGridContentModel().getColumnCount() - frozenInsets.getRight() - 1)
      {
        getSkinnable().getScrollModel().propHorizontalScrollPosition().set(1.0d);
      }
      else
        scrollToColumnPosition(location, reference);
    }
  }

  private void scrollToColumnPosition(
          @NotNull final CellCoordinate location,
          @NotNull final CellCoordinate reference)
  {
    final int column = location.getColumn();
    final FXSimpleGrid control = getSkinnable();
    final PillarArea pillarArea = pillarView.getArea();
    final SimpleGridLayoutController layoutController = control.getSkin().getLayoutController();
    final DoubleProperty pos = control.getScrollModel().propHorizontalScrollPosition();
    // Works like scrollToRowPosition: left alignment when there is no reference, when the
    // reference lies right of the target, or when the column is wider than the viewport; otherwise
    // the column's right edge is aligned.
    final boolean fitToLeft = reference.isEmpty() || reference.getColumn() > location.getColumn();
    final double scrollerWidth = pillarArea.getBoundsInParent().getWidth();
    final int lastColumn = getGridContentModel().getColumnCount() - 1;
    // The content width is the right edge of the last column, and the range is that width minus
    // the viewport width.
    final double max = layoutController.getColumnX(lastColumn) + layoutController.getColumnWidth(lastColumn);
    final double min = 0;

    final double columnWidth = layoutController.getColumnWidth(column);
    final double range = max - scrollerWidth - min;

    if (range == 0)
      pos.set(0);
    else if (fitToLeft || columnWidth > scrollerWidth)
      pos.set(GridUtil.clamp(0, (layoutController.getColumnX(column) - min) / range, 1));
    else // fit to right
      pos.set(GridUtil.clamp(0, (layoutController.getColumnX(column) + columnWidth - scrollerWidth - min) / range, 1));
  }

  @NotNull
  private GridContentModel getGridContentModel()
  {
    return getSkinnable().getContentModel();
  }

  /**
   * Inner class, so it works directly on the skin's containedCells and layout controller.
   */
  public final class DisplayableNodeBuilder
  {
    @NotNull
    public FXGridCell initCell(@NotNull final CellCoordinate coordinate)
    {
      // An existing cell at the coordinate is reused. Otherwise a cell is taken from NodeCluster
      // and registered under the coordinate with force before it is updated.
      final FXGridCell contained =  containedCells.getOrNull(coordinate);
      
      final CellCoordinate editingCellCoordinate = getSkinnable().getEditModel().getEditingCellCoordinate();

      if (contained == null)
      {
        final FXGridCell cell = NodeCluster.getInstance().getCell();

        containedCells.force(coordinate, cell);
        updateCell(cell, coordinate);

        return cell;
      }
      else if (contained.isEditing() && !EqualsAndHashCodeUtil.equals(editingCellCoordinate, coordinate))
      {
        final GridCellContent<?> content = contained.propContent().get();

        assert content != null : "gridCellContent must not be null";

        getSkinnable().releaseCellNode(coordinate, content, true, Bool.NIL);
      }
      
      updateCell(contained, coordinate);

      return contained;
    }

    @NotNull
    public HorizontalLine initHorizontalLine(@NotNull final RowPair linePosition)
    {
      // The line is given its position first, then reshaped by transmute to the description the
      // layout controller gives for that pair of rows.
      final IntermediateLine lineDescription = getLayoutController().getLineBetweenRows(linePosition);
      final HorizontalLine line = NodeCluster.getInstance().getHorizontalLine();

      line.updateLocation(getSkinnable(), linePosition);
      line.transmute(lineDescription);

      return line;
    }
  }
}
