/*
 * Test helpers that build a grid from small models, show it in a real frame, then read back or
 * drive what is on screen. A Texts model and a Factory go into complexGrid with a Columns layout.
 * show puts the grid in a frame and lays it out. shownTexts, cell, press and click then each walk
 * or target the grid's scene graph. All of those go through getScene, so the grid must be shown
 * before any of them is called.
 */
package jvm.ui_node.grid;

import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;

import ln.base_binding.Property;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.ui_node.UIApplication;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.AbstractCachedCellNodeFactory;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;
import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.layout.AbstractColumnBasedLayoutModel;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;

/** What the grid tests share: models as a caller writes them, a frame to show a grid in, and reading it back. */
final class Grids {

    private Grids() {
    }

    /** A content model of text cells "r(row)c(column)". */
    static final class Texts extends AbstractGridContentModel {
        /**
         * Row-major store of one property per cell. getProperty hands out these very instances, so
         * a value set on one through the grid is what text returns for that cell.
         */
        final List<List<NotNullProperty<Text>>> rows = new ArrayList<>();

        /**
         * Fills rowCount lists of columnCount properties; for Texts(2, 3) the cells read r0c0,
         * r0c1, r0c2, r1c0, r1c1, r1c2.
         */
        Texts(int rowCount, int columnCount) {
            for (int r = 0; r < rowCount; r++) {
                List<NotNullProperty<Text>> row = new ArrayList<>();
                for (int c = 0; c < columnCount; c++) {
                    row.add(new SimpleNotNullProperty<>(Text.valueOf("r" + r + "c" + c)));
                }
                rows.add(row);
            }
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            // Takes the width of the first row, which the constructor makes equal for all rows; a
            // model built with zero rows throws IndexOutOfBoundsException here.
            return rows.get(0).size();
        }

        @Override
        public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
            return rows.get(coordinate.getRow()).get(coordinate.getColumn());
        }

        String text(int row, int column) {
            // Current value as a plain string: text(1, 2) gives "r1c2" until the property is set
            // to something else.
            return rows.get(row).get(column).get().toString();
        }
    }

    /** Labels to show a cell, input fields to edit it. */
    static final class Factory extends AbstractCachedCellNodeFactory {
        @Override
        protected GridCellContentSupplier<?> getCacheableNodeType(@NotNull CellCoordinate coordinate, boolean forEditing) {
            // Only the forEditing flag decides, not the coordinate, so every cell shows a label
            // and edits in an input field.
            return forEditing ? CacheableUINodeType.INPUT_FIELD : CacheableUINodeType.LABEL;
        }
    }

    /** A one-column list layout of a simple grid. */
    static final class ListLayout extends AbstractGridLayoutModel {
        ListLayout() {
            super(StyleIdentifiers.ELEMENT_TYPE_GRID);
        }

        @Override
        public @NotNull LayoutControllerType getLayoutControllerType() {
            return LayoutControllerType.NODE_CHOOSER;
        }
    }

    /**
     * Column-based layout that keeps every default of its base class and only passes the grid
     * element type from StyleIdentifiers.
     */
    static final class Columns extends AbstractColumnBasedLayoutModel {
        Columns() {
            super(StyleIdentifiers.ELEMENT_TYPE_GRID);
        }
    }

    static UIComplexGrid complexGrid(Texts model, GridSelectionMode mode) {
        // Each call makes a fresh Columns layout and Factory; the first argument is null and the
        // model and selection mode come from the caller.
        return UINodeService.get().getNodeFactory().newComplexGrid(null, new Columns(), model, new Factory(), mode);
    }

    /** Shows the grid as the root of a 300 x 200 frame, laid out (the cells are there, as for a user). */
    static UIFrame show(UIGrid grid) {
        // Window context from a dummy application and the DE data format context, enough to create
        // the frame.
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIFrame frame = UINodeService.get().getNodeFactory().newFrame(context, MasterWindowDecorationType.DECORATED);
        // The size calls cast the frame to Stage, so they rely on the frame being a Stage.
        frame.propRoot().set(grid);
        ((Stage) frame).setWidth(300);
        ((Stage) frame).setHeight(200);
        frame.show(IdentifierPath.valueOf("grid"));
        // Lays out at once instead of waiting for a pulse, so callers can look for cells as soon
        // as show returns.
        layout(grid);
        return frame;
    }

    /** Lays the grid out as the next pulse would. */
    static void layout(UIGrid grid) {
        ((Node) grid).getScene().getRoot().layout();
    }

    /** The texts the grid's cells show, by cell. */
    static List<String> shownTexts(UIGrid grid) {
        // Laying out first makes the cells match the current model before the walk.
        layout(grid);
        List<String> texts = new ArrayList<>();
        // Texts come in depth-first scene-graph order, which need not be row order.
        collect((Node) grid, texts);
        return texts;
    }

    private static void collect(Node node, List<String> texts) {
        // Hidden cells and cells without content add nothing, and neither does content that is
        // neither a label nor a text input field.
        if (node instanceof FXGridCell cell && cell.isVisible() && cell.propContent().get() != null) {
            Node content = (Node) cell.propContent().get().getCellContentNode();
            if (content instanceof Labeled label) {
                texts.add(label.getText());
            } else if (content instanceof TextInputControl field) {
                texts.add(field.getText());
            }
        }
        // A cell is also a Parent, so the walk goes on into it after reading its content. A label
        // inside a cell is not added a second time, since only FXGridCell nodes are read.
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                collect(child, texts);
            }
        }
    }

    /** The grid cell shown for the coordinate, or null. */
    static FXGridCell cell(UIGrid grid, int row, int column) {
        // Lays out first so cell locations reflect the current state before the search.
        layout(grid);
        return find((Node) grid, CellCoordinate.create(row, column));
    }

    private static FXGridCell find(Node node, CellCoordinate coordinate) {
        // Only docked cells count, and the first match in depth-first order wins; with no docked
        // cell at the coordinate the walk ends in null.
        if (node instanceof FXGridCell cell && cell.isDocked() && cell.getLocation().equals(coordinate)) {
            return cell;
        }
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                FXGridCell found = find(child, coordinate);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the key on the focused node of the grid's scene, as the keyboard does. */
    static void press(UIGrid grid, KeyCode code, boolean shift, boolean control) {
        // Falls back to the grid itself when nothing in the scene holds focus, so the key still
        // reaches the grid.
        Node target = ((Node) grid).getScene().getFocusOwner();
        // Press and release both carry the shift and control flags, with empty character and text
        // and no alt or meta.
        Event.fireEvent(target == null ? (Node) grid : target, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, shift, control, false, false));
        Event.fireEvent(target == null ? (Node) grid : target, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, shift, control, false, false));
    }

    /** Presses and releases the primary mouse button on the shown cell. */
    static void click(UIGrid grid, int row, int column, boolean shift) {
        // Needs a docked cell at the coordinate: with none, cell gives null and Event.fireEvent
        // fails on the null target.
        FXGridCell cell = cell(grid, row, column);
        for (var type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED)) {
            // Both events sit at local and screen point (2, 2) with click count 1. The primary
            // button is flagged down only on the press, and no MOUSE_CLICKED follows, so a
            // listener for clicks alone sees nothing.
            Event.fireEvent(cell, new MouseEvent(type, 2, 2, 2, 2, MouseButton.PRIMARY, 1, shift, false, false, false,
                    type == MouseEvent.MOUSE_PRESSED, false, false, false, false, false, null));
        }
    }
}
