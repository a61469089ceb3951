/*
 * Takes a snapshot of the grid's selected cells: each selected coordinate maps to its value at
 * construction time. The top-left cell is found in the same pass over the selection. The class is
 * Serializable so the snapshot can be placed on the clipboard under a custom format.
 */
package jvm.ui_node.uinode.fx.control.grid.clipboard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGridClipboardContent;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionModel;

import org.jetbrains.annotations.NotNull;

public final class GridClipboardContent implements UIGridClipboardContent, Serializable {

   @NotNull
   private final CellCoordinate topLeftCell;
   /**
    * A HashMap, so getCopiedValues yields entries in no fixed order; a coordinate seen twice keeps
    * its last value.
    */
   private final Map<CellCoordinate, Object> copiedValues = new HashMap<>();

   public GridClipboardContent(GridSelectionModel model, GridContentModel contentModel) {
      // A property acts as a mutable holder because the anonymous consumer can only capture
      // effectively final locals.
      final NotNullProperty<CellCoordinate> currentTopLeft = new SimpleNotNullProperty<>(CellCoordinate.EMPTY);
      model.getSelectedCoordinates().forEachRemaining(new Consumer<CellCoordinate>() {
         @Override
         public void accept(@NotNull CellCoordinate coordinate) {
            copiedValues.put(
                  coordinate,
                  contentModel.getProperty(coordinate).getValueAsObject()
            );

            CellCoordinate topLeft = currentTopLeft.get();
            // The first coordinate replaces the EMPTY start value; after that, a coordinate
            // replaces the holder only if isBefore says it precedes the current one.
            if (topLeft.isEmpty() || coordinate.isBefore(topLeft)) {
               currentTopLeft.set(coordinate);
            }
         }
      });
      // With an empty selection this stays CellCoordinate.EMPTY and the map stays empty.
      this.topLeftCell = currentTopLeft.get();
   }

   @Override
   @NotNull
   public CellCoordinate getTopLeftCell() {
      return topLeftCell;
   }

   @Override
   public Iterable<Map.Entry<CellCoordinate, Object>> getCopiedValues() {
      return copiedValues.entrySet();
   }

}
