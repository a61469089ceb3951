/*
 * Declares a grid node type whose only construction path is a static factory that forwards to the
 * node factory held by UINodeService, so the concrete class is chosen there.
 */
package ln.ui_node.control.grid.impl;

import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIComplexGrid extends UIGrid {
    static UIComplexGrid create(@Nullable UINodeOwner uiNodeOwner,
                                GridLayoutModel layoutModel,
                                @NotNull GridContentModel gridContentModel,
                                @NotNull CellNodeFactory cellNodeFactory) {
        // Arguments pass through unchanged and in order; the owner may be null, and layoutModel
        // has no nullness annotation here, unlike in UISimpleGrid.
        return UINodeService.get().getNodeFactory().newComplexGrid(uiNodeOwner, layoutModel, gridContentModel, cellNodeFactory);
    }
}
