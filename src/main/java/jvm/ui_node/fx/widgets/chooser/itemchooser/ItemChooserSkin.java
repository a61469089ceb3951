/*
 * Renders an FXItemChooser as a display container showing the committed item's graphic, name and
 * comment. It also builds a popup holding a one-column grid of the model's items with an outer
 * scroll bar. Selecting a grid row writes the matching item into the chooser's tentative value,
 * and a mouse release on the grid commits it. activateSkin and deactivateSkin add and remove, in
 * matching pairs, the listeners on the chosen value, prompt text, item list and window font size
 * factor, so the skin reacts only while activated. Any handled item list change resets the chosen
 * value to the model default and fully refreshes the grid.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser;

import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.ListCollectionChange;
import com.lucanet.binding.collection.list.ListCollectionChangeListener;

import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBaseSkin;
import jvm.ui_node.fx.widgets.chooser.itemchooser.filtered.ItemChooserCellFactory;
import jvm.ui_node.fx.widgets.chooser.nodechooser.FXChooserContainer;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGrid;
import jvm.ui_node.uinode.fx.pane.FXGridPane;

import ln.base_binding.Property;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.float64.ChangeAwareDoubleProperty;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.nullable.ObservableNullable;
import ln.base_data.Data;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.chooser.item.ItemChooserModel;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.UIGridUtil;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.window.FontSizeFactor;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ItemChooserSkin<ITEM>
      extends ResizablePopupChooserBaseSkin<ITEM, FXItemChooser<ITEM>> {

   /**
    * Upper bound for the grid's height inside the popup, applied in createGrid.
    */
   private static final double MAX_POPUP_HEIGHT = 800d;

   private final ListCollectionChangeListener<ITEM> itemListListener = (c, change, oldList, newList) -> onItemListChange(change);
   private final ValueChangeListener<ITEM> chosenValueListener = (value, oldChosen, newChosen) -> onChosenValueChanged();
   private final ValueChangeListener<UIName> promptTextListener = (value, oldPromptText, newPromptText) -> updateDisplay();

   /**
    * Follows the window's font size factor once activated; any change requests a total refresh of
    * the grid.
    */
   private final DoubleProperty fontSizeFactorProperty = new ChangeAwareDoubleProperty(0f) {
      @Override
      protected void changed(double oldValue, double newValue) {
         refreshGrid();
      }
   };
   private final FXGridPane gridPane;
   private final FXSimpleGrid grid;

   private final FXChooserContainer chooserContainer;

   ItemChooserSkin(@NotNull FXItemChooser<ITEM> chooser) {
      super(chooser);
      this.grid = createGrid();

      // Must come after createGrid, since the popup content embeds the grid.
      gridPane = createPopupContent();

      chooserContainer = new FXChooserContainer();
      chooserContainer.setMouseTransparent(false);
      getChildren().add(chooserContainer);

      // Fills the display container once before activation, so it shows the current item or the
      // prompt right away.
      updateDisplay();

      // autoFix lets JavaFX move the popup so that it stays within the screen bounds.
      getPopup().setAutoFix(true);
   }

   @Override
   protected @NotNull Node getDisplayNode() {
      return chooserContainer;
   }

   @Override
   protected @NotNull FXGridPane getInnerPopupContent() {
      return gridPane;
   }

   @Override
   protected void activateSkin() {
      super.activateSkin();
      getSkinnable().propChosenValue().addChangeListener(chosenValueListener);
      getSkinnable().propPromptText().addChangeListener(promptTextListener);
      getSkinnable().getItemChooserModel().getItemList().addCollectionListener(itemListListener);
      grid.getContentModel().activate();

      // Activation requires the chooser to already belong to a window; otherwise requireNonNull
      // throws.
      UIWindow uiWindow = Objects.requireNonNull(getSkinnable().getUIWindow().get());
      fontSizeFactorProperty.bindTo(uiWindow.getWindowContext().propFontSizeFactor().boxedDouble(factor -> factor.sizeFactor));

      // Style
      StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                  .addStyleableUINode(getSkinnable(), chooserContainer);
   }

   @Override
   public void deactivateSkin() {
      super.deactivateSkin();
      // These removals mirror activateSkin one for one, so a deactivated skin receives no more
      // change notifications.
      getSkinnable().propChosenValue().removeChangeListener(chosenValueListener);
      getSkinnable().propPromptText().removeChangeListener(promptTextListener);
      getSkinnable().getItemChooserModel().getItemList().removeCollectionListener(itemListListener);
      grid.getContentModel().deactivate();
      fontSizeFactorProperty.unbind();

      // Style
      StyleService.get().getUINodeStyleSheetManager()
                  .getDocumentModel()
                  .removeStyleableUINode(chooserContainer);
   }

   @Override
   protected double computeMaxWidth(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      // The max size equals the preferred size, so a parent layout never stretches the chooser
      // beyond its preferred width or height.
      return computePrefWidth(width, topInset, rightInset, bottomInset, leftInset);
   }

   @Override
   protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      return computePrefHeight(width, topInset, rightInset, bottomInset, leftInset);
   }

   @Override
   protected void setupPopupContent() {
      // Popup content is prepared only while showing, and the grid selection is then brought in
      // line with the tentative value.
      if (getSkinnable().isShowing()) {
         super.setupPopupContent();

         ITEM currentSelection = getSkinnable().getValue();
         int selectedRow = getSkinnable().getItemChooserModel().getItemList().indexOf(currentSelection);
         // A tentative value that is not in the list clears the selection; otherwise the cell at
         // that row and column 0 is selected and scrolled into view.
         if (selectedRow == -1) {
            grid.getSelectionManager().requestClearSelection(true);

         } else {
            CellCoordinate selectedCell = CellCoordinate.create(selectedRow, 0);
            grid.getSelectionManager().requestClearAndSelect(true, selectedCell);
            grid.ensureVisibility(selectedCell, CellCoordinate.EMPTY);
         }
      }
   }

   private void onItemListChange(ListCollectionChange change) {
      // Only changes reporting willHappen are handled; resetting the chosen value fires
      // chosenValueListener if the value differs, which updates the display and copies it into the
      // tentative value.
      if (change.willHappen()) {
         getSkinnable().propChosenValue().set(getSkinnable().getItemChooserModel().getDefaultValue());

         refreshGrid();
      }
   }

   private void refreshGrid() {
      // Requests a total invalidation of the grid rather than row-level updates.
      grid.getSkin().invalidateAndRefresh(new TotalRefreshInvalidation(true));
   }

   private FXGridPane createPopupContent() {
      FXGridPane scrollPane = new FXGridPane(null, StyleIdentifiers.ELEMENT_TYPE_OUTER_SCROLL_GRID_PANE);
      // The grid sits in row 0 and its outer scroll bar, tied to the grid by identifier, in row 1.
      scrollPane.add(0, 0, grid);
      scrollPane.add(0, 1, UIGridUtil.createSimpleOuterScrollBar(grid.getIdentifier(), grid));
      return scrollPane;
   }

   private FXSimpleGrid createGrid() {
      ItemChooserCellFactory<ITEM> cellFactory = new ItemChooserCellFactory<>(getSkinnable().getItemChooserModel());
      GridContentModel contentModel = new ItemChooserContentModel<>(getSkinnable().getItemChooserModel());
      FXSimpleGrid grid = new FXSimpleGrid(
            null,
            new ItemChooserGridLayoutModel(),
            contentModel,
            cellFactory
      );
      grid.propMaxHeight().set(MAX_POPUP_HEIGHT);
      // Not focus traversable, so keyboard focus stays with the chooser itself.
      grid.setFocusTraversable(false);

      // Maps the lead selected cell to an item: an empty cell gives row -1 and thus the model
      // default, while row 2 gives the third list item; the result becomes the tentative value,
      // not the chosen one.
      grid.getSelectionManager().getObservableLeadSelectedCell().addChangeListener((value, oldValue, newValue) -> {
         CellCoordinate cell = this.grid.getSelectionManager().getLeadSelectedCell();
         int row = cell.nonEmpty() ? cell.getRow() : -1;

         final ITEM item = row == -1
               ? getSkinnable().getItemChooserModel().getDefaultValue()
               : getSkinnable().getItemChooserModel().getItemList().get(row);
         getSkinnable().propValue().set(item);
      });

      // Any mouse release inside the grid commits the tentative value and hides the popup.
      grid.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> getSkinnable().commit());

      return grid;
   }

   private void onChosenValueChanged() {
      updateDisplay();
      // Keeps the tentative value in step with a committed value set from elsewhere, such as the
      // reset on an item list change.
      getSkinnable().propValue().set(getSkinnable().propChosenValue().get());
   }

   private void updateDisplay() {
      final ItemChooserModel<ITEM> itemChooserModel = getSkinnable().getItemChooserModel();
      ITEM item = currentItem();

      // A nil item shows the prompt text with no symbol and the NIL comment. Otherwise the item's
      // graphic, name and comment are copied in as current values, so later changes to those
      // observables appear only at the next updateDisplay.
      if (isNilItem(item)) {
         chooserContainer.propSymbol().set(null);
         chooserContainer.propComment().set(UIText.NIL);
         chooserContainer.propName().set(getSkinnable().propPromptText().get());
         chooserContainer.propPromptTextEnabled().set(true);

      } else {

         chooserContainer.propPromptTextEnabled().set(false);

         final ObservableNullable<UINode> graphic = itemChooserModel.getGraphicAccess().getGraphic(item);
         final ObservableNotNull<UIName> uiName = itemChooserModel.getUINameAccess().getUIName(item);
         final ObservableNotNull<UIText> comment = itemChooserModel.getCommentAccess().getUIText(item);

         chooserContainer.propSymbol().set(graphic.getValueAsObject());
         chooserContainer.propName().set(uiName.getValueAsObject());
         chooserContainer.propComment().set(comment.getValueAsObject());
      }
   }

   private @Nullable ITEM currentItem() {
      ItemChooserModel<ITEM> itemChooserModel = getSkinnable().getItemChooserModel();

      // Falls back to the model default when nothing is chosen; the default may itself be null,
      // which isNilItem treats as nil.
      ITEM item = getSkinnable().propChosenValue().get();

      if (item == null) {
         item = itemChooserModel.getDefaultValue();
      }

      return item;
   }

   private boolean isNilItem(ITEM item) {
      // Null, or a Data instance whose isNIL returns true, counts as no item.
      return item == null
             || item instanceof Data && ((Data) item).isNIL();
   }


   /**
    * Layout model that only supplies the item chooser grid style type and layout controller type.
    */
   private static final class ItemChooserGridLayoutModel
         extends AbstractGridLayoutModel {

      private ItemChooserGridLayoutModel() {
         super(StyleIdentifiers.ELEMENT_TYPE_ITEM_CHOOSER_GRID);
      }

      @Override
      public @NotNull GridLayoutModel.LayoutControllerType getLayoutControllerType() {
         return GridLayoutModel.LayoutControllerType.ITEM_CHOOSER;
      }
   }

   /**
    * Grid content with one column and one row per list item; each list change reporting willHappen
    * asks the grid for a total refresh.
    */
   private static final class ItemChooserContentModel<T> extends AbstractGridContentModel {

      private final ItemChooserModel<T> itemChooserModel;

      private ItemChooserContentModel(ItemChooserModel<T> itemChooserModel) {
         this.itemChooserModel = itemChooserModel;
      }

      @Override
      public void activate() {
         super.activate();
         itemChooserModel.getItemList().addChangeListener(itemListListener);
      }

      @Override
      public void deactivate() {
         super.deactivate();
         itemChooserModel.getItemList().removeChangeListener(itemListListener);
      }

      ListChangeListener<T> itemListListener = (list, changeBuffer, listCopy, addedItems, removedItems, oldList) -> {
         if (changeBuffer.willHappen()) {
            rowContentChanged(GridContentModel.ContentChange.TOTAL_REFRESH);
         }
      };

      @Override
      public int getRowCount() {
         return itemChooserModel.getItemList().size();
      }

      @Override
      public int getColumnCount() {
         return 1;
      }

      @Override
      public @NotNull Property getProperty(@NotNull CellCoordinate cellCoordinate) {
         T item = itemChooserModel.getItemList().get(cellCoordinate.getRow());
         // Each call wraps the row's item in a fresh property that is not tied to the list, so
         // list updates reach the grid through the total refresh.
         return new SimpleNotNullProperty<T>(item);
      }
   }
}
