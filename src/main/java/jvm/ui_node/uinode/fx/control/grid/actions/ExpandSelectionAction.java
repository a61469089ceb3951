/*
 * Grows or shrinks a range selection by one mapping step, using the working-area target as the
 * moving end and the lead cell as the fixed anchor.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import java.util.function.Function;
import java.util.function.Predicate;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

final class ExpandSelectionAction extends AbstractAction {

    private final UIGrid grid;
    /**
     * Decides whether the moving end may move further, for example whether it is already at a grid
     * edge.
     */
    private final Predicate<CellCoordinate> filter;
    /**
     * Computes the next position of the moving end from its current position.
     */
    private final Function<CellCoordinate, CellCoordinate> mapper;

    ExpandSelectionAction(
            UIGrid grid,
            ActionIdentifier identifier,
            Predicate<CellCoordinate> filter,
            Function<CellCoordinate, CellCoordinate> mapper
    ) {
        super(identifier);
        this.grid = grid;
        this.filter = filter;
        this.mapper = mapper;
    }

    @Override
    protected void doExecute(@NotNull ActionContext context) {
        CellCoordinate coordinate = grid.getSelectionModel().getLeadSelectedCell().get();
        // An empty lead means there is no selection to expand, so the action does nothing.
        if (coordinate.nonEmpty()) {
            CellCoordinate workingAreaTarget = grid.getSelectionModel().getWorkingAreaTarget();

            // With no working area yet, the lead cell is the starting point. For a mapper that
            // adds one row, lead (2,3) yields a target of (3,3), and the next run maps that target
            // to (4,3).
            if (workingAreaTarget.isEmpty()) {
                if (filter.test(coordinate)) {
                    CellCoordinate coordinate_ = mapper.apply(coordinate);
                    grid.getSelectionModel().editWorkingArea(coordinate_);
                    // Scrolls so the new moving end is visible, passing the unchanged lead as the
                    // second coordinate.
                    grid.ensureVisibility(coordinate_, coordinate);
                }
            }
            else if (filter.test(workingAreaTarget)){
                // A working area already exists, so expansion continues from its target rather
                // than from the lead.
                CellCoordinate coordinate_ = mapper.apply(workingAreaTarget);
                grid.getSelectionModel().editWorkingArea(coordinate_);
                grid.ensureVisibility(coordinate_, coordinate);
            }
        }
    }
}
