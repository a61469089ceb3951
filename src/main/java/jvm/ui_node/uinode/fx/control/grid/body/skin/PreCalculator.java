/*
 * Contract for filling a layout controller's cached component sizes in a single call.
 */
package jvm.ui_node.uinode.fx.control.grid.body.skin;

import org.jetbrains.annotations.NotNull;

/**
 * creates the cached points.
 */
public interface PreCalculator<LAYOUT_CONTROLLER extends AbstractGridLayoutController> {

    void setupComponentSizeCache(@NotNull LAYOUT_CONTROLLER layoutController);

}
