/*
 * Lays out the model's panes as a grid of equally sized cells, filling each row left to right
 * before moving down a row. Cell size, items per row and row counts come from the
 * SelectablePaneGroup model. The horizontal and vertical gaps are read from the model's
 * focusedIndexProperty and anchorIndexProperty. The preferred size uses the same cell-and-gap
 * arithmetic as layoutChildren. Activation registers each pane with the style document model
 * together with the skinnable, and deactivation removes them again.
 */
package jvm.ui_node.uinode.fx.pane;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleableUINodeDocumentModel;

import org.jetbrains.annotations.NotNull;

class FXSwitchPaneSkin extends LNSkin<FXSwitchPane> {
   
   /**
    * Source of the panes, cell size, grid counts and gap values.
    */
   private final SelectablePaneGroup model;
   
   FXSwitchPaneSkin(@NotNull FXSwitchPane switchPane,
                    @NotNull SelectablePaneGroup model) {
      super(switchPane);
      this.model = model;
      // Panes become children only here, so the child list holds the model's panes as they were at
      // construction.
      getChildren().addAll(model.getPanes());
   }
   
   @Override
   protected void layoutChildren(final double contentX,
                                 final double contentY,
                                 final double contentWidth,
                                 final double contentHeight) {
      
      final SelectablePaneGroup.Size cellSize = model.getPreferredSize();
      final double itemDifference = cellSize.width;
      final double hGap = getHorizontalGap();
      final double vGap = getVerticalGap();
      
      final int itemsPerRow = model.getItemsPerRow();
      
      // itemsPerRow must be positive whenever there are nodes, since int division by zero throws,
      // and getNodeCount must not exceed the size of the pane list. For example, with 3 per row, a
      // 40 by 20 cell, hGap 5 and vGap 2, i = 4 lands at row 1, column 1, so x = contentX + 45 and
      // y = contentY + 22.
      for (int i = 0; i < model.getNodeCount(); i++) {
         final int row = i / itemsPerRow;
         final int col = i % itemsPerRow;
         
         final double x = contentX + col * (hGap + itemDifference);
         final double y = contentY + row * (vGap + cellSize.height);
         
         final FXStackPane child = model.getPanes().get(i);
         
         // Every pane gets exactly the preferred cell size, whatever contentWidth and
         // contentHeight are.
         child.resizeRelocate(
               x,
               y,
               cellSize.width,
               cellSize.height);
      }
   }
   
   private double getHorizontalGap() {
      return model.focusedIndexProperty().get();
   }
   
   private double getVerticalGap() {
      return model.anchorIndexProperty().get();
   }
   
   @Override
   protected double computePrefWidth(final double height, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
      final int itemsPerRow = model.getFirstRowCount();
      final SelectablePaneGroup.Size cellSize = model.getPreferredSize();
      final double difference = cellSize.width;
      final double gap = getHorizontalGap();
      // n cells need only n - 1 gaps, hence the final subtraction; 3 cells of width 40 with gap 5
      // give 3 * 45 - 5 = 130 before insets.
      double left = itemsPerRow * (difference + gap) - gap;
      // Rounded up to a whole pixel after adding the insets.
      return Math.ceil(leftInset + left + rightInset);
   }
   
   @Override
   protected double computePrefHeight(final double width, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
      final int rows = model.getRowCount();
      final SelectablePaneGroup.Size cellSize = model.getPreferredSize();
      final double gap = getVerticalGap();
      // The same n - 1 gap rule applies per row: 2 rows of height 20 with gap 2 give 2 * 22 - 2 =
      // 42.
      double top = rows * (cellSize.height + gap) - gap;
      return Math.ceil(topInset + top + bottomInset);
   }
   
   @Override
   protected void activateSkin() {
      super.activateSkin();
      // Runs after the base activation and passes the skinnable together with each pane.
      model.getPanes().forEach(c ->
            getDocumentModel().addStyleableUINode(getSkinnable(), c));
   }
   
   @Override
   protected void deactivateSkin() {
      // Removes the panes found in the model's list at the time of deactivation.
      super.deactivateSkin();
      model.getPanes().forEach(c ->
            getDocumentModel().removeStyleableUINode(c));
   }
   
   private StyleableUINodeDocumentModel getDocumentModel() {
      return StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
   }
}
