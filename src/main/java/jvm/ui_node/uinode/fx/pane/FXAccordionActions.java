/*
 * Supplies the eight navigation actions of an FXAccordion, each an inner class registered under a
 * UIAccordion action identifier. The actions share the accordion's focused-index property as
 * state: -1 means no pane, and setFocusedIndex turns any out-of-range value into -1. Focus moves
 * wrap around at both ends. The expand variants first move the index and then focus and expand the
 * pane at the new index. Six actions run only while the pane at the focused index itself holds
 * focus, while the two inner-focus variants always run.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.scene.control.TitledPane;

import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.pane.UIAccordion;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FXAccordionActions {
   /**
    * The accordion whose pane list and focused-index property every action reads and changes.
    */
   private final FXAccordion accordion;
   
   /**
    * Built once in the constructor in a fixed order and returned as is by getActions.
    */
   private final RList<Action> actions;
   
   FXAccordionActions(FXAccordion accordion) {
      this.accordion = accordion;
      actions = IList.of(new FocusPreviousTitleAction(),
                         new FocusNextTitleAction(),
                         new ExpandFirstTitleAction(),
                         new ExpandLastTitleAction(),
                         
                         new ExpandPreviousTitleAction(),
                         new ExpandNextTitleAction(),
                         
                         new ExpandPreviousTitleWithInnerFocusAction(),
                         new ExpandNextTitleWithInnerFocusAction());
   }
   
   RList<Action> getActions() {
      return actions;
   }
   
   private int getFocusedIndex() {
      return accordion.propFocusedIndex().get();
   }
   
   private int getPaneCount() {
      return accordion.getPanes().size();
   }
   
   @Nullable
   private TitledPane paneAt(int i) {
      // Out-of-range indices, including -1, yield null instead of throwing.
      if (i < 0 || i >= getPaneCount()) return null;
      return accordion.getPanes().get(i);
   }
   
   /**
    * True only when the index is set, lies inside the pane list, and that pane itself reports
    * JavaFX focus; a stale index left after panes were removed gives false.
    */
   private boolean hasFocusedPane() {
      if (getFocusedIndex() == -1) return false;
      final TitledPane focusedPane = paneAt(getFocusedIndex());
      return focusedPane != null && focusedPane.isFocused();
   }
   
   private void focusPrevious() {
      // Wraps backwards: from the first pane, or from no focus (-1), it goes to the last pane;
      // with no panes the target is -1, so the property stays -1.
      if (getFocusedIndex() <= 0) {
         setFocusedIndex(getPaneCount() - 1);
      }
      else {
         // Here the index is above zero, so for example index 3 of 5 panes becomes 2.
         setFocusedIndex((getFocusedIndex() - 1) % getPaneCount());
      }
   }
   
   private void focusNext() {
      // From no focus the first pane is chosen; with an empty accordion, setFocusedIndex turns 0
      // back into -1.
      if (getFocusedIndex() == -1) {
         setFocusedIndex(0);
      }
      else {
         // Wraps forwards, for example index 2 of 3 panes becomes (2 + 1) % 3 = 0.
         setFocusedIndex((getFocusedIndex() + 1) % getPaneCount());
      }
   }
   
   /**
    * The single place that writes the property, keeping it either -1 or a valid pane index.
    */
   private void setFocusedIndex(final int value) {
      if (value >= 0 && value < getPaneCount()) {
         accordion.propFocusedIndex().set(value);
      }
      else {
         accordion.propFocusedIndex().set(-1);
      }
   }
   
   private void expandPrevious() {
      focusPrevious();
      // Reads the property after the move, so a move that ended at -1 leads to no expansion.
      focusAndExpand(accordion.propFocusedIndex().get());
   }
   
   private void expandNext() {
      focusNext();
      focusAndExpand(accordion.propFocusedIndex().get());
   }
   
   /**
    * The bounds check is needed because the index may be -1; focus is requested before the pane is
    * expanded.
    */
   private void focusAndExpand(final int index) {
      if (0 <= index && index < getPaneCount()) {
         accordion.getPanes().get(index).requestFocus();
         accordion.getPanes().get(index).setExpanded(true);
      }
   }
   
   private class FocusPreviousTitleAction extends AbstractAction {
      private FocusPreviousTitleAction() {
         super(UIAccordion.ACCORDION_FOCUS_PREVIOUS_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         if (hasFocusedPane()) {
            focusPrevious();
         }
      }
   }
   
   private class FocusNextTitleAction extends AbstractAction {
      private FocusNextTitleAction() {
         super(UIAccordion.ACCORDION_FOCUS_NEXT_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         if (hasFocusedPane()) {
            focusNext();
         }
      }
   }
   
   private class ExpandFirstTitleAction extends AbstractAction {
      private ExpandFirstTitleAction() {
         super(UIAccordion.ACCORDION_EXPAND_FIRST_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         // A focused pane implies at least one pane exists, so get(0) cannot be out of range here.
         if (hasFocusedPane()) {
            final TitledPane p = accordion.getPanes().get(0);
            p.requestFocus();
            // Toggles rather than always expanding, and leaves the focused-index property
            // untouched.
            p.setExpanded(!p.isExpanded());
         }
      }
   }
   
   private class ExpandLastTitleAction extends AbstractAction {
      private ExpandLastTitleAction() {
         super(UIAccordion.ACCORDION_EXPAND_LAST_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         if (hasFocusedPane()) {
            // Same behaviour as the first-pane action, applied to the last pane.
            final TitledPane p = accordion.getPanes().get(accordion.getPanes().size() - 1);
            p.requestFocus();
            p.setExpanded(!p.isExpanded());
         }
      }
   }
   
   private class ExpandPreviousTitleAction extends AbstractAction {
      private ExpandPreviousTitleAction() {
         super(UIAccordion.ACCORDION_EXPAND_PREVIOUS_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         if (hasFocusedPane()) {
            expandPrevious();
         }
      }
   }
   
   private class ExpandNextTitleAction extends AbstractAction {
      private ExpandNextTitleAction() {
         super(UIAccordion.ACCORDION_EXPAND_NEXT_TITLE);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         if (hasFocusedPane()) {
            expandNext();
         }
      }
   }
   
   private class ExpandPreviousTitleWithInnerFocusAction extends AbstractAction {
      private ExpandPreviousTitleWithInnerFocusAction() {
         super(UIAccordion.ACCORDION_EXPAND_PREVIOUS_TITLE_WITH_INNER_FOCUS);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         // Unlike the six guarded actions, this has no hasFocusedPane check, so the move and
         // expansion happen whatever currently holds focus.
         expandPrevious();
      }
   }
   
   private class ExpandNextTitleWithInnerFocusAction extends AbstractAction {
      private ExpandNextTitleWithInnerFocusAction() {
         super(UIAccordion.ACCORDION_EXPAND_NEXT_TITLE_WITH_INNER_FOCUS);
      }
      
      @Override
      protected void doExecute(@NotNull ActionContext context) {
         // Mirror of the previous action, moving forwards with wrap-around.
         expandNext();
      }
   }
}
