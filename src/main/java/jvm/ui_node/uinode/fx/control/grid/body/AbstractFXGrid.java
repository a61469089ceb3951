/*
 * Base JavaFX control for a grid. It holds the content, layout and scroll models, the cell node
 * factory, the clipboard handler and the after-layout task manager, and leaves selection,
 * scrolling and resize tracking to subclasses. Rendering goes through an AbstractGridSkin: once
 * the skin is created it receives a listener that fans data changes out to registered listeners,
 * and visibility and children requests are forwarded to it. Keyboard and clipboard actions are
 * built once in the constructor. Attaching to a surface starts watching UI focus, and detaching
 * stops it and clears the cell node factory.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.HashSet;
import java.util.Set;

import javafx.css.PseudoClass;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.actions.GridActionFactory;
import jvm.ui_node.uinode.fx.control.grid.clipboard.DefaultGridClipboardHandler;
import jvm.ui_node.uinode.fx.control.grid.models.DefaultGridScrollModel;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridClipboardHandler;
import ln.ui_node.control.grid.GridDataChangeListener;
import ln.ui_node.control.grid.cellnodefactory.CachedCellNodeFactory;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridScrollModel;
import ln.ui_node.control.grid.model.GridSelectionModel;
import ln.ui_node.event.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFXGrid extends LNControl implements UIGrid {
    
    /**
     * CSS pseudo-class set from UI focus rather than only from JavaFX focus.
     */
    private static final PseudoClass focusedPseudoClass = PseudoClass.getPseudoClass("focused");
    
    private final GridContentModel contentModel;
    private final GridLayoutModel layoutModel;
    private final CellNodeFactory cellNodeFactory;
    private final GridScrollModel scrollModel;
    
    /**
     * One fixed listener instance is handed to the skin and forwards to gridDataChanged.
     */
    private final GridDataChangeListener dataChangeListener = this::gridDataChanged;
    /**
     * A set, so registering the same listener twice adds it once; notification order is
     * unspecified.
     */
    private final Set<GridDataChangeListener> dataChangeListeners = new HashSet<>();
    /**
     * Built once in the constructor and returned unchanged by actionList.
     */
    private final WList<Action> actions;
    
    /**
     * Kept in a field so onDetachFromSurface can remove the same instance that onAttachToSurface
     * added.
     */
    private final ValueChangeListener<Bool> focusChangeListener;
    private final DefaultAfterLayoutTaskManager afterLayoutTaskManager;
    private final GridClipboardHandler clipboardHandler;

    @SuppressWarnings({"ThisEscapedInObjectConstruction", "unchecked"})
    protected AbstractFXGrid(@Nullable UINodeOwner owner,
                             @NotNull GridLayoutModel layoutModel,
                             @NotNull GridContentModel contentModel,
                             @NotNull CellNodeFactory cellNodeFactory){
        // The layout model supplies the element type passed to the LNControl constructor.
        super(owner, layoutModel.getElementType());
        this.contentModel = contentModel;
        this.layoutModel = layoutModel;
        this.cellNodeFactory = cellNodeFactory;
        afterLayoutTaskManager = new DefaultAfterLayoutTaskManager(this);
        
        // Each grid gets its own scroll model; it is not passed in.
        scrollModel = new DefaultGridScrollModel();
    
        // The clipboard handler is given this grid while construction is still running.
        clipboardHandler = new DefaultGridClipboardHandler(this);
        
        // When UI focus is lost, the pending working-area selection is committed before the
        // pseudo-class is updated.
        focusChangeListener = (value, oldFocus, newFocus) -> {
            if (newFocus.isFalse()) {
                getSelectionModel().commitWorkingArea();
            }
            pseudoClassStateChanged(focusedPseudoClass, newFocus.isTrue());
        };
        // keeps the focused style when the FX focus is lost while the node still holds UI focus
        focusedProperty().addListener((observable, oldValue, newFocus) -> {
            // Returns when JavaFX focus is gained or UI focus is not held; only a JavaFX focus
            // loss during UI focus re-applies the focused style.
            if (newFocus || !isUIFocused().isTrue()) {
                return;
            }
            pseudoClassStateChanged(focusedPseudoClass, true);
        });
        // Actions are built last, once this class's fields are assigned, because each factory
        // receives this grid.
        actions = createActions();
    }

    /**
     * Creates 22 actions: select all, four expand and eight move variants, edit, cancel and commit
     * of cell edits, delete, cut, copy, paste, and forward and backward traversal.
     */
    private WList<Action> createActions() {
        return WList.of(
                GridActionFactory.selectAll(this),
                GridActionFactory.expandSelectionUp(this),
                GridActionFactory.expandSelectionDown(this),
                GridActionFactory.expandSelectionLeft(this),
                GridActionFactory.expandSelectionRight(this),
                GridActionFactory.moveLeadSelectionUp(this),
                GridActionFactory.moveLeadSelectionDown(this),
                GridActionFactory.moveLeadSelectionLeft(this),
                GridActionFactory.moveLeadSelectionRight(this),
                GridActionFactory.moveLeadSelectionFirstRow(this),
                GridActionFactory.moveLeadSelectionLastRow(this),
                GridActionFactory.moveLeadSelectionFirstCol(this),
                GridActionFactory.moveLeadSelectionLastCol(this),
                GridActionFactory.editCellValue(this),
                GridActionFactory.cancelEditCell(this),
                GridActionFactory.commitEditCell(this),
                GridActionFactory.deleteCellValue(this),
                GridActionFactory.cutCellValue(this),
                GridActionFactory.copyCellValue(this),
                GridActionFactory.pasteCellValue(this),
                GridActionFactory.traverseToNext(this),
                GridActionFactory.traverseToPrevious(this)
        );
    }

    //
    // Abstract methods
    //

    @Override
    public abstract GridSelectionModel getSelectionModel();


    public abstract void scrollVertical(double top);
    public abstract void scrollHorizontal(double left);
    
    /**
     * Records the cell currently being resized; getResizingCell may return null when none is set.
     */
    public abstract void setResizingCell(@NotNull CellCoordinate coordinate);

    @Nullable
    public abstract CellCoordinate getResizingCell();
    
    //
    // Protected methods
    //
    
    protected void gridDataChanged(){
        // Called through dataChangeListener and notifies every registered listener; subclasses may
        // override it.
        dataChangeListeners.forEach(GridDataChangeListener::dataChanged);
    }
    
    //
    // Concrete methods
    //

    @Override
    @NotNull
    public RList<Action> actionList() {
        // The field is returned itself, so callers see the same list instance.
        return actions;
    }

    @Override
    public GridClipboardHandler getClipboardHandler() {
        return clipboardHandler;
    }
    
    @Override
    public void releaseCellNode(@NotNull CellCoordinate coordinate, @NotNull GridCellContent content, boolean identityChange, Bool indirectIdentityChange) {
        // Only cached factories take released nodes back; with any other factory the call does
        // nothing.
        if (getCellNodeFactory() instanceof CachedCellNodeFactory) {
            try {
                ((CachedCellNodeFactory) getCellNodeFactory()).addUINodeToPile(
                        coordinate,
                        content,
                        identityChange,
                        getContentModel().getProperty(coordinate),
                        indirectIdentityChange
                );
            } catch (IndexOutOfBoundsException e) {
                // Logs the failing coordinate next to the content row count, then rethrows so the
                // caller still sees the exception.
                GridUtil.debugOutput("BAD CELL COORD: " + content.getCellContentNode().getIdentifier().stringValue() + ", coord: " + coordinate.getRow() + ", content size: " + getContentModel().getRowCount());
                throw e;
            }
        }
    }
    
    @Override
    @NotNull
    public GridCellContent getCellContent(@NotNull CellCoordinate coordinate, boolean isIdentityChange) {
        // The factory receives the content model's property for the coordinate, together with the
        // identity-change flag.
        return getCellNodeFactory().getCellContent(coordinate, isIdentityChange, getContentModel().getProperty(coordinate));
    }
    
    @Override
    public void addGridDataChangeListener(@NotNull GridDataChangeListener listener) {
        // Adding a listener that is already registered has no effect.
        dataChangeListeners.add(listener);
    }
    
    @Override
    public void removeGridDataChangeListener(@NotNull GridDataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }
    
    /**
     * Delegates to the skin, which must be an AbstractGridSkin; callers pass the new target first
     * and a reference cell such as the old lead second.
     */
    @Override
    public void ensureVisibility(@NotNull CellCoordinate mapped, @NotNull CellCoordinate coordinate) {
        ((AbstractGridSkin) getSkin()).scrollVisible(mapped, coordinate);
    }
    
    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // The children list is the skin's list of contained cells.
        return ((AbstractGridSkin) getSkin()).getContainedCellList();
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // Registered on each attach and removed in onDetachFromSurface, so attach and detach must
        // come in pairs.
        isUIFocused().addChangeListener(focusChangeListener);
    }
    
    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        // Every detach clears the cell node factory before the focus listener is removed.
        cellNodeFactory.clear();
        isUIFocused().removeChangeListener(focusChangeListener);
    }
    
    //
    // Property getters
    //
    
    @Override
    @NotNull
    public GridContentModel getContentModel() {
        return contentModel;
    }

    @Override
    @NotNull
    public GridLayoutModel getLayoutModel() {
        return layoutModel;
    }
    
    @Override
    @NotNull
    public DefaultAfterLayoutTaskManager getAfterLayoutTaskManager() {
        return afterLayoutTaskManager;
    }
    
    /**
     * The cast is unchecked; if the caller infers the wrong type, a ClassCastException is thrown
     * at the call site.
     */
    @Override
    @NotNull
    public <T extends LNSkin<?>> T getSkin() {
        return (T) super.getSkin();
    }
    
    @Override
    @NotNull
    public GridScrollModel getScrollModel() {
        return scrollModel;
    }
    
    /**
     * Runs once a skin exists and gives it dataChangeListener, which connects skin data changes to
     * gridDataChanged.
     */
    @Override
    protected void skinCreated() {
        ((AbstractGridSkin) getSkin()).setDataChangeListener(dataChangeListener);
    }

    /**
     * Private accessor used by releaseCellNode and getCellContent.
     */
    private CellNodeFactory getCellNodeFactory() {
        return cellNodeFactory;
    }
}
