package jvm.ui_node.grid;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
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
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.impl.UISimpleGrid;
import ln.ui_node.control.grid.layout.AbstractGridLayoutModel;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SimpleGridTest {

    @Test
    void aHundredRowGridShowsItsFirstRowsAndScrolls() throws Exception {
        Texts model = new Texts(100, 1);
        UISimpleGrid grid = FX.call(() -> UINodeService.get().getNodeFactory().newSimpleGrid(null, new ListLayout(), model, new Factory(), GridSelectionMode.SINGLE));
        UIFrame frame = FX.call(() -> show(grid));
        FX.run(() -> {
            List<String> shown = shownTexts((Parent) grid);
            System.out.println("SHOWN " + shown);
            assertTrue(shown.contains("r0c0"));
            assertTrue(!shown.contains("r99c0"));
        });
        FX.run(() -> grid.getScrollModel().propVerticalScrollPosition().set(1.0));
        FX.run(() -> {
            List<String> shown = shownTexts((Parent) grid);
            System.out.println("SHOWN " + shown);
            assertTrue(shown.contains("r99c0"));
            assertTrue(!shown.contains("r0c0"));
            frame.hide();
        });
    }

    static UIFrame show(UIGrid grid) {
        var factory = UINodeService.get().getNodeFactory();
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIFrame frame = factory.newFrame(context, MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(grid);
        ((Stage) frame).setWidth(300);
        ((Stage) frame).setHeight(200);
        frame.show(IdentifierPath.valueOf("grid"));
        return frame;
    }

    /** Texts of the labels in the visible cells, top to bottom. */
    static List<String> shownTexts(Parent grid) {
        List<String> texts = new ArrayList<>();
        collect(grid, texts);
        return texts;
    }

    private static void collect(Node node, List<String> texts) {
        if (node instanceof FXGridCell cell && cell.isVisible() && cell.propContent().get() != null) {
            Node content = (Node) cell.propContent().get().getCellContentNode();
            if (content instanceof javafx.scene.control.Labeled l) texts.add(l.getText());
            if (content instanceof javafx.scene.control.TextInputControl t) texts.add(t.getText());
        }
        if (node instanceof Parent p) {
            for (Node child : p.getChildrenUnmodifiable()) collect(child, texts);
        }
    }

    static final class ListLayout extends AbstractGridLayoutModel {
        ListLayout() {
            super(StyleIdentifiers.ELEMENT_TYPE_GRID);
        }

        @Override
        public @NotNull LayoutControllerType getLayoutControllerType() {
            return LayoutControllerType.NODE_CHOOSER;
        }
    }

    /** A content model of text cells "r<row>c<column>". */
    static final class Texts extends AbstractGridContentModel {
        final List<List<NotNullProperty<Text>>> rows = new ArrayList<>();

        Texts(int rowCount, int columnCount) {
            for (int r = 0; r < rowCount; r++) {
                List<NotNullProperty<Text>> row = new ArrayList<>();
                for (int c = 0; c < columnCount; c++) row.add(new SimpleNotNullProperty<>(Text.valueOf("r" + r + "c" + c)));
                rows.add(row);
            }
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return rows.get(0).size();
        }

        @Override
        public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
            return rows.get(coordinate.getRow()).get(coordinate.getColumn());
        }
    }

    /** Labels for reading, input fields for editing. */
    static final class Factory extends AbstractCachedCellNodeFactory {
        @Override
        protected GridCellContentSupplier<?> getCacheableNodeType(@NotNull CellCoordinate coordinate, boolean editing) {
            return editing ? CacheableUINodeType.INPUT_FIELD : CacheableUINodeType.LABEL;
        }
    }
}
