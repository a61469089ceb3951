/*
 * Input behavior for grids: the mouse wheel scrolls vertically, and pressing or dragging the mouse
 * gives the grid focus.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

import jvm.ui_node.fx.widgets.base.LNBehavior;

import org.jetbrains.annotations.NotNull;

public final class GridBehavior<GRID extends AbstractFXGrid>
    extends LNBehavior<GRID> {

    public GridBehavior(@NotNull final GRID grid) {
        super(grid);

        grid.setOnScroll((final ScrollEvent evt) -> {
            final double deltaY = evt.getDeltaY();
            // The delta is negated: a scroll event with deltaY 40 calls scrollVertical(-40).
            grid.scrollVertical(-deltaY);
        });
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        super.mousePressed(e);

        this.getControl().requestFocus();
    }

    @Override
    protected void mouseDragged(final MouseEvent e) {
        // Unlike mousePressed, the drag handler does not call the superclass.
        this.getControl().requestFocus();
    }
}
