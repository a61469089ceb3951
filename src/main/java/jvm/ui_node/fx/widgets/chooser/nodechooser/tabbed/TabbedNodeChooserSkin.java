/*
 * Skin for a popup chooser that picks a tree path from one of several tree models, each shown as a
 * tab. Each model gets a TabContent that holds a tree content model, a single-selection grid and a
 * pane. Tabs are added to the tab pane on each show and cleared on hide, and the last selected tab
 * is restored on the next show. Listeners are added in activateSkin and removed in deactivateSkin.
 * They copy the tab pane's selected index into selectedIndex, keep the current grid's selection in
 * step with the value, and rebuild the display node when the chosen value changes. The navigation
 * methods pass the action to the current tab.
 */
package jvm.ui_node.fx.widgets.chooser.nodechooser.tabbed;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Objects;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBaseSkin;
import jvm.ui_node.fx.widgets.chooser.nodechooser.FXChooserContainer;
import jvm.ui_node.fx.widgets.tabpane.simple.FXTabPane;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGrid;
import jvm.ui_node.uinode.fx.pane.FXGridPane;

import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.num.Int32;
import ln.base_data.text.Text;
import ln.ui_layout.GridLayout;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.chooser.node.NodeChooserModel;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.tree.TreeCellNodeFactory;
import ln.ui_node.control.tree.TreeContentModel;
import ln.ui_node.control.treetable.TreeGridNodeContainer;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;

public class TabbedNodeChooserSkin<ITEM> extends ResizablePopupChooserBaseSkin<TreePath<ITEM>, FXTabbedNodeChooser<ITEM>> {
    private final FXTabbedNodeChooser<ITEM> chooser;
    private final FXTabPane tabPane = new FXTabPane(null);
    /**
     * Holds one TabContent per model, in chooser.modelList() order, so index i here and tab i in
     * tabPane refer to the same model; currentTab() and populateTabs rely on that match.
     */
    private final W_ObservableList<TabContent> tabContents = W_ObservableList.of();
    /**
     * Follows the tab pane's selected index through selectedIndexListener and starts at 0, so
     * currentTab() is the first tab until the tab pane reports a selection.
     */
    private final IntegerProperty selectedIndex = new SimpleIntegerProperty();
    /**
     * The listeners are kept in fields so that deactivateSkin can remove the same instances it
     * added.
     */
    private final ValueChangeListener<Int32> selectedIndexListener = (v, o, n) -> selectedIndex.set(n.intValue());
    private final ValueChangeListener<TreePath<ITEM>> chosenValueListener = (v, o, n) -> updateDisplayNode(n);
    private final ValueChangeListener<TreePath<ITEM>> valueListener = (v, o, n) -> currentTab().syncSelection();
    private UINode displayNode;
    /**
     * Stays -1 until the first hide; after that it holds the tab index that show reselects.
     */
    private int lastSelectedIndex = -1;


    TabbedNodeChooserSkin(@NotNull FXTabbedNodeChooser<ITEM> chooser) {
        super(chooser);
        this.chooser = chooser;
        // Placeholder label shown until a value is chosen; updateDisplayNode makes the same label
        // again when the chosen value becomes null.
        displayNode = FXLabel.create(null, (Data) Text.valueOf("Bitte wählen"));
        // Every TabContent, with its grid and pane, is built once here, so the grid state of each
        // tab lasts across shows.
        this.chooser.modelList().forEach(model -> tabContents.inject(new TabContent(model.getModel())));
        getChildren().add((Node)displayNode);

    }

    IntegerProperty selectedIndexProperty() {
        return selectedIndex;
    }

    @NotNull
    @Override
    protected Parent getInnerPopupContent() {
        return tabPane;
    }

    @NotNull
    @Override
    protected Node getDisplayNode() {
        return (Node)displayNode;
    }

    private TabContent currentTab() {
        return tabContents.get(selectedIndex.get());
    }

    /**
     * Each tab reuses the stored pane of the matching TabContent, found by the model's position in
     * modelList; indexOf returns the first match, so this expects each model to appear once.
     */
    private void populateTabs() {
        chooser.modelList().forEach(model -> {
            FXGridPane pane = this.tabContents.get(chooser.modelList().indexOf(model)).getPane();
            tabPane.propContainerChildren().inject(new SimpleTabContainer(model.getName(), pane));
        });

    }

    @Override
    public void show() {
        // Tabs must exist before the popup opens. After it opens, the saved index is selected
        // again, so a popup hidden on tab 2 reopens on the third tab.
        populateTabs();
        super.show();
        if(lastSelectedIndex > -1) {
            tabPane.getSelectionModel().doSelect(tabPane.propContainerChildren().get(lastSelectedIndex));
        }
    }

    @Override
    public void hide() {
        // The index is read before the tabs are cleared below, while it still reflects the tab the
        // user left open.
        lastSelectedIndex = selectedIndex.get();
        super.hide();
        tabPane.propContainerChildren().clear();

    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        // The value is seeded with the current tab's default before valueListener is added, so
        // this first set does not run syncSelection.
        if(getSkinnable().propValue().get() == null) {
            getSkinnable().propValue().set(getSkinnable().currentTab().defaultValue());
        }
        tabPane.getSelectionModel().propSelectedIndex().addChangeListener(selectedIndexListener);
        getSkinnable().propValue().addChangeListener(valueListener);
        chooser.propChosenValue().addChangeListener(chosenValueListener);
        // Registers the current display node with the style document model so stylesheets apply to
        // it; deactivateSkin unregisters whichever node is current at that time.
        StyleService.get()
                .getUINodeStyleSheetManager()
                .getDocumentModel()
                .addStyleableUINode(getSkinnable(), (StyleableUINode)displayNode);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();

        tabPane.getSelectionModel().propSelectedIndex().removeChangeListener(selectedIndexListener);
        getSkinnable().propValue().removeChangeListener(valueListener);
        chooser.propChosenValue().removeChangeListener(chosenValueListener);
        StyleService.get()
                .getUINodeStyleSheetManager()
                .getDocumentModel()
                .removeStyleableUINode((StyleableUINode)displayNode);
    }

    /**
     * Removes the old node and inserts the new one at the front of the children. A null value
     * gives the placeholder label. Otherwise the element is read again from propChosenValue, and a
     * cell content is built from the current model's supplier. It is bound to the element, or
     * given defaults when the element is null.
     */
    private void updateDisplayNode(TreePath<ITEM> n) {
        Node old = (Node)displayNode;
        getChildren().remove(old);
        if(n == null) {
            displayNode = FXLabel.create(null, (Data) Text.valueOf("Bitte wählen"));
        } else {
            TreePath<ITEM> chosenValue = chooser.propChosenValue().get();
            ITEM item = chosenValue == null ? null : chosenValue.getElement();
            GridCellContent cellContent = chooser.currentModel().getModel().cellContentSupplierFunction().apply(item).createNewGridCellContent(item, false);
            if(item != null) {
                cellContent.bindContent(item);
            } else {
                cellContent.initDefaults();
            }
            displayNode = cellContent.getCellContentNode();
        }
        getChildren().add(0, (Node)displayNode);

    }

    void collapseSelected() {
        currentTab().collapseNode();
    }

    void expandSelected() {
        currentTab().expandNode();
    }

    void selectPreviousNode() {
        currentTab().selectPrevious();
    }

    void selectNextNode() {
        currentTab().selectNext();
    }

    void selectNextTab() {
        // Wraps around: with three tabs and index 2 selected, the first tab is selected. The value
        // then becomes the chosen value of the chooser's new current tab.
        if(tabPane.getSelectionModel().propSelectedIndex().get() < tabPane.propContainerChildren().size() - 1) {
            tabPane.getSelectionModel().selectNext();
        } else {
            tabPane.getSelectionModel().selectFirst();
        }
        getSkinnable().propValue().set(chooser.currentTab().propChosenValue().get());
    }

    void selectPreviousTab() {
        // Mirror of selectNextTab: from index 0 it jumps to the last tab.
        if(tabPane.getSelectionModel().propSelectedIndex().get() > 0) {
            tabPane.getSelectionModel().selectPrevious();
        } else {
            tabPane.getSelectionModel().selectLast();
        }
        getSkinnable().propValue().set(chooser.currentTab().propChosenValue().get());
    }



    private final class TabContent {
        private final FXSimpleGrid grid;
        private final FXGridPane pane;
        private final TreeContentModel<ITEM> contentModel;

        private TabContent(@NotNull NodeChooserModel<ITEM> model) {
            contentModel = new TreeContentModel<>(model);
            grid = createGrid(model);
            pane = createPane();

        }

        @NotNull
        private FXGridPane getPane() {
            return pane;
        }


        /**
         * Collapse and expand act on the element of the current value, so they expect a non-null
         * value.
         */
        private void collapseNode() {
            ITEM item = getSkinnable().getValue().getElement();
            contentModel.getContent(item).collapseItselfAndChildren();
        }

        private void expandNode() {
            ITEM item = getSkinnable().getValue().getElement();
            contentModel.getContent(item).expand();
        }

        private void selectPrevious() {
            R_ObservableList<TreeGridNodeContainer<ITEM>> list = contentModel.getContentList();
            ITEM selectedElement = getSkinnable().getValue().getElement();
            // If the element is not among the visible rows, indexOf gives -1 and nothing changes,
            // just as on the first row.
            int index = list.indexOf(contentModel.getContent(selectedElement));
            if(index > 0) {
                TreeGridNodeContainer<ITEM> n = contentModel.getNodeContainer(index - 1);
                getSkinnable().propValue().set(n.createTreePath());
            }
        }

        private void selectNext() {
            R_ObservableList<TreeGridNodeContainer<ITEM>> list = contentModel.getContentList();
            TreePath<ITEM> nodeValue = getSkinnable().getValue();
            // With no value, navigation starts at row 0.
            if(Objects.equals(nodeValue, null)) {
                TreeGridNodeContainer<ITEM> nextNode = contentModel.getNodeContainer(0);
                getSkinnable().propValue().set(nextNode.createTreePath());
            } else {
                int index = list.indexOf(contentModel.getContent(nodeValue.getElement()));
                // Moves down only while a next row exists: with 5 rows and the value at row 4, 4 +
                // 1 < 5 fails and the value stays. An element not found gives index -1, so row 0
                // is chosen.
                if (index + 1 < contentModel.getRowCount()) {
                    TreeGridNodeContainer<ITEM> nextNode = contentModel.getNodeContainer(index + 1);
                    getSkinnable().propValue().set(nextNode.createTreePath());
                }
            }
        }

        private FXGridPane createPane() {
            FXGridPane createdPane = new FXGridPane(null);
            createdPane.add(0, 0, 1, 1, grid);
            createdPane.addTag(TagIdentifiers.TAG_INNER);
            // The grid fills its one-cell pane in both directions.
            GridLayout.setFullGrow(grid, true);
            return createdPane;
        }

        private FXSimpleGrid createGrid(@NotNull NodeChooserModel<ITEM> model) {
            TabbedNodeChooserGridLayout layoutModel = new TabbedNodeChooserGridLayout();
            FXSimpleGrid createdGrid =  new FXSimpleGrid(null, layoutModel, contentModel, new TreeCellNodeFactory(model), GridSelectionMode.SINGLE);
            // The content model keeps a reference to the grid it feeds.
            contentModel.setGrid(createdGrid);
            createdGrid.setFocusTraversable(false);

            // bind the select callback as the tree only has one leading selection
            createdGrid.getSelectionManager().getObservableLeadSelectedCell().addChangeListener((v, o, n) ->{
                CellCoordinate leadSelectedCell = grid.getSelectionManager().getLeadSelectedCell();
                // An empty lead cell maps to -1 and leaves the value untouched, so clearing the
                // grid selection does not clear the chosen value.
                int row = leadSelectedCell.nonEmpty() ? leadSelectedCell.getRow() : -1;
                if(row != -1) {
                    TreeGridNodeContainer<ITEM> n1 = contentModel.getNodeContainer(row);
                    getSkinnable().propValue().set(n1.createTreePath());
                }
            });
            createdGrid.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
                // Only a release whose target is an FXChooserContainer commits the value; releases
                // on other targets leave it uncommitted.
                if((Object) event.getTarget() instanceof FXChooserContainer  ) {
                    getSkinnable().commit();
                }
            });

            return createdGrid;

        }

        /**
         * Runs only while the popup is showing. A value equal to the tab's default clears the grid
         * selection; this also covers a null value when the default is null. Otherwise hidden
         * ancestors are expanded, then the row is selected and scrolled into view. The selection
         * request fires the lead-cell listener, which writes a tree path for that row back into
         * the value.
         */
        private void syncSelection() {
            if(getSkinnable().isShowing()) {
                TreePath<ITEM> nodeValue = getSkinnable().getValue();
                if(Objects.equals(nodeValue, getSkinnable().currentTab().defaultValue())) {
                    grid.getSelectionManager().requestClearSelection(true);
                } else {
                    if(contentModel.indexOf(nodeValue.getElement()) == -1 ) {
                        revealPath(nodeValue);
                    }
                    // The index is looked up again because revealPath may have expanded nodes and
                    // shifted the rows.
                    int index = contentModel.indexOf(nodeValue.getElement());
                    if(index != -1) {
                        CellCoordinate coordinate = CellCoordinate.create(index, 0);
                        grid.getSelectionManager().requestClearAndSelect(true, coordinate);
                        grid.ensureVisibility(coordinate, CellCoordinate.EMPTY);
                    }

                }
            }

        }

        /**
         * Recurses up to the nearest visible ancestor, then expands on the way back down. For a
         * path a/b/c with only a visible, it expands a and then b, which makes c a visible row.
         * The assert reports a path whose root is not visible, but only when assertions are
         * enabled.
         */
        private void revealPath(@NotNull TreePath<ITEM> nodeValue)  {
            if(contentModel.indexOf(nodeValue.getElement()) == -1) {
                TreePath<ITEM> parentPath = nodeValue.getParentPath();
                assert parentPath != null : "illegal state: " + nodeValue.getElement() + " isn't visible, but its parent is null.";
                revealPath(parentPath);
                contentModel.getContent(parentPath.getElement()).expand();
            }

        }
    }

    /**
     * Grid layout model for the tab grids, tied to the tabbed node chooser style element type and
     * layout controller type.
     */
    static class TabbedNodeChooserGridLayout extends AbstractGridLayoutModel {
        TabbedNodeChooserGridLayout() {
            super(StyleIdentifiers.ELEMENT_TYPE_TABBED_NODE_CHOOSER_GRID);
        }

        @Override
        @NotNull
        public GridLayoutModel.LayoutControllerType getLayoutControllerType() {
            return GridLayoutModel.LayoutControllerType.TABBED_NODE_CHOOSER;
        }
    }
}
