/*
 * Checks what grids render once shown and laid out. Only rows that fit are shown and scrolling
 * brings others in, frozen areas stay in place, a spanned cell replaces the cells of its area, and
 * a grid as a frame's root gets its preferred width. Rendered content is read through the Grids
 * helper. Its shownTexts gives the texts of the cells currently present, and its cell gives a cell
 * node, or null for a cell covered by a span, as the spanning test expects.
 */
package jvm.ui_node.grid;

import java.util.List;

import javafx.scene.layout.Region;

import jvm.ui_node.grid.Grids.Texts;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UIApplication;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.impl.UISimpleGrid;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Showing grids: rows that fit, scrolling, frozen rows and columns, spanned cells. */
class GridViewTest {

    @Test
    void aHundredRowSimpleGridShowsItsFirstRowsAndScrolls() throws Exception {
        // A simple grid with one column of 100 rows, laid out as a list.
        UISimpleGrid grid = FX.call(() -> UINodeService.get().getNodeFactory().newSimpleGrid(null, new Grids.ListLayout(), new Texts(100, 1), new Grids.Factory()));
        UIFrame frame = FX.call(() -> Grids.show(grid));
        FX.run(() -> {
            List<String> shown = Grids.shownTexts(grid);
            assertTrue(shown.containsAll(List.of("r0c0", "r1c0", "r5c0")), shown::toString);
            // Rows far down are not rendered before scrolling.
            assertFalse(shown.contains("r50c0") || shown.contains("r99c0"), shown::toString);
            // Vertical position 1.0 scrolls to the end, so the last rows are rendered and the
            // first row is dropped.
            grid.getScrollModel().propVerticalScrollPosition().set(1.0);
            shown = Grids.shownTexts(grid);
            assertTrue(shown.containsAll(List.of("r99c0", "r95c0")), shown::toString);
            assertFalse(shown.contains("r0c0"), shown::toString);
            frame.hide();
        });
    }

    @Test
    void aComplexGridKeepsFrozenRowsAndColumnsInPlaceWhileScrolling() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(100, 6), GridSelectionMode.MULTIPLE));
        // Set before showing; TOP_LEFT keeps the first row and first column in view, as the checks
        // after scrolling expect.
        FX.run(() -> grid.getLayoutModel().propFrozenAreas().set(FrozenInsets.TOP_LEFT));
        UIFrame frame = FX.call(() -> Grids.show(grid));
        FX.run(() -> {
            List<String> shown = Grids.shownTexts(grid);
            assertTrue(shown.containsAll(List.of("r0c0", "r0c1", "r1c0", "r1c1", "r2c1")), shown::toString);
            assertFalse(shown.contains("r99c1"), shown::toString);
            // Scene y of a cell in the frozen top row, compared again after scrolling.
            double headerY = Grids.cell(grid, 0, 1).localToScene(0, 0).getY();

            grid.getScrollModel().propVerticalScrollPosition().set(1.0);
            shown = Grids.shownTexts(grid);
            // At the end, row 0 and column 0 are still shown beside row 99, while middle rows such
            // as r2c1 are gone.
            assertTrue(shown.containsAll(List.of("r0c0", "r0c1", "r99c0", "r99c1")), shown::toString);
            assertFalse(shown.contains("r2c1"), shown::toString);
            assertEquals(headerY, Grids.cell(grid, 0, 1).localToScene(0, 0).getY());
            frame.hide();
        });
    }

    @Test
    void aSpannedCellCoversTheCellsOfItsArea() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = FX.call(() -> Grids.show(grid));
        FX.run(() -> {
            // Size of one cell before spanning, to compare with the spanned cell.
            double width = Grids.cell(grid, 1, 1).getWidth();
            double height = Grids.cell(grid, 1, 1).getHeight();
            // Joins rows 1 to 2 and columns 1 to 2 into one cell anchored at (1, 1).
            grid.getSpanningModel().setSpanning(CellArea.create(1, 1, 2, 2));
            FXGridCell spanned = Grids.cell(grid, 1, 1);
            assertTrue(spanned.getWidth() >= 2 * width && spanned.getHeight() >= 2 * height, spanned.getLayoutBounds()::toString);
            // Covered cells have no cell node of their own, and their text is not shown.
            assertNull(Grids.cell(grid, 1, 2));
            assertNull(Grids.cell(grid, 2, 1));
            assertFalse(Grids.shownTexts(grid).contains("r2c2"));
            frame.hide();
        });
    }

    @Test
    void aComplexGridAsTheRootOfAFrameWithoutSizeIsShownAtItsPreferredWidth() throws Exception {
        UIComplexGrid grid = FX.call(() -> Grids.complexGrid(new Texts(10, 4), GridSelectionMode.MULTIPLE));
        UIFrame frame = FX.call(() -> {
            // A frame built by hand with a dummy application and the DE format context, with no
            // size set.
            UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
            UIFrame shown = UINodeService.get().getNodeFactory().newFrame(context, MasterWindowDecorationType.DECORATED);
            shown.propRoot().set(grid);
            shown.show(IdentifierPath.valueOf("gridAsRoot"));
            return shown;
        });
        FX.run(() -> {
            // Lays the grid out before its size is read.
            Grids.layout(grid);
            Region region = (Region) grid;
            assertTrue(region.getWidth() > 0);
            // prefWidth(-1) asks for the width with no height constraint, and the grid's actual
            // width must match it exactly.
            assertEquals(region.prefWidth(-1), region.getWidth());
            frame.hide();
        });
    }
}
