/*
 * Copies or cuts the grid's current selection to the JavaFX system clipboard and pastes it back
 * into the same or another grid. A copy stores a GridClipboardContent snapshot under a custom
 * format, plus a cut flag. A cut also stores this handler's id, so that a paste through the same
 * handler first removes the cut-out cells and then pastes. After cut content is pasted, the
 * clipboard is cleared, so it can be pasted only once.
 */
package jvm.ui_node.uinode.fx.control.grid.clipboard;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridClipboardHandler;
import ln.ui_node.control.grid.impl.UIGrid;

public class DefaultGridClipboardHandler
        implements GridClipboardHandler {

   private static final DataFormat sourceFormat = new DataFormat(new String[]{"grid/source"});
   private static final DataFormat contentFormat = new DataFormat(new String[]{"grid/content"});
   private static final DataFormat cutFormat = new DataFormat(new String[]{"grid/cut"});

   /**
    * Bumped on each construction and joined with the current time, giving ids such as "3-"
    * followed by the milliseconds, so handlers in one process get different ids.
    */
   private static int counter = 0;

   private final UIGrid grid;
   private final String handlerId;

   public DefaultGridClipboardHandler(UIGrid grid) {
      this.grid = grid;
      handlerId = (++counter) + "-" + System.currentTimeMillis();
   }

   @Override
   public boolean hasGridClipboardContent() {
      return Clipboard.getSystemClipboard().hasContent(contentFormat);
   }

   @Override
   public void moveSelectionToClipboard(boolean cut) {
      // An empty lead coordinate means nothing is selected, so the clipboard is left untouched.
      if (((CellCoordinate) grid.getSelectionModel().getLeadSelectedCell().get()).isEmpty()) {
         return;
      }

      Clipboard clipboard = Clipboard.getSystemClipboard();
      ClipboardContent content = new ClipboardContent();
      content.put(
            contentFormat,
            new GridClipboardContent(grid.getSelectionModel(), grid.getContentModel())
      );
      // The id is written only for a cut, so a paste removes the source cells only for a cut made
      // through this handler; content cut in another grid is just pasted.
      if (cut) {
         content.put(sourceFormat, handlerId);
      }
      content.put(cutFormat, cut);
      clipboard.setContent(content);
   }

   @Override
   public void pasteValuesFromClipboard() {
      // Pasting is ignored while the selection is being dragged.
      if (grid.getSelectionModel().inDragMode()) {
         return;
      }

      if (hasGridClipboardContent()) {
         Clipboard clipboard = Clipboard.getSystemClipboard();
         GridClipboardContent clipboardContent = (GridClipboardContent) clipboard.getContent(contentFormat);
         // The source format is checked first because copied content never carries it.
         if (clipboard.hasContent(sourceFormat) && ((String) clipboard.getContent(sourceFormat)).equals(handlerId)) {
            grid.removeCutOutContent(clipboardContent);
         }
         grid.pasteAndSelectContent(clipboardContent);
         // Clearing after a cut paste means a second paste finds no grid content and does nothing.
         if (clipboard.hasContent(cutFormat)) {
            boolean cut = (Boolean) clipboard.getContent(cutFormat);
            if (cut) {
               clipboard.clear();
            }
         }
      }
   }
}
