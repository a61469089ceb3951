/*
 * Moves the single-cell selection from the lead cell to a neighbouring cell chosen by a mapper,
 * then scrolls it into view.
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

final class MoveLeadSelectionAction extends AbstractAction {
    
    private final UIGrid grid;
    private final Predicate<CellCoordinate> filter;
    private final Function<CellCoordinate, CellCoordinate> mapper;
    
    MoveLeadSelectionAction(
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
        // The filter rejects moves that may not start from the current lead, for example at a grid
        // edge.
        if (coordinate.nonEmpty() && filter.test(coordinate)){
            CellCoordinate mapped = mapper.apply(coordinate);
            // The mapper must not return null; an empty coordinate is the way to say there is no
            // target.
            assert mapped != null;
            // A target that is empty or not selectable leaves the selection unchanged.
            if (mapped.nonEmpty() && grid.getContentModel().isSelectable(mapped)) {
                grid.getSelectionModel().clearAndSelect(mapped);
                // Scrolls with the new lead as the first coordinate and the previous lead as the
                // second.
                grid.ensureVisibility(mapped, coordinate);
            }
        }
    }
}
