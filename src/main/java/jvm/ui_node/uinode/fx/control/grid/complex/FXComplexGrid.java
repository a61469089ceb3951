/*
 * A grid control that adds selection, spanning, editing, sizing and key-character handling to the
 * shared grid base, and routes layout, scrolling and clipboard work through its skin and content
 * model. The constructor builds the edit, spanning and selection models from the given content
 * model and pairs the selection model with a selection manager. Setting a new selection model
 * rebuilds that manager. Paste and delete write through content-model properties and call
 * gridDataChanged only when a stored value actually differs afterwards. Layout requests go through
 * the skin's layout controller, which skinCreated activates for this grid.
 */
package jvm.ui_node.uinode.fx.control.grid.complex;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.control.grid.body.DefaultSizeHandler;
import jvm.ui_node.uinode.fx.control.grid.body.FXGridKeyCharAction;
import jvm.ui_node.uinode.fx.control.grid.body.SizeHandler;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.CellSizeInvalidation;
import jvm.ui_node.uinode.fx.control.grid.components.line.AbstractLine;
import jvm.ui_node.uinode.fx.control.grid.interaction.focus.DefaultGridEditModel;
import jvm.ui_node.uinode.fx.control.grid.models.DefaultGridSpanningModel;

import ln.base_binding.Property;
import ln.base_data.Data;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.URIPathSegment;
import ln.base_data.uri.URIPath;
import ln.base_util.Util;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.impl.UIGridClipboardContent;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridEditModel;
import ln.ui_node.control.grid.model.GridSelectionManager;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.grid.model.GridSelectionModel;
import ln.ui_node.control.grid.model.GridSpanningModel;
import ln.ui_node.control.grid.observer.SizeObserver;
import ln.ui_node.event.KeyCharAction;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXComplexGrid
      extends AbstractFXGrid
      implements UIComplexGrid {

   /**
    * Not final because setSelectionModel replaces it together with selectionModel, keeping the
    * manager built on the current model.
    */
   private GridSelectionManager selectionManager;

   private final GridSpanningModel spanningModel;
   private final GridEditModel editModel;
   private final SizeHandler sizeHandler = new DefaultSizeHandler();
   private final KeyCharAction keyCharAction = new FXGridKeyCharAction(this);
   private AbstractLine<?> resizingLine;
   private GridSelectionModel selectionModel;
   /**
    * Starts as EMPTY rather than null so getResizingCell can honour its non-null contract before
    * any resize.
    */
   private CellCoordinate resizingCell = CellCoordinate.EMPTY;

   public FXComplexGrid(
         @Nullable UINodeOwner owner,
         @NotNull GridLayoutModel layoutModel,
         @NotNull GridContentModel contentModel,
         @NotNull CellNodeFactory cellNodeFactory
   ) {
      // Selection mode defaults to MULTIPLE.
      this(owner, layoutModel, contentModel, cellNodeFactory, GridSelectionMode.MULTIPLE);
   }

   public FXComplexGrid(
         @Nullable UINodeOwner owner,
         @NotNull GridLayoutModel layoutModel,
         @NotNull GridContentModel contentModel,
         @NotNull CellNodeFactory cellNodeFactory,
         @NotNull GridSelectionMode selectionMode
   ) {
      super(owner, layoutModel, contentModel, cellNodeFactory);
      this.editModel = new DefaultGridEditModel(contentModel);
      this.spanningModel = new DefaultGridSpanningModel();
      // Needs spanningModel, so the spanning model must be created on the line above first.
      this.selectionModel = selectionMode.createSelectionModel(contentModel, spanningModel);
      this.selectionManager = new GridSelectionManager(selectionModel, getAfterLayoutTaskManager());
      // address: grid identifier, then row and column of the lead selected cell
      propAddressProducer().set((node, path) -> {
         // Runs each time an address is produced, not at construction, and reads the lead cell
         // through getSelectionModel so it follows a replaced model; with lead at row 3, column 5
         // the path is the identifier, then the encoded 3, then the encoded 5.
         CellCoordinate lead = (CellCoordinate) getSelectionModel().getLeadSelectedCell().get();
         return URIPath.valueOf(new URIPathSegment[]{
               URIPathSegment.valueOf(getIdentifier()),
               URIPathSegment.valueOf(Int32.valueOf(lead.getRow()).encode()),
               URIPathSegment.valueOf(Int32.valueOf(lead.getColumn()).encode())
         });
      });
   }

   @Override
   @NotNull
   public String toString() {
      return "ComplexGrid" + StyleableUINode.getStylingSetup(this);
   }

   @Override
   @NotNull
   public Symbol getSymbol() {
      return Symbol.TABLE_16;
   }

   @Override
   @NotNull
   public SizeObserver getSizeObserver() {
      return sizeHandler;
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
   @Nullable
   public KeyCharAction getKeyCharAction() {
      return this.keyCharAction;
   }

   @Override
   @NotNull
   public GridSelectionManager getSelectionManager() {
      return selectionManager;
   }

   @Override
   public void setSelectionModel(@NotNull GridSelectionModel selectionModel) {
      this.selectionModel = selectionModel;
      // A fresh manager is built around the new model, since the old one was bound to the previous
      // model.
      this.selectionManager = new GridSelectionManager(selectionModel, getAfterLayoutTaskManager());
   }

   @Override
   @NotNull
   public GridSelectionModel getSelectionModel() {
      return selectionModel;
   }

   @Override
   public void onAttachToSurface() {
      super.onAttachToSurface();
      // The toolbox is installed only after the base attach has run, and removed after the base
      // detach below.
      installToolbox();
   }

   @Override
   public void onDetachFromSurface() {
      super.onDetachFromSurface();
      uninstallToolbox();
   }

   /**
    * Package-level access to the same handler that getSizeObserver exposes.
    */
   SizeHandler getSizeHandler() {
      return sizeHandler;
   }

   @Override
   @NotNull
   public RList<? extends StyleableUINode> getStyleableChildren() {
      // Only contained cells that are StyleableUINode instances are returned; other cells are
      // filtered out.
      return IList.ofAll(
            getSkin().getContainedCellList().filter(StyleableUINode.class::isInstance).map(StyleableUINode.class::cast));
   }

   @Override
   public double getDefaultMaxWidth() {
      return Integer.MAX_VALUE;
   }

   /**
    * Does nothing while a validation is being performed, so a call made during the steps below
    * cannot start a nested validation.
    */
   public void requestNewLayout() {
      FXComplexGridSkin skin = getSkin();
      if (skin.validationState.isPerforming()) {
         return;
      }
      // Only acts when the layout controller handles cell resizing; otherwise the call has no
      // effect.
      if (skin.getLayoutController().handlesCellResizing()) {
         GridUtil.debugOutput(
               "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t cellWillResize");
         // Order matters: mark validation started, invalidate cell sizes, flag and request layout,
         // then validate and end.
         skin.validationState.startValidation();
         skin.getLayoutController().invalidate(new CellSizeInvalidation());
         setNeedsLayout(true);
         requestLayout();
         skin.validationState.validate();
         skin.validationState.endValidation();
      }
   }

   @Override
   public void scrollVertical(double delta) {
      // The delta is turned into a fraction of the preferred centre height; a delta of 50 with
      // height 500 gives 0.1, and 0.95 plus 0.1 is clamped to 1.
      double percentage = delta / getSkin().getLayoutController().getPrefCenterHeight();
      double toScroll = GridUtil.clamp(0, getScrollModel().getVerticalScroll() + percentage, 1);
      getScrollModel().propVerticalScrollPosition().set(toScroll);
   }

   @Override
   public void scrollHorizontal(double delta) {
      // Same conversion as scrollVertical, using the preferred centre width.
      double percentage = delta / getSkin().getLayoutController().getPrefCenterWidth();
      double toScroll = GridUtil.clamp(0, getScrollModel().getHorizontalScroll() + percentage, 1);
      getScrollModel().propHorizontalScrollPosition().set(toScroll);
   }

   @Override
   public void removeCutOutContent(@NotNull UIGridClipboardContent clipboardContent) {
      // Clears each copied cell at its original coordinate; every clearing that changes a value
      // fires its own gridDataChanged.
      for (Map.Entry<CellCoordinate, Object> entry : clipboardContent.getCopiedValues()) {
         deleteCellContent(entry.getKey());
      }
   }

   @Override
   public void pasteAndSelectContent(@NotNull UIGridClipboardContent clipboardContent) {
      boolean changed = false;
      CellCoordinate lead = (CellCoordinate) getSelectionModel().getLeadSelectedCell().get();
      // With no lead cell nothing is pasted and the selection stays as it is.
      if (lead.isEmpty()) {
         return;
      }
      // The offsets move the clipboard's top-left onto the lead cell: top-left (2,1) and lead
      // (5,4) give (3,3), so a value copied from (2,2) lands on (5,5).
      int rowOffset = lead.getRow() - clipboardContent.getTopLeftCell().getRow();
      int columnOffset = lead.getColumn() - clipboardContent.getTopLeftCell().getColumn();
      List<CellCoordinate> pasted = new ArrayList<>();
      for (Map.Entry<CellCoordinate, Object> entry : clipboardContent.getCopiedValues()) {
         CellCoordinate translatedKey = entry.getKey().translate(rowOffset, columnOffset);
         // Targets outside the content model are dropped; targets inside but not editable are
         // still selected, though left unwritten.
         if (getContentModel().isInside(translatedKey)) {
            if (getContentModel().isEditable(translatedKey)) {
               Property property = getContentModel().getProperty(translatedKey);
               // Equal values are skipped so that changed stays false when nothing differs.
               if (!Util.equals(property.getValueAsObject(), entry.getValue())) {
                  property.set(entry.getValue());
                  changed = true;
               }
            }
            pasted.add(translatedKey);
         }
      }
      // The selection is replaced with the pasted area even when no value changed.
      getSelectionModel().clearAndSelect(pasted);
      if (changed) {
         gridDataChanged();
      }
   }

   @Override
   public void deleteCellContent(@NotNull CellCoordinate coordinate) {
      // Non-editable cells are left untouched and fire no event.
      if (getContentModel().isEditable(coordinate)) {
         Property property = getContentModel().getProperty(coordinate);
         Object oldValue = property.getValueAsObject();
         // Data values are cleared to their own type's NIL value; anything else is set to null.
         if (oldValue instanceof Data) {
            property.set(((Data) oldValue).getDataType().NIL());
         } else {
            property.set(null);
         }
         // Compares against the value read back after the set, so a property that keeps its old
         // value triggers no change notification.
         if (!Util.equals(oldValue, property.getValueAsObject())) {
            gridDataChanged();
         }
      }
   }

   @Override
   @NotNull
   public final FXComplexGridSkin getSkin() {
      // The cast holds because createSkin always builds an FXComplexGridSkin.
      return (FXComplexGridSkin) super.getSkin();
   }

   @NotNull
   @Override
   protected final LNSkin createSkin() {
      return new FXComplexGridSkin(this);
   }

   @Override
   protected void skinCreated() {
      super.skinCreated();
      // Runs after the base skinCreated so the skin and its layout controller exist before being
      // activated for this grid.
      getSkin().getLayoutController().activate(this);
   }

   @NotNull
   @Override
   public CellCoordinate getResizingCell() {
      return resizingCell;
   }

   @Override
   public void setResizingCell(@NotNull CellCoordinate resizingCell) {
      this.resizingCell = resizingCell;
   }

   @Nullable
   public AbstractLine<?> getResizingLine() {
      return resizingLine;
   }

   public void setResizingLine(AbstractLine<?> resizingLine) {
      this.resizingLine = resizingLine;
   }
}
