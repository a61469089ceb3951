/*
 * Queue contract for work that must wait until the grid finishes its next layout.
 */
package ln.ui_node.control.grid.model;

import org.jetbrains.annotations.NotNull;

public interface GridAfterLayoutTaskManager {

    @FunctionalInterface
    public interface AfterLayoutTask {

        void work();
    }

    void addTask( @NotNull AfterLayoutTask task );
}
