package ln.ui_node.control.grid;

import org.jetbrains.annotations.NotNull;

/**
 * {@link GridSpanningListener}s are used to receive information on the {@link Grid}'s {@link CellSpanning} to properly
 * handle the selection of {@link CellCoordinate}s.
 *
 */
public interface GridSpanningListener
{
    /**
     * Operations for which this listener is informed and has to adjust the selection of {@link CellCoordinate}s.
     */
    enum Operation
    {
        /**
         * The given coordinate is not part of the spanning associated with the given {@link CellArea} anymore if the
         * given {@link CellArea} is not <code>null</code>. When the given {@link CellArea} is <code>null</code>, the
         * given coordinate is not part of any spanning anymore.
         */
        SPANNING_UNCOVERED(),

        /**
         * The given coordinate is covered by the given {@link CellArea} of a spanning if not <code>null</code>. When it
         * is <code>null</code>, the given coordinate is not covered by any spanning anymore.
         */
        CELL_COVERED_BY_SPANNING(),

        /**
         * Informs that changes to spannings have started and that not further notifications will be sent until
         * {@link Operation#CHANGES_ENDED} is sent. For this notification, the coordinate is <code>null</code>. Is
         * needed to combine several changes to one (e.g. on resize operations, a covered area was extended but it was
         * not uncovered before, this way, it can be done at once when {@link Operation#CHANGES_ENDED} is received).
         */
        SPANNING_CHANGE_STARTED(),

        /**
         * Informs that changes necessary to a spanning have ended. This Operation always come after
         * {@link Operation#SPANNING_CHANGE_STARTED} to indicate that all postprocessing can be done. For this
         * notification, the coordinate is <code>null</code>.
         */
        CHANGES_ENDED();
    }

    /**
     * Method to inform about changes allowing for necessary postprocessing (e.g. selection updates).
     *
     * @param cellCoordinate that is affected
     * @param cellArea to which the given cell coordinates belongs, if <code>null</code> the coordinates doesn't have to fit into
     *                 a specific area
     * @param operation that is performed
     */
    void spanningChanged(@NotNull CellCoordinate cellCoordinate, CellArea cellArea, Operation operation);
}
