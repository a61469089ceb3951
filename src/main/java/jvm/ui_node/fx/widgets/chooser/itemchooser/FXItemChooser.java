/*
 * Implements a popup item chooser that keeps two values: the committed chosen value, and the
 * inherited value property, which holds the tentative pick while the popup is open. Row navigation
 * and the skin's grid change only the tentative value. Commit copies the tentative value into the
 * chosen value, cancel copies the chosen value back, and delete resets the chosen value to the
 * model's default; each then hides the popup. The actions list exposes these operations, and
 * ItemChooserSkin renders the chooser and calls commit on a mouse release in its grid.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.geometry.Orientation;

import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBase;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.item.ItemChooserModel;
import ln.ui_node.control.chooser.item.UIItemChooser;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXItemChooser<ITEM>
      extends ResizablePopupChooserBase<ITEM>
      implements UIItemChooser<ITEM> {

   /**
    * Fixed actions returned by actionList; the row actions move only the tentative value, and the
    * delete action resets the chosen value to the model default.
    */
   private final RList<Action> actions = IList.of(
         new NextRowAction(),
         new PreviousRowAction(),
         new ShowAction(),
         new DeleteAction(),
         new CancelAction(),
         new CommitAction()
   );

   private final ItemChooserModel<ITEM> itemChooserModel;
   /**
    * Committed selection, seeded from the model's default value; propValue holds the uncommitted
    * pick that commit copies in here.
    */
   private final ObjectProperty<ITEM> chosenValue;

   private final NotNullProperty<UIName> promptText = new SimpleNotNullProperty<>(UIName.DE("Bitte wählen"));

   public FXItemChooser(
         @Nullable UINodeOwner owner,
         @NotNull ItemChooserModel<ITEM> itemChooserModel
   ) {
      super(owner, StyleIdentifiers.ELEMENT_TYPE_ITEM_CHOOSER);
      this.itemChooserModel = itemChooserModel;
      chosenValue = new SimpleObjectProperty<>(itemChooserModel.getDefaultValue());
   }

   @NotNull
   @Override
   public ObjectProperty<ITEM> propChosenValue() {
      return chosenValue;
   }

   @Override
   public void onAttachToSurface() {
      super.onAttachToSurface();
      // Starts the tentative value from the committed one each time the node is attached.
      propValue().set(chosenValue.get());
   }

   @NotNull
   @Override
   public NotNullProperty<UIName> propPromptText() {
      return promptText;
   }

   @NotNull
   @Override
   public Symbol getSymbol() {
      return Symbol.COMBO_BOX;
   }

   @NotNull
   @Override
   public RList<Action> actionList() {
      return actions;
   }

   @NotNull
   @Override
   public ItemChooserModel<ITEM> getItemChooserModel() {
      return itemChooserModel;
   }

   @Override
   public Orientation getContentBias() {
      // A vertical content bias tells the JavaFX layout that this node's width depends on the
      // height it is given.
      return Orientation.VERTICAL;
   }

   @NotNull
   @Override
   protected final ItemChooserSkin<ITEM> createSkin() {
      return new ItemChooserSkin<>(this);
   }

   @Override
   protected void commit() {
      chosenValue.set(propValue().get());
      hidePopup();
   }

   @Override
   protected void cancel() {
      // Discards the tentative pick by restoring it from the committed value before closing.
      propValue().set(chosenValue.get());
      hidePopup();
   }

   private void resetToDefault() {
      chosenValue.set(itemChooserModel.getDefaultValue());
      hidePopup();
   }

   private void selectPreviousRow() {
      R_ObservableList<ITEM> itemList = itemChooserModel.getItemList();
      int selectedIndex = itemList.indexOf(getValue());

      // indexOf gives -1 when the current value is not in the list, so nothing changes then or at
      // index 0; index 2, for example, moves to index 1.
      if (selectedIndex > 0) {
         propValue().set(itemList.get(selectedIndex - 1));
      }
   }

   private void selectNextRow() {
      R_ObservableList<ITEM> itemList = itemChooserModel.getItemList();
      int selectedIndex = itemList.indexOf(getValue());

      // A value missing from the list gives index -1, so 0 < size picks the first item; at the
      // last index, e.g. 2 of size 3, 3 < 3 fails and nothing changes.
      if (selectedIndex + 1 < itemList.size()) {
         propValue().set(itemList.get(selectedIndex + 1));
      }
   }

   private final class NextRowAction
         extends ShowingDependentAction {

      private NextRowAction() {
         super(CHOOSER_NEXT_ROW, true);
      }

      @Override
      protected void doExecute(@NotNull ActionContext context) {
         selectNextRow();
      }
   }

   private final class PreviousRowAction
         extends ShowingDependentAction {

      private PreviousRowAction() {
         super(CHOOSER_PREVIOUS_ROW, true);
      }

      @Override
      protected void doExecute(@NotNull ActionContext context) {
         selectPreviousRow();
      }
   }

   private final class DeleteAction
         extends AbstractAction {

      private DeleteAction() {
         super(CHOOSER_DELETE);
      }

      @Override
      protected void doExecute(@NotNull ActionContext context) {
         resetToDefault();
      }
   }

}
