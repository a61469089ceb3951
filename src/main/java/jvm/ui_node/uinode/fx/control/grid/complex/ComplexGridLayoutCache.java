/*
 * Holds the results of laying out a grid split into frozen top rows, center rows and frozen bottom
 * rows, and into frozen left columns, center columns and frozen right columns. It stores the row
 * and column intervals of each band, the pixel size of each frozen edge, and two flags. Until a
 * value is set, intervals read Interval.EMPTY and sizes read -1. invalidate returns every field
 * declared here to that state, so callers must set the values again before reading them.
 */
package jvm.ui_node.uinode.fx.control.grid.complex;

import jvm.ui_node.uinode.fx.control.grid.body.GridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.body.SizeHandler;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikCache;

import ln.ui_node.control.grid.Interval;

import org.jetbrains.annotations.NotNull;

public class ComplexGridLayoutCache
      extends GridLayoutCache
      implements RubikCache {

   /**
    * These flags start false and return to false on invalidate; they are only read back here, with
    * no computation attached.
    */
   private boolean verticalConnectedFrozenAreas = false;
   private boolean horizontalConnectedFrozenAreas = false;
   @NotNull
   private Interval frozenRowsOnTop = Interval.EMPTY;
   @NotNull
   private Interval rowsInCenter = Interval.EMPTY;
   @NotNull
   private Interval frozenRowsOnBottom = Interval.EMPTY;
   @NotNull
   private Interval frozenColumnsOnLeft = Interval.EMPTY;
   @NotNull
   private Interval columnsInCenter = Interval.EMPTY;
   @NotNull
   private Interval frozenColumnsOnRight = Interval.EMPTY;
   /**
    * -1 marks a size that has not been set. The setters assert non-negative values, so -1 only
    * appears initially or after invalidate.
    */
   private double topHeight = -1;
   private double bottomHeight = -1;
   private double leftWidth = -1;
   private double rightWidth = -1;

   /**
    * Package-private, so only code in this package creates the cache; the size handler is passed
    * on to GridLayoutCache.
    */
   ComplexGridLayoutCache(SizeHandler sizeHandler) {
      super(sizeHandler);
   }

   /**
    * Resets only the fields declared in this class; afterwards getTopHeight and the other size
    * getters return -1 and the interval getters return EMPTY.
    */
   @Override
   public void invalidate() {
      verticalConnectedFrozenAreas = false;
      horizontalConnectedFrozenAreas = false;
      frozenRowsOnTop = Interval.EMPTY;
      rowsInCenter = Interval.EMPTY;
      frozenRowsOnBottom = Interval.EMPTY;
      frozenColumnsOnLeft = Interval.EMPTY;
      columnsInCenter = Interval.EMPTY;
      frozenColumnsOnRight = Interval.EMPTY;
      topHeight = -1;
      bottomHeight = -1;
      leftWidth = -1;
      rightWidth = -1;
   }

   @Override
   public boolean hasVerticalConnectedFrozenAreas() {
      return verticalConnectedFrozenAreas;
   }

   @Override
   public void setVerticalConnectedFrozenAreas(boolean verticalConnectedFrozenAreas) {
      this.verticalConnectedFrozenAreas = verticalConnectedFrozenAreas;
   }

   @Override
   public boolean hasHorizontalConnectedFrozenAreas() {
      return horizontalConnectedFrozenAreas;
   }

   @Override
   public void setHorizontalConnectedFrozenAreas(boolean horizontalConnectedFrozenAreas) {
      this.horizontalConnectedFrozenAreas = horizontalConnectedFrozenAreas;
   }

   @NotNull
   @Override
   public Interval getFrozenRowsOnTop() {
      return frozenRowsOnTop;
   }

   @Override
   public void setFrozenRowsOnTop(@NotNull Interval frozenRowsOnTop) {
      this.frozenRowsOnTop = frozenRowsOnTop;
   }

   @NotNull
   @Override
   public Interval getRowsInCenter() {
      return rowsInCenter;
   }

   @Override
   public void setRowsInCenter(@NotNull Interval rowsInCenter) {
      this.rowsInCenter = rowsInCenter;
   }

   @NotNull
   @Override
   public Interval getFrozenRowsOnBottom() {
      return frozenRowsOnBottom;
   }

   @Override
   public void setFrozenRowsOnBottom(@NotNull Interval frozenRowsOnBottom) {
      this.frozenRowsOnBottom = frozenRowsOnBottom;
   }

   @NotNull
   @Override
   public Interval getFrozenColumnsOnLeft() {
      return frozenColumnsOnLeft;
   }

   @Override
   public void setFrozenColumnsOnLeft(@NotNull Interval frozenColumnsOnLeft) {
      this.frozenColumnsOnLeft = frozenColumnsOnLeft;
   }

   @NotNull
   @Override
   public Interval getColumnsInCenter() {
      return columnsInCenter;
   }

   @Override
   public void setColumnsInCenter(@NotNull Interval columnsInCenter) {
      this.columnsInCenter = columnsInCenter;
   }

   @NotNull
   @Override
   public Interval getFrozenColumnsOnRight() {
      return frozenColumnsOnRight;
   }

   @Override
   public void setFrozenColumnsOnRight(@NotNull Interval frozenColumnsOnRight) {
      this.frozenColumnsOnRight = frozenColumnsOnRight;
   }

   /**
    * A caller that reads -1 here should treat the height as not yet known, not as a real size.
    */
   @Override
   public double getTopHeight() {
      return topHeight;
   }

   @Override
   public void setTopHeight(double topHeight) {
      // The check runs only with assertions enabled; without them a negative value is stored as
      // given, for example -5 would be returned unchanged.
      assert topHeight >= 0 :
            "snh: top height isn't allowed to have a value smaller than zero, "
                  + "to be set is " + topHeight;
      this.topHeight = topHeight;
   }

   @Override
   public double getBottomHeight() {
      return bottomHeight;
   }

   @Override
   public void setBottomHeight(double bottomHeight) {
      // Same contract as the top height: 0 is accepted, meaning no frozen bottom area height,
      // while -0.5 trips the assertion.
      assert bottomHeight >= 0 :
            "snh: bottom height isn't allowed to have a value smaller than zero, "
                  + "to be set is " + bottomHeight;
      this.bottomHeight = bottomHeight;
   }

   @Override
   public double getLeftWidth() {
      return leftWidth;
   }

   @Override
   public void setLeftWidth(double leftWidth) {
      // Width counterpart of the height setters; any value of zero or more is accepted.
      assert leftWidth >= 0 :
            "snh: left width isn't allowed to have a value smaller than zero, "
                  + "to be set is " + leftWidth;
      this.leftWidth = leftWidth;
   }

   @Override
   public double getRightWidth() {
      return rightWidth;
   }

   @Override
   public void setRightWidth(double rightWidth) {
      // The last of the four edge sizes; setting it leaves the other sizes and the intervals as
      // they were.
      assert rightWidth >= 0 :
            "snh: right width isn't allowed to have a value smaller than zero, "
                  + "to be set is " + rightWidth;
      this.rightWidth = rightWidth;
   }
}
