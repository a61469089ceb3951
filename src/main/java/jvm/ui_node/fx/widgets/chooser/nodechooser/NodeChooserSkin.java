/*
 * Skins an FXNodeChooser as a display node that shows the committed choice, plus a popup grid that
 * lists the visible rows of the chooser's tree. Two values work together: propValue is the row
 * highlighted while browsing, and propChosenValue is the committed choice. Grid selection writes
 * propValue, a mouse release on a UIChooserContainer commits, and show, hide and each chosen-value
 * change reset propValue to the chosen value. Changes to propValue or to the visible row list feed
 * back into the grid selection, expanding collapsed ancestors where needed. Listeners and style
 * registrations are added in activateSkin and removed in deactivateSkin, so these two calls must
 * stay paired.
 */
package jvm.ui_node.fx.widgets.chooser.nodechooser;

import com.lucanet.binding.collection.list.ListCollectionChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBaseSkin;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGrid;
import jvm.ui_node.uinode.fx.pane.FXGridPane;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.ui_layout.GridLayout;
import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.tree.TreeCellNodeFactory;
import ln.ui_node.control.tree.TreeContentModel;
import ln.ui_node.control.tree.UIChooserContainer;
import ln.ui_node.control.treetable.TreeGridNodeContainer;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public final class NodeChooserSkin<ITEM> extends ResizablePopupChooserBaseSkin<TreePath<ITEM>, FXNodeChooser<ITEM>> {

    /**
     * Any change of the browsing value, whether from navigation, grid clicks or resets, re-selects
     * and scrolls to its row, expanding ancestors if the row is hidden.
     */
    private final ValueChangeListener<TreePath<ITEM>> valueListener = (model, oldValue, newValue) -> revealChosenNode();

    /**
     * Keeps the display node and the browsing value in step with each committed choice.
     */
    private final ValueChangeListener<TreePath<ITEM>> chosenValueListener =
            (model, oldValue, newValue) -> onChosenValueChanged(oldValue, newValue);

    /**
     * Expanding or collapsing rows shifts row indexes, so the grid selection is recomputed from
     * the value on every content-list change, without expanding anything.
     */
    private final ListCollectionChangeListener<TreeGridNodeContainer<ITEM>> contentListListener =
            (collection, change, firstItems, secondItems) -> syncGridSelection();

    /**
     * Cell content built by the model's own cell factory and reused to render the chosen item in
     * the closed chooser.
     */
    private final GridCellContent<ITEM> cellContent;
    private final FXChooserContainer displayContainer;
    private final TreeContentModel<ITEM> contentModel;
    private final FXSimpleGrid grid;
    private final FXGridPane popupPane;

    /**
     * contentModel must exist before createGrid, which hands it to the grid and links the grid
     * back into it. cellContent is created with null arguments, and its node, which must be an
     * FXChooserContainer, becomes the visible display and is made mouse-responsive.
     */
    NodeChooserSkin(@NotNull FXNodeChooser<ITEM> chooser) {
        super(chooser);
        contentModel = new TreeContentModel<>(chooser.getNodeChooserModel());
        grid = createGrid();
        popupPane = createInnerPane();
        cellContent = chooser.getNodeChooserModel().
                cellContentSupplierFunction()
                .apply(null)
                .createNewGridCellContent(null, false);
        cellContent.initDefaults();
        displayContainer = (FXChooserContainer) cellContent.getCellContentNode();
        displayContainer.setMouseTransparent(false);
        getChildren().add(displayContainer);
    }

    @Override
    public void show() {
        // Browsing starts from the committed choice, so navigation left over from an earlier
        // opening is dropped.
        getSkinnable().propValue().set(getSkinnable().propChosenValue().get());
        revealChosenNode();
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
        // Resetting after closing keeps a highlighted but uncommitted row from surviving into the
        // next opening.
        getSkinnable().propValue().set(getSkinnable().propChosenValue().get());
    }

    @NotNull
    @Override
    protected Node getDisplayNode() {
        return displayContainer;
    }

    @Override
    @NotNull
    public FXGridPane getInnerPopupContent() {
        return popupPane;
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        // Renders the current choice before listening, because the listener only reacts to later
        // changes.
        bindCellContent(null, getSkinnable().propChosenValue().get());
        getSkinnable().propChosenValue().addChangeListener(chosenValueListener);
        getSkinnable().propValue().addChangeListener(valueListener);
        contentModel.getContentList().addCollectionListener(contentListListener);
        // Both the display node and the popup content are registered for styling, and
        // deactivateSkin removes exactly these two.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), this.displayContainer);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), (StyleableUINode) this.getPopupContent());
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().propChosenValue().removeChangeListener(chosenValueListener);
        getSkinnable().propValue().removeChangeListener(valueListener);
        contentModel.getContentList().removeCollectionListener(contentListListener);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(this.displayContainer);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode((StyleableUINode) this.getPopupContent());
    }

    /**
     * Moves the highlight one visible row up by looking up the current item's row in the content
     * list. On the first row, or when the item has no visible row (index -1), nothing changes.
     */
    void selectPreviousNode() {
        R_ObservableList<TreeGridNodeContainer<ITEM>> contentList = contentModel.getContentList();
        ITEM item = getSkinnable().getValue().getElement();
        int index = contentList.indexOf(contentModel.getContent(item));
        if (index > 0) {
            TreeGridNodeContainer<ITEM> prevNode = contentModel.getNodeContainer(index - 1);
            getSkinnable().propValue().set(prevNode.createTreePath());
        }
    }

    /**
     * Moves the highlight one visible row down. From the default value it jumps to row 0.
     * Otherwise, with the item at row 3 of 5 it goes to row 4, while at row 4 the test 5 < 5 fails
     * and the highlight stays. An item with no visible row gives index -1, so it lands on row 0.
     */
    void selectNextNode() {
        R_ObservableList<TreeGridNodeContainer<ITEM>> contentList = contentModel.getContentList();
        TreePath<ITEM> currentValue = getSkinnable().getValue();
        if (Objects.equals(currentValue, getSkinnable().getState().getDefaultValue())) {
            // from the default value, move to the first row
            TreeGridNodeContainer<ITEM> firstNode = contentModel.getNodeContainer(0);
            getSkinnable().propValue().set(firstNode.createTreePath());
        } else {
            ITEM item = currentValue.getElement();
            int index = contentList.indexOf(contentModel.getContent(item));
            if (index + 1 < contentModel.getRowCount()) {
                TreeGridNodeContainer<ITEM> nextNode = contentModel.getNodeContainer(index + 1);
                getSkinnable().propValue().set(nextNode.createTreePath());
            }
        }
    }

    /**
     * Collapses the highlighted node together with all its descendants; a null value does nothing.
     */
    void collapseChosenNode() {
        TreePath<ITEM> chosenPath = getSkinnable().getValue();
        if (chosenPath != null) {
            ITEM item = chosenPath.getElement();
            TreeGridNodeContainer<ITEM> container = contentModel.getContent(item);
            container.collapseItselfAndChildren();
        }
    }

    /**
     * Expands only the highlighted node itself, whereas collapse also folds the descendants.
     */
    void expandChosenNode() {
        TreePath<ITEM> chosenPath = getSkinnable().getValue();
        if (chosenPath != null) {
            ITEM item = chosenPath.getElement();
            TreeGridNodeContainer<ITEM> container = contentModel.getContent(item);
            container.expand();
        }
    }

    private FXGridPane createInnerPane() {
        FXGridPane panel = new FXGridPane(null);
        panel.add(0, 0, 1, 1, grid);
        GridLayout.setFullGrow(grid, true);
        return panel;
    }

    private FXSimpleGrid createGrid() {
        NodeChooserGridLayoutModel layoutModel = new NodeChooserGridLayoutModel();
        TreeCellNodeFactory<ITEM> factory = new TreeCellNodeFactory<>(getSkinnable().getNodeChooserModel());
        FXSimpleGrid grid = new FXSimpleGrid(null, layoutModel, contentModel, factory);
        contentModel.setGrid(grid);
        grid.setFocusTraversable(false);
        grid.getSelectionManager().getObservableLeadSelectedCell()
                .addChangeListener((observable, oldCell, newCell) -> {
                    // Reads the lead cell from the selection manager rather than from the listener
                    // arguments. An empty lead cell maps to -1 and is ignored, so clearing the
                    // selection never resets the browsing value.
                    CellCoordinate leadSelectedCell = this.grid.getSelectionManager().getLeadSelectedCell();
                    int selected = leadSelectedCell.nonEmpty() ? leadSelectedCell.getRow() : -1;
                    if (selected != -1) {
                        TreeGridNodeContainer<ITEM> selectedNode = contentModel.getNodeContainer(selected);
                        getSkinnable().propValue().set(selectedNode.createTreePath());
                    }
                });
        // As an event filter this sees releases before the grid's own handlers. Only releases
        // whose target is a UIChooserContainer commit; other releases inside the grid do not.
        grid.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
            if (event.getTarget() instanceof UIChooserContainer) {
                getSkinnable().commit();
            }
        });
        return grid;
    }

    /**
     * Mirrors the browsing value into the grid selection while the popup is showing. The default
     * value clears the selection, and so does a value whose item has no visible row, since this
     * path never expands ancestors.
     */
    private void syncGridSelection() {
        if (getSkinnable().isShowing()) {
            TreePath<ITEM> value = getSkinnable().getValue();
            if (Objects.equals(value, getSkinnable().getState().getDefaultValue())) {
                grid.getSelectionManager().requestClearSelection(true);
            } else {
                int row = contentModel.indexOf(value.getElement());
                if (row == -1) {
                    grid.getSelectionManager().requestClearSelection(true);
                } else {
                    CellCoordinate coordinate = CellCoordinate.create(row, 0);
                    grid.getSelectionManager().requestClearAndSelect(true, coordinate);
                    grid.ensureVisibility(coordinate, CellCoordinate.EMPTY);
                }
            }
        }
    }

    private void onChosenValueChanged(TreePath<ITEM> oldValue, TreePath<ITEM> newValue) {
        bindCellContent(oldValue, newValue);
        getSkinnable().propValue().set(getSkinnable().propChosenValue().get());
    }

    /**
     * Moves the display from the old item to the new one. The old binding is released first, and a
     * null path or element falls back to initDefaults so the display shows its empty state.
     */
    private void bindCellContent(TreePath<ITEM> oldValue, TreePath<ITEM> newValue) {
        ITEM oldItem = oldValue == null ? null : oldValue.getElement();
        if (oldItem != null) {
            cellContent.unbindContent(oldItem, Bool.FALSE);
        }
        ITEM newItem = newValue == null ? null : newValue.getElement();
        if (newItem != null) {
            cellContent.bindContent(newItem);
        } else {
            cellContent.initDefaults();
        }
    }

    /**
     * Unlike syncGridSelection, this makes a hidden item visible by expanding its ancestors. The
     * row is then looked up again, because the expansion inserted rows and changed indexes.
     */
    private void revealChosenNode() {
        if (getSkinnable().isShowing()) {
            TreePath<ITEM> value = getSkinnable().getValue();
            if (Objects.equals(value, getSkinnable().getState().getDefaultValue())) {
                grid.getSelectionManager().requestClearSelection(true);
            } else {
                if (contentModel.indexOf(value.getElement()) == -1) {
                    expandAncestors(value);
                }
                int row = contentModel.indexOf(value.getElement());
                if (row != -1) {
                    CellCoordinate coordinate = CellCoordinate.create(row, 0);
                    grid.getSelectionManager().requestClearAndSelect(true, coordinate);
                    grid.ensureVisibility(coordinate, CellCoordinate.EMPTY);
                }
            }
        }
    }

    /**
     * Expands top-down: the recursion reaches the nearest visible ancestor first, then each level
     * expands on the way back. For root/a/b with only root visible, the call for b recurses to a,
     * which recurses to root. Root is visible, so that call stops. Back in a, root is expanded so
     * a appears; back in b, a is expanded so b appears. Each expansion also fires the content-list
     * listener.
     */
    private void expandAncestors(@NotNull TreePath<ITEM> chosenNodePath) {
        if (contentModel.indexOf(chosenNodePath.getElement()) == -1) {
            TreePath<ITEM> parent = chosenNodePath.getParentPath();
            assert parent != null : "illegal state: " + chosenNodePath.getElement() + " isn't visible, but its parent is null.";
            expandAncestors(parent);
            contentModel.getContent(parent.getElement()).expand();
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // inner classes
    // ----------------------------------------------------------------------------------------------------------------

    static final class NodeChooserGridLayoutModel extends AbstractGridLayoutModel {
        /**
         * Ties the grid's layout to the node-chooser grid style element and to the NODE_CHOOSER
         * layout controller.
         */
        private NodeChooserGridLayoutModel() {
            super(StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER_GRID);
        }

        @Override
        @NotNull
        public LayoutControllerType getLayoutControllerType() {
            return LayoutControllerType.NODE_CHOOSER;
        }
    }

}
