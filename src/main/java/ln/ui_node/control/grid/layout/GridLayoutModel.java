/*
 * Contract a grid uses to read its layout settings: the controller type that drives layout, the
 * frozen rows and columns, factories for the lines between adjacent rows and columns, extra tags
 * per cell, and an element type. Mutable settings are exposed as NotNullProperty objects that
 * callers set rather than through setter methods.
 */
package ln.ui_node.control.grid.layout;

import com.lucanet.base.collection.set.ISet;

import java.util.function.Function;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

public interface GridLayoutModel {
    /**
     * Lists the kinds of layout controller. For example, AbstractColumnBasedLayoutModel reports
     * COLUMN_BASED.
     */
    enum LayoutControllerType {
        DEFAULT,
        MINI_EXCEL,
        COLUMN_BASED,
        ITEM_CHOOSER,
        FILTERED_ITEM_CHOOSER,
        NODE_CHOOSER,
        TABBED_NODE_CHOOSER,
        GRID,
        CHIP_TYPE_EDITOR,
        TREE_TABLE
    }

    @NotNull
    LayoutControllerType getLayoutControllerType();

    /**
     * Returns false by default, so only implementations that override it report their cells as
     * tagged for checked looks.
     */
    default boolean getAreCellsTaggedForCheckedLooks() {
        return false;
    }

    /**
     * Returns property allowing to freeze top and-or left rows-columns.
     */
    @NotNull
    NotNullProperty<FrozenInsets> propFrozenAreas();

    @NotNull
    NotNullProperty<Function<RowPair, IntermediateLine>> propLineBetweenRowFactory();

    @NotNull
    NotNullProperty<Function<ColumnPair, IntermediateLine>> propLineBetweenColumnFactory();

    @NotNull
    ISet<Identifier> getAdditionalTags(@NotNull CellCoordinate cell);

    @NotNull
    Identifier getElementType();
}
