/*
 * Maps each layout controller type in the grid's layout model to a constructor for the matching
 * complex grid controller. MINI_EXCEL and COLUMN_BASED both get a resize-handler controller, with
 * an Excel-style or a header-based handler. TREE_TABLE gets a non-resizing controller and GRID a
 * preferred-size controller.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.layout.GridLayoutModel;

public final class ComplexControllerFactory {

    private static final Map<GridLayoutModel.LayoutControllerType, Function<UIGrid, ComplexGridLayoutController>> factories;

    static {
        factories = new HashMap<>();
        factories.put(GridLayoutModel.LayoutControllerType.MINI_EXCEL, grid -> new ResizeHandlerLayoutController(grid, new ExcelResizeHandler()));
        factories.put(GridLayoutModel.LayoutControllerType.COLUMN_BASED, grid -> new ResizeHandlerLayoutController(grid, new HeaderResizeHandler()));
        factories.put(GridLayoutModel.LayoutControllerType.TREE_TABLE, NonResizingLayoutController::new);
        factories.put(GridLayoutModel.LayoutControllerType.GRID, PrefSizeLayoutController::new);
    }

    private ComplexControllerFactory() {
        // Throws even when reached by reflection, so the class stays a static holder only.
        throw new UnsupportedOperationException("snh: just a factory");
    }

    public static ComplexGridLayoutController createController(UIComplexGrid grid) {
        final GridLayoutModel.LayoutControllerType controllerType = grid.getLayoutModel().getLayoutControllerType();
        // With assertions disabled, an unmapped type makes get return null and the apply call
        // throw a NullPointerException.
        assert factories.containsKey(controllerType): "Unsupported LayoutControllerType: " + controllerType;
        return factories.get(controllerType).apply(grid);
    }
}
