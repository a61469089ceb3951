/*
 * Declares a grid node type built only through static factories, which look up the node factory
 * via UINodeService.get() on each call and forward their arguments to it, leaving the concrete
 * class to that factory.
 */
package ln.ui_node.control.grid.impl;

import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UISimpleGrid extends UIGrid {

    static UISimpleGrid create(@Nullable UINodeOwner uiNodeOwner,
                               @NotNull GridLayoutModel layoutModel,
                               @NotNull GridContentModel gridContentModel,
                               @NotNull CellNodeFactory cellNodeFactory) {
        return UINodeService.get().getNodeFactory().newSimpleGrid(uiNodeOwner, layoutModel, gridContentModel, cellNodeFactory);
    }

    /**
     * Works like the four-argument overload but also passes an explicit GridSelectionMode to
     * newSimpleGrid. The shorter overload leaves the selection mode to the node factory.
     */
    static UISimpleGrid create(@Nullable UINodeOwner uiNodeOwner,
                               @NotNull GridLayoutModel layoutModel,
                               @NotNull GridContentModel gridContentModel,
                               @NotNull CellNodeFactory cellNodeFactory,
                               @NotNull GridSelectionMode gridSelectionMode) {
        return UINodeService.get().getNodeFactory().newSimpleGrid(uiNodeOwner, layoutModel, gridContentModel, cellNodeFactory, gridSelectionMode);
    }

}
