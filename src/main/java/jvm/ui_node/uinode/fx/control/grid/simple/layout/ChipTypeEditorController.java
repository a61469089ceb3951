/*
 * Lays out a simple grid with component-size pre-calculation and rebuilds the whole layout
 * whenever the grid's edit model reports a change.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;

import org.jetbrains.annotations.NotNull;

final class ChipTypeEditorController extends AbstractSimpleGridLayoutController {

    ChipTypeEditorController(@NotNull FXSimpleGridSkin skin) {
        super(skin, new ComponentSizePreCalculator());
        // Any edit-state change, at any coordinate, triggers a total refresh rather than
        // invalidating only the affected cell.
        skin.getSkinnable().getEditModel().addEditChangeListener((coordinate, editState) -> invalidate(new TotalRefreshInvalidation()));
    }
}
