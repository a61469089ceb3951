/*
 * Skins a filtered item chooser. The display node is a FilterFieldContainer holding the input
 * field, and the popup holds a one-column FXSimpleGrid over the chooser's current items, with an
 * outer scroll bar. Typing into the focused field reloads the items with the typed text, refreshes
 * the grid and opens the popup. Moving the grid's lead selection writes that row's item into
 * propValue, and a mouse release commits it. Changes of the chosen value repaint the field's name
 * and graphic, and changes of the value move the list selection. Reentry between show, hide,
 * filtering and display updates is cut off through reasons held in the chooser's LockTracker.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser.filtered;

import com.lucanet.binding.collection.list.ListChangeListener;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBaseSkin;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGrid;
import jvm.ui_node.uinode.fx.pane.FXGridPane;

import ln.base_binding.InvalidationListener;
import ln.base_binding.Property;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIName;
import ln.base_data.text.Text;
import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.UIGridUtil;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Skin of the {@link FXFilteredItemChooser}: an input field with the graphic of the chosen item shows the chosen
 * item's name; typing into it filters the items, which the popup lists. The item selected in the list becomes the
 * chooser's value; a click on it commits it.
 */
final class FilteredItemChooserSkin<T> extends PopupChooserBaseSkin<T, FXFilteredItemChooser<T>> {

    /**
     * Set as the grid's max height in createGrid, so the popup's list stops growing at 400 and
     * scrolls.
     */
    private static final double MAX_POPUP_HEIGHT = 400d;

    private final FilterFieldContainer container;
    private final FXSimpleGrid grid;
    private final FXGridPane popupContent;

    /**
     * Kept as fields so that deactivateSkin can remove the same listener instances that
     * activateSkin added.
     */
    private final InvalidationListener filterTextListener = observable -> onFilterTextChanged();
    private final ValueChangeListener<T> chosenValueListener = (value, oldValue, newValue) -> updateDisplay();
    private final ValueChangeListener<T> valueListener = (value, oldValue, newValue) -> selectValueInList();

    FilteredItemChooserSkin(@NotNull FXFilteredItemChooser<T> chooser) {
        super(chooser);
        container = new FilterFieldContainer(chooser);
        // Only the container becomes a child of the skin; popupContent is not added here but is
        // handed out through getPopupContent.
        getChildren().add(container);
        grid = createGrid();
        popupContent = new FXGridPane(null, StyleIdentifiers.ELEMENT_TYPE_OUTER_SCROLL_GRID_PANE);
        popupContent.add(0, 0, grid);
        // The scroll bar is tied to the grid through the grid's identifier and sits beside it in
        // the same FXGridPane.
        popupContent.add(0, 1, UIGridUtil.createSimpleOuterScrollBar(grid.getIdentifier(), grid));
    }

    @Override
    public @NotNull FilterFieldContainer getDisplayNode() {
        return container;
    }

    @Override
    protected @NotNull Node getPopupContent() {
        return popupContent;
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        // Registers the container as a styleable node of the chooser; deactivateSkin removes it
        // again as its last step.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), container);
        // Activating the content model attaches its items listener, so the grid's rows follow
        // later reloads of the item list.
        grid.getContentModel().activate();
        container.displayedText().addInvalidationListener(filterTextListener);
        getSkinnable().propChosenValue().addChangeListener(chosenValueListener);
        getSkinnable().propValue().addChangeListener(valueListener);
        // Paints the field once for the current value, since the listeners fire only on later
        // changes.
        updateDisplay();
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        container.displayedText().removeInvalidationListener(filterTextListener);
        getSkinnable().propChosenValue().removeChangeListener(chosenValueListener);
        getSkinnable().propValue().removeChangeListener(valueListener);
        grid.getContentModel().deactivate();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(container);
    }

    @Override
    protected void setupPopupContent() {
        // The base setup and the selection run only while showing; selectValueInList then selects
        // and scrolls to the current value's row.
        if (getSkinnable().isShowing()) {
            super.setupPopupContent();
            selectValueInList();
        }
    }

    @Override
    public void show() {
        FXFilteredItemChooser.LockTracker locks = getSkinnable().locks();
        // Goes on only if the tracker allows FILTER_UPDATING and no SHOWING is held, so a show
        // reached again from inside super.show is dropped.
        if (locks.allowsReason(FXFilteredItemChooser.LockReason.FILTER_UPDATING) && !locks.hasReason(FXFilteredItemChooser.LockReason.SHOWING)) {
            locks.addReason(FXFilteredItemChooser.LockReason.SHOWING);
            // A show opened by onFilterTextChanged holds FILTER_UPDATING and keeps the filtered
            // list. Otherwise an empty list is reloaded with Text.NIL, the value
            // onFilterTextChanged also uses for a null text.
            if (!locks.hasReason(FXFilteredItemChooser.LockReason.FILTER_UPDATING) && getSkinnable().items().isEmpty()) {
                getSkinnable().reloadItems(Text.NIL);
            }
            super.show();
            locks.removeReason(FXFilteredItemChooser.LockReason.SHOWING);
        }
    }

    @Override
    public void hide() {
        FXFilteredItemChooser.LockTracker locks = getSkinnable().locks();
        // HIDING blocks a second hide reached during super.hide or updateDisplay.
        if (!locks.hasReason(FXFilteredItemChooser.LockReason.HIDING)) {
            locks.addReason(FXFilteredItemChooser.LockReason.HIDING);
            super.hide();
            // After closing, the field shows the committed value's name and graphic again, in
            // place of any filter text that was typed.
            updateDisplay();
            locks.removeReason(FXFilteredItemChooser.LockReason.HIDING);
        }
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Width comes from the input field's preferred width at height -1 (no height given),
        // passed through container.computeWidth. The insets are added around it, e.g. 2 + 120 + 2
        // = 124.
        double inputWidth = container.getInputField().prefWidth(-1);
        return leftInset + container.computeWidth(inputWidth) + rightInset;
    }

    /**
     * The user typed into the field: filter the items by the text and list them.
     */
    private void onFilterTextChanged() {
        FXFilteredItemChooser.LockTracker locks = getSkinnable().locks();
        // Filters only when no lock reason is held and the field has focus. Text written while
        // updateDisplay holds VALUE_UPDATING, or while the field is unfocused, reloads nothing.
        if (locks.isFree() && container.getInputField().isFocused()) {
            locks.addReason(FXFilteredItemChooser.LockReason.FILTER_UPDATING);
            Text text = container.displayedText().getValueAsObject();
            getSkinnable().reloadItems(text == null ? Text.NIL : text);
            // Forces a full refresh of the grid so its rows show the reloaded items.
            grid.getSkin().invalidateAndRefresh(new TotalRefreshInvalidation(true));
            if (!getSkinnable().isShowing()) {
                // show sees FILTER_UPDATING still held and so skips its Text.NIL reload, which
                // would replace the filtered items.
                getSkinnable().show();
            }
            locks.removeReason(FXFilteredItemChooser.LockReason.FILTER_UPDATING);
            // Runs after the lock is released and matches the value to its row in the new list, or
            // clears the selection if the value no longer passes the filter.
            selectValueInList();
        }
    }

    /**
     * Shows the name and graphic of the committed value in the field.
     */
    private void updateDisplay() {
        FXFilteredItemChooser.LockTracker locks = getSkinnable().locks();
        // VALUE_UPDATING keeps this method from running again if setting the name or graphic leads
        // back to it.
        if (!locks.hasReason(FXFilteredItemChooser.LockReason.VALUE_UPDATING)) {
            locks.addReason(FXFilteredItemChooser.LockReason.VALUE_UPDATING);
            FXFilteredItemChooser.ChooserValueModel<T> model = getSkinnable().modelState();
            T committed = model.getCommittedValue();
            // no value or a NIL default (e.g. Text.NIL of an EnumChooserModel): the model has no name for it
            boolean none = committed == null || committed instanceof Data && ((Data<?>) committed).isNIL();
            // Example: a committed Text.NIL gives none = true, so the name becomes UIName.NIL and
            // the graphic null; any other value takes the model's current name and
            // graphicOf(committed).
            container.propName().set(none ? UIName.NIL : model.getCurrentName());
            container.propGraphic().set(none ? null : model.graphicOf(committed).getValueAsObject());
            locks.removeReason(FXFilteredItemChooser.LockReason.VALUE_UPDATING);
        }
    }

    private void selectValueInList() {
        int row = getSkinnable().indexOfValue(getSkinnable().getValue());
        // indexOfValue gives -1 when the value is not among the current items (e.g. after
        // filtering by "xyz"), and then nothing stays selected.
        if (row == -1) {
            grid.getSelectionManager().requestClearSelection(true);
        } else {
            CellCoordinate cell = CellCoordinate.create(row, 0);
            // Selects only column 0 of the row, since the grid has a single column, and then
            // scrolls that cell into view.
            grid.getSelectionManager().requestClearAndSelect(true, cell);
            grid.ensureVisibility(cell, CellCoordinate.EMPTY);
        }
    }

    private @NotNull FXSimpleGrid createGrid() {
        FXSimpleGrid list = new FXSimpleGrid(null, new FilteredGridLayoutModel(),
                new FilteredContentModel<>(getSkinnable()), new ItemChooserCellFactory<>(getSkinnable().getChooserModel()));
        list.propMaxHeight().set(MAX_POPUP_HEIGHT);
        // The grid cannot take focus by traversal.
        list.setFocusTraversable(false);
        list.getSelectionManager().getObservableLeadSelectedCell().addChangeListener((value, oldCell, newCell) -> {
            CellCoordinate cell = list.getSelectionManager().getLeadSelectedCell();
            // An empty lead cell (e.g. after requestClearSelection) leaves the value unchanged.
            // The row check skips a lead cell that points past a list shrunk by the filter.
            if (cell.nonEmpty() && cell.getRow() < getSkinnable().items().size()) {
                getSkinnable().propValue().set(getSkinnable().itemAt(cell.getRow()));
            }
        });
        // As an event filter this runs before the grid's own handlers, on every mouse release
        // inside the grid, and commits whatever value the lead selection last wrote.
        list.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> getSkinnable().commit());
        return list;
    }

    /**
     * Supplies only the style identifier and the layout controller type for the grid.
     */
    private static final class FilteredGridLayoutModel extends AbstractGridLayoutModel {

        private FilteredGridLayoutModel() {
            super(StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CHOOSER_GRID);
        }

        @Override
        public @NotNull GridLayoutModel.LayoutControllerType getLayoutControllerType() {
            return GridLayoutModel.LayoutControllerType.FILTERED_ITEM_CHOOSER;
        }
    }

    /**
     * One column with a row for each item that passed the filter.
     */
    private static final class FilteredContentModel<T> extends AbstractGridContentModel {

        private final FXFilteredItemChooser<T> chooser;
        /**
         * Any change that will happen triggers a full row refresh, whatever items it adds or
         * removes; changes for which willHappen() is false are ignored.
         */
        private final ListChangeListener<T> itemsListener = (list, changeBuffer, listCopy, addedItems, removedItems, oldList) -> {
            if (changeBuffer.willHappen()) {
                rowContentChanged(GridContentModel.ContentChange.TOTAL_REFRESH);
            }
        };

        private FilteredContentModel(@NotNull FXFilteredItemChooser<T> chooser) {
            this.chooser = chooser;
        }

        @Override
        public void activate() {
            super.activate();
            // Attached only while active and removed in deactivate, matching the skin's
            // activate/deactivate pairing.
            chooser.items().addChangeListener(itemsListener);
        }

        @Override
        public void deactivate() {
            super.deactivate();
            chooser.items().removeChangeListener(itemsListener);
        }

        @Override
        public int getRowCount() {
            // Rows are read live from the chooser's items, so the count follows each reload.
            return chooser.items().size();
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
            // a cell released after the filter shrank the list asks for a row that holds no item any more
            int row = coordinate.getRow();
            // In-range rows wrap the item in a not-null property; a row past the end gets an
            // object property holding null.
            return row < chooser.items().size() ? new SimpleNotNullProperty<>(chooser.itemAt(row)) : new SimpleObjectProperty<T>(null);
        }
    }
}
