/*
 * Queues work to run after the grid's next layout pass. Adding a task requests a layout, and the
 * skin's layoutChildren sees hasPendingTasks and schedules runTasks. Regular tasks run in that
 * call; delayed tasks are only moved into the regular queue, so they run one pass later.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import java.util.ArrayList;
import java.util.List;

import ln.ui_node.control.grid.model.GridAfterLayoutTaskManager;

import org.jetbrains.annotations.NotNull;

public final class DefaultAfterLayoutTaskManager implements GridAfterLayoutTaskManager {
    @NotNull
    private final AbstractFXGrid grid;
    @NotNull
    private final List<AfterLayoutTask> tasks = new ArrayList<>();
    @NotNull
    private final List<AfterLayoutTask> delayedTasks = new ArrayList<>();
    private boolean running;

    public DefaultAfterLayoutTaskManager(final AbstractFXGrid grid) {
        this.grid = grid;
    }

    @Override
    public void addTask(@NotNull final AfterLayoutTask task) {
        // A task added while runTasks is iterating is rejected with a message on standard error,
        // so the list is never changed during forEach.
        if (this.running) {
            System.err.println(Thread.currentThread() + " has tried to add a task \"" + task.toString() + "\", was rejected.");
        } else {
            this.tasks.add(task);
            this.grid.requestLayout();
        }
    }


    boolean hasPendingTasks() {
        return !this.tasks.isEmpty() || !this.delayedTasks.isEmpty();
    }

    public void addDelayedTask(@NotNull final AfterLayoutTask task) {
        this.delayedTasks.add(task);
        this.grid.requestLayout();
    }

    void runTasks() {
        this.running = true;
        this.tasks.forEach(AfterLayoutTask::work);
        this.tasks.clear();
        // Delayed tasks are moved here, not run, so they wait for the next layout pass.
        this.tasks.addAll(this.delayedTasks);
        this.delayedTasks.clear();
        this.running = false;
    }
}
