/*
 * Implements a popup tree chooser that offers several node chooser models as tabs. Each tab keeps
 * its own committed path, while the chooser holds one chosen path for the whole control. The
 * constructor fills nodeChooserModels and tabs in the same order, so selectedIndex, mirrored from
 * the skin's tab selection, addresses both lists. Browsing writes propValue. commit validates that
 * value against the current tab's model, stores it in that tab and copies it to the chooser-wide
 * value. cancel and delete restore or clear values and close the popup. The action list wraps
 * these operations together with the skin's row and tab navigation.
 */
package jvm.ui_node.fx.widgets.chooser.nodechooser.tabbed;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBaseSkin;
import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBase;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.node.NamedNodeChooserModel;
import ln.ui_node.control.chooser.node.NodeChooserModel;
import ln.ui_node.control.chooser.node.tabbed.UITabbedNodeChooser;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTabbedNodeChooser<T> extends ResizablePopupChooserBase<TreePath<T>> implements UITabbedNodeChooser<T> {

    /**
     * Chooser-wide committed path; it starts null, commit sets it and deleteChosen clears it.
     */
    private final ObjectProperty<TreePath<T>> chosenValue = new SimpleObjectProperty<>("$TabbedNodeChooserChosenValue", null);

    private final W_ObservableList<NamedNodeChooserModel<T>> nodeChooserModels = W_ObservableList.of();

    /**
     * Index of the current tab, starting at 0. It is written only by the listener installed in
     * createSkin.
     */
    private final IntegerProperty selectedIndex = new SimpleIntegerProperty();

    private final W_ObservableList<TabbedNodeChooserTab<T>> tabs = W_ObservableList.of();

    /**
     * Ten actions: show, delete, cancel and commit act on the chooser itself, while the row and
     * tab actions drive the skin.
     */
    private final RList<Action> actions = IList.of(
            new ShowAction(), new DeleteAction(), new CancelAction(), new CommitAction(),
            new NextRowAction(), new PreviousRowAction(), new CollapseAction(), new ExpandAction(),
            new NextTabAction(), new PreviousTabAction());

    public FXTabbedNodeChooser(@Nullable UINodeOwner owner, @NotNull Iterable<NamedNodeChooserModel<T>> models) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_TABBED_NODE_CHOOSER);
        // Tabs are appended in model order, so tab i wraps model i.
        this.nodeChooserModels.injectAll(JdkCollectionBridge.asYdkObjectIterable(models));
        for (NamedNodeChooserModel<T> model : this.nodeChooserModels) {
            this.tabs.inject(new TabbedNodeChooserTab<>(model.getModel()));
        }
        setFocusTraversable(true);
    }

    R_ObservableList<NamedNodeChooserModel<T>> modelList() {
        return nodeChooserModels;
    }

    @Override
    @NotNull
    public RList<Action> actionList() {
        return actions;
    }

    @Override
    @NotNull
    protected PopupChooserBaseSkin createSkin() {
        TabbedNodeChooserSkin skin = new TabbedNodeChooserSkin<>(this);
        // The listener uses raw types and copies the skin's Number value into selectedIndex; this
        // is how the chooser learns that the tab switched.
        skin.selectedIndexProperty().addListener((ChangeListener) (value, oldValue, newValue) ->
                selectedIndex.set(((Number) newValue).intValue()));
        return skin;
    }

    @NotNull
    @Override
    public ObjectProperty<TreePath<T>> propChosenValue() {
        return chosenValue;
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TREE;
    }

    /**
     * Needs at least one tab, because selectedIndex starts at 0 before the skin reports anything.
     */
    TabbedNodeChooserTab<T> currentTab() {
        return tabs.get(selectedIndex.get());
    }

    NamedNodeChooserModel<T> currentModel() {
        return nodeChooserModels.get(selectedIndex.get());
    }

    /**
     * A path is committed only if the current tab's validation accepts it; for an invalid path
     * nothing is stored and the popup stays open. The tab stores the path first, and the
     * chooser-wide value is then copied from the tab.
     */
    @Override
    public void commit() {
        TreePath<T> path = propValue().get();
        if (currentTab().getDelegateModel().getValidationAccess().isValid(path.getElement()).isValid()) {
            currentTab().propChosenValue().set(path);
            chosenValue.set(currentTab().propChosenValue().get());
            hidePopup();
        }
    }

    /**
     * Clears only the chooser-wide value. The current tab keeps its own committed path, which
     * cancel later restores into propValue.
     */
    private void deleteChosen() {
        chosenValue.set(null);
        hidePopup();
    }

    /**
     * Reverts browsing to the current tab's committed path, not to the chooser-wide value.
     */
    @Override
    public void cancel() {
        propValue().set(currentTab().propChosenValue().get());
        hidePopup();
    }

    // ----------------------------------------------------------------------------------------------------------------
    // inner classes
    // ----------------------------------------------------------------------------------------------------------------

    static class TabbedNodeChooserTab<T> {

        private final NodeChooserModel<T> model;

        /**
         * Each tab's committed path starts at its own model's default value, independent of the
         * other tabs.
         */
        private final ObjectProperty<TreePath<T>> chosenValue;

        private TabbedNodeChooserTab(@NotNull NodeChooserModel<T> model) {
            this.model = model;
            this.chosenValue = new SimpleObjectProperty<>("$NodeChooserChosenValue", model.getDefaultValue());
        }

        T rootValue() {
            // Unchecked cast of the model root's value to T.
            return (T) model.getRoot().getValueAsObject();
        }

        @NotNull
        public W_ObservableSet<T> getExpandedNodes() {
            // Hands out the model's expanded-node set rather than keeping a set of its own.
            return model.propExpandedNodes();
        }

        TreePath<T> defaultValue() {
            return model.getDefaultValue();
        }

        public ObjectProperty<TreePath<T>> propChosenValue() {
            return chosenValue;
        }

        public NodeChooserModel<T> getDelegateModel() {
            return model;
        }
    }

    private class ShowAction extends ShowingDependentAction {

        private ShowAction() {
            // Show passes false here, while cancel, commit and the navigation actions pass true.
            super(TABBED_NODE_CHOOSER_SHOW, false);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXTabbedNodeChooser.this.show();
        }
    }

    /**
     * Unlike the other actions, delete is a plain AbstractAction rather than a
     * ShowingDependentAction.
     */
    private class DeleteAction extends AbstractAction {

        private DeleteAction() {
            super(TABBED_NODE_CHOOSER_DELETE);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXTabbedNodeChooser.this.deleteChosen();
        }
    }

    private class CancelAction extends ShowingDependentAction {

        private CancelAction() {
            super(TABBED_NODE_CHOOSER_CANCEL, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXTabbedNodeChooser.this.cancel();
        }
    }

    private class CommitAction extends ShowingDependentAction {

        protected CommitAction() {
            super(TABBED_NODE_CHOOSER_COMMIT, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXTabbedNodeChooser.this.commit();
        }
    }

    private class NextRowAction extends ShowingDependentAction {

        private NextRowAction() {
            super(TABBED_NODE_CHOOSER_NEXT_ROW, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            // The cast holds for skins made by createSkin, which always builds a
            // TabbedNodeChooserSkin.
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.selectNextNode();
        }
    }

    private class PreviousRowAction extends ShowingDependentAction {

        private PreviousRowAction() {
            super(TABBED_NODE_CHOOSER_PREVIOUS_ROW, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.selectPreviousNode();
        }
    }

    private class CollapseAction extends ShowingDependentAction {

        private CollapseAction() {
            super(TABBED_NODE_CHOOSER_COLLAPSE, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.collapseSelected();
        }
    }

    private class ExpandAction extends ShowingDependentAction {

        private ExpandAction() {
            super(TABBED_NODE_CHOOSER_EXPAND, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.expandSelected();
        }
    }

    private class NextTabAction extends ShowingDependentAction {

        private NextTabAction() {
            super(TABBED_NODE_CHOOSER_NEXT_TAB, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.selectNextTab();
        }
    }

    private class PreviousTabAction extends ShowingDependentAction {

        private PreviousTabAction() {
            super(TABBED_NODE_CHOOSER_PREVIOUS_TAB, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            TabbedNodeChooserSkin skin = (TabbedNodeChooserSkin) getSkin();
            skin.selectPreviousTab();
        }
    }

}
