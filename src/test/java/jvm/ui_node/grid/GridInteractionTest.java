/*
 * Drives a shown grid with synthetic key presses and clicks from the Grids helper. Afterwards it
 * checks the selection manager, the clipboard handler and the content model. Most tests start from
 * showWithLeadAt11, which focuses the grid and selects cell (1, 1), and read the selection through
 * selected(). The Texts model gives each cell a text built from its row and column, such as r1c1,
 * as the assertions expect when reading model.text and Grids.shownTexts. Each test hides its frame
 * at its end.
 */
package jvm.ui_node.grid;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;

import jvm.ui_node.grid.Grids.Texts;

import ln.base_binding.Property;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int32;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Selecting, copying and editing cells of a shown grid by mouse and keyboard, as the selection mode allows. */
class GridInteractionTest {

    private static List<CellCoordinate> selected(UIComplexGrid grid) {
        List<CellCoordinate> cells = new ArrayList<>();
        grid.getSelectionManager().getSelectedCoordinates().forEachRemaining(cells::add);
        // Sorting by natural order makes the comparison independent of the iterator. The expected
        // lists show that this order takes row first, then column: (1,1), (1,2), (2,1), (2,2).
        cells.sort(null);
        return cells;
    }

    /** Shows a grid, focuses it and selects the cell (1, 1). */
    private static UIFrame showWithLeadAt11(UIComplexGrid grid) throws Exception {
        UIFrame frame = FX.call(() -> Grids.show(grid));
        FX.run(() -> {
            ((javafx.scene.Node) grid).requestFocus();
            // Clears any selection and leaves (1, 1) as the only selected cell and the starting
            // point for arrow moves.
            grid.getSelectionManager().requestClearAndSelect(true, CellCoordinate.create(1, 1));
        });
        return frame;
    }

    @Test
    void shiftArrowsSelectARangeThatIsCopiedAndPastedThroughTheClipboard() throws Exception {
        Texts model = new Texts(10, 4);
        // 10 rows by 4 columns; MULTIPLE allows ranges.
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(model, GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            // Shift+Down and then Shift+Right from (1, 1) grow the range to rows 1 to 2 and
            // columns 1 to 2, four cells in all.
            Grids.press(grid, KeyCode.DOWN, true, false);
            Grids.press(grid, KeyCode.RIGHT, true, false);
            assertEquals(List.of(CellCoordinate.create(1, 1), CellCoordinate.create(1, 2), CellCoordinate.create(2, 1), CellCoordinate.create(2, 2)), selected(grid));
            assertTrue(Grids.cell(grid, 2, 2).getPseudoClassStates().toString().contains("selected"));
            // Ctrl+C copies the selected block into the grid clipboard.
            Grids.press(grid, KeyCode.C, false, true);
            assertTrue(grid.getClipboardHandler().hasGridClipboardContent());

            // The paste target is the single selected cell at row 5, column 0.
            grid.getSelectionManager().requestClearAndSelect(true, CellCoordinate.create(5, 0));
            Grids.press(grid, KeyCode.V, false, true);
            // The block arrives in the same shape, so r1c1 lands at (5, 0) and r2c2 at (6, 1), and
            // the pasted cells become the selection.
            assertEquals(List.of("r1c1", "r1c2", "r2c1", "r2c2"), List.of(model.text(5, 0), model.text(5, 1), model.text(6, 0), model.text(6, 1)));
            assertEquals(List.of(CellCoordinate.create(5, 0), CellCoordinate.create(5, 1), CellCoordinate.create(6, 0), CellCoordinate.create(6, 1)), selected(grid));
            // Copying leaves the source cells unchanged.
            assertEquals("r1c1", model.text(1, 1));
            frame.hide();
        });
    }

    @Test
    void aClickSelectsACellAndAShiftClickTheRangeToIt() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = FX.call(() -> Grids.show(grid));
        FX.run(() -> {
            // A plain click selects one cell.
            Grids.click(grid, 1, 1, false);
            assertEquals(List.of(CellCoordinate.create(1, 1)), selected(grid));
            // Shift-click extends from (1, 1) to (2, 3): 2 rows by 3 columns gives 6 cells. The
            // click also gives the grid UI focus.
            Grids.click(grid, 2, 3, true);
            assertEquals(6, selected(grid).size(), selected(grid)::toString);
            assertTrue(grid.isUIFocused().isTrue());
            frame.hide();
        });
    }

    @Test
    void arrowKeysMoveTheLeadCellAndScrollItIntoView() throws Exception {
        // 100 rows, so the lead cell can move far below the first rows.
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(100, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            for (int i = 0; i < 30; i++) {
                Grids.press(grid, KeyCode.DOWN, false, false);
            }
            Grids.press(grid, KeyCode.RIGHT, false, false);
            // Plain arrows move a single selection: 30 presses of Down from row 1 reach row 31,
            // and one Right from column 1 reaches column 2.
            assertEquals(List.of(CellCoordinate.create(31, 2)), selected(grid));
            // The grid must have scrolled far enough to render row 31 for its text to be among the
            // shown texts.
            assertTrue(Grids.shownTexts(grid).contains("r31c2"), Grids.shownTexts(grid)::toString);
            // The lead cell carries the leadSelected pseudo-class.
            assertTrue(Grids.cell(grid, 31, 2).getPseudoClassStates().toString().contains("leadSelected"));
            frame.hide();
        });
    }

    @Test
    void controlASelectsAllCells() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            Grids.press(grid, KeyCode.A, false, true);
            // Ctrl+A selects all 10 × 4 = 40 cells.
            assertEquals(40, selected(grid).size());
            frame.hide();
        });
    }

    @Test
    void singleSelectionModeRefusesARange() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.SINGLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            // In SINGLE mode Shift+Down does not extend, so (1, 1) stays the only selected cell.
            Grids.press(grid, KeyCode.DOWN, true, false);
            assertEquals(List.of(CellCoordinate.create(1, 1)), selected(grid));
            // A shift-click only moves the single selection to the clicked cell.
            Grids.click(grid, 3, 3, true);
            assertEquals(List.of(CellCoordinate.create(3, 3)), selected(grid));
            frame.hide();
        });
    }

    @Test
    void anEditedCellIsCommittedIntoTheContentModel() throws Exception {
        Texts model = new Texts(10, 4);
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(model, GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        // F2 starts editing the selected cell (1, 1).
        FX.run(() -> Grids.press(grid, KeyCode.F2, false, false));
        FX.run(() -> {
            // While editing, the cell's content node is a text input holding the cell's current
            // text.
            TextInputControl field = (TextInputControl) Grids.cell(grid, 1, 1).propContent().get().getCellContentNode();
            assertEquals("r1c1", field.getText());
            field.setText("edited");
            // Enter ends editing and writes the text into the model, and the cell then shows it.
            Grids.press(grid, KeyCode.ENTER, false, false);
        });
        FX.run(() -> {
            assertEquals("edited", model.text(1, 1));
            assertTrue(Grids.shownTexts(grid).contains("edited"));
            frame.hide();
        });
    }

    @Test
    void controlArrowsMoveTheLeadCellToTheFirstAndLastRowAndColumn() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            Grids.press(grid, KeyCode.DOWN, false, true);
            Grids.press(grid, KeyCode.RIGHT, false, true);
            // Ctrl+Down and Ctrl+Right jump to the last row, 9, and the last column, 3, of the 10
            // × 4 grid.
            assertEquals(List.of(CellCoordinate.create(9, 3)), selected(grid));
            Grids.press(grid, KeyCode.UP, false, true);
            Grids.press(grid, KeyCode.LEFT, false, true);
            // Ctrl+Up and Ctrl+Left return to row 0 and column 0.
            assertEquals(List.of(CellCoordinate.create(0, 0)), selected(grid));
            frame.hide();
        });
    }

    @Test
    void aTextCellEditedAfterANumberCellGetsAnEditorForText() throws Exception {
        Texts texts = new Texts(10, 4);
        // Non-null Int32 property shared by every cell of column 1.
        NotNullProperty<Int32> count = new SimpleNotNullProperty<>(Int32.valueOf(7));
        // Wraps the Texts model with the same size, but column 1 reads the Int32 property and
        // every other column reads its text property.
        AbstractGridContentModel model = new AbstractGridContentModel() {
            @Override
            public int getRowCount() {
                return texts.getRowCount();
            }

            @Override
            public int getColumnCount() {
                return texts.getColumnCount();
            }

            @Override
            public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
                return coordinate.getColumn() == 1 ? count : texts.getProperty(coordinate);
            }
        };
        // Built through the factory with this model, using the Grids helper's column layout and
        // cell factory.
        UIComplexGrid grid = FX.call(() -> UINodeService.get().getNodeFactory().newComplexGrid(null, new Grids.Columns(), model, new Grids.Factory(), GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        // F2 and then Enter edit the number cell (1, 1) and end the edit without changing
        // anything.
        FX.run(() -> Grids.press(grid, KeyCode.F2, false, false));
        FX.run(() -> Grids.press(grid, KeyCode.ENTER, false, false));
        FX.run(() -> {
            // Next the text cell (2, 2) is edited. Its editor must be a text input, or the cast
            // below fails and neu never reaches the model.
            grid.getSelectionManager().requestClearAndSelect(true, CellCoordinate.create(2, 2));
            Grids.press(grid, KeyCode.F2, false, false);
        });
        FX.run(() -> {
            ((TextInputControl) Grids.cell(grid, 2, 2).propContent().get().getCellContentNode()).setText("neu");
            Grids.press(grid, KeyCode.ENTER, false, false);
        });
        FX.run(() -> {
            assertEquals("neu", texts.text(2, 2));
            frame.hide();
        });
    }

    @Test
    void deleteClearsTheSelectedCellAndItShowsTheClearedValue() throws Exception {
        Texts model = new Texts(10, 4);
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(model, GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            // Delete clears the selected cell's value to an empty text.
            Grids.press(grid, KeyCode.DELETE, false, false);
            assertEquals("", model.text(1, 1));
            // The cell shows the cleared value, so r1c1 is gone from the rendered texts.
            assertFalse(Grids.shownTexts(grid).contains("r1c1"), Grids.shownTexts(grid)::toString);
            frame.hide();
        });
    }

    @Test
    void clearAndSelectAreaPutsTheLeadCellIntoTheArea() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            // Replaces the selection with the area and moves the lead cell to (3, 0), the
            // coordinate the area starts at.
            grid.getSelectionManager().requestClearAndSelectArea(true, CellArea.create(3, 0, 4, 1));
            assertEquals(CellCoordinate.create(3, 0), grid.getSelectionManager().getLeadSelectedCell());
            frame.hide();
        });
    }

    @Test
    void aReplacedSelectionModelIsTheOneTheSelectionManagerSelectsIn() throws Exception {
        Texts model = new Texts(10, 4);
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(model, GridSelectionMode.MULTIPLE));
        // Swapped before showing: a SINGLE model built on the same content model and on the grid's
        // spanning model.
        FX.run(() -> grid.setSelectionModel(GridSelectionMode.SINGLE.createSelectionModel(model, grid.getSpanningModel())));
        UIFrame frame = showWithLeadAt11(grid);
        FX.run(() -> {
            // The selection made through the manager in showWithLeadAt11 shows up in the new
            // model.
            assertTrue(grid.getSelectionModel().isSelected(CellCoordinate.create(1, 1)));
            frame.hide();
        });
    }
}
