/*
 * Lets an object be placed at a location of type T within a grid and undocked again.
 */
package jvm.ui_node.uinode.fx.control.grid;

import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;

public interface GridLocatable<T> {

    void updateLocation(AbstractFXGrid grid, T location);

    AbstractFXGrid getGrid();

    T getLocation();

    void undock();
}
