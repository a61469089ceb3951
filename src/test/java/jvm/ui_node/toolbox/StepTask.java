/*
 * Implements BackgroundTask with a fixed number of steps and no real work. runInBackground sets
 * the background-thread state directly and queues every change of the UI-side properties through
 * the service's runLater. The queued tasks set RUNNING; then step i and progress i / steps for
 * each i; then SUCCEEDED, done, the value and the callable. Readers on the UI thread see these
 * changes in that order. The task is not abortable and reports no throwable, so getThrowable
 * always returns null.
 */
package jvm.ui_node.toolbox;

import java.util.concurrent.CompletableFuture;

import ln.base_binding.AbstractObservableValue;
import ln.base_binding.ObservableValue;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float32.ObservableFloat;
import ln.base_binding.int32.ObservableInt;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.num.Float32;
import ln.base_data.text.Name;
import ln.base_data.text.Text;
import ln.ui_node.UINodeService;
import ln.ui_node.control.progress.BackgroundTask;
import ln.ui_node.control.progress.BackgroundTaskCallable;

import org.jetbrains.annotations.NotNull;

/**
 * The caller's part of a background task, as the project has none of its own: it counts its steps on the background
 * thread and publishes state and relative progress on the UI thread, where the views read them.
 */
final class StepTask implements BackgroundTask<Integer> {

    private final int steps;
    /**
     * state is only set inside runLater tasks; backgroundState below is only set on the thread
     * that runs runInBackground.
     */
    private final SimpleObjectProperty<State> state = new SimpleObjectProperty<>(State.READY);
    private final SimpleObjectProperty<State> backgroundState = new SimpleObjectProperty<>(State.READY);
    private final Progress progress = new Progress();
    private final SimpleIntProperty step = new SimpleIntProperty(0);
    private final W_ObservableBoolean done = W_ObservableBoolean.of(false);
    private final W_ObservableBoolean pleaseAbort = W_ObservableBoolean.of(false);
    /**
     * Completed with steps in the last queued task; getValue returns null until then without
     * waiting, while getValueOrWait blocks.
     */
    private final CompletableFuture<Integer> value = new CompletableFuture<>();
    /**
     * A no-op until setBackgroundTaskCallable replaces it, so the final task can call it even if
     * no callable was set.
     */
    private BackgroundTaskCallable<Integer> callable = (endState, result) -> { };

    StepTask(int steps) {
        this.steps = steps;
    }

    @Override
    public void runInBackground() {
        backgroundState.set(State.RUNNING);
        UINodeService.get().runLater(() -> state.set(State.RUNNING));
        for (int i = 1; i <= steps; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int current = i;
            UINodeService.get().runLater(() -> {
                step.set(current);
                // Float division: with 4 steps the progress goes 0.25, 0.5, 0.75, 1.0; with 0
                // steps no update is queued and the progress stays 0.
                progress.set((float) current / steps);
            });
        }
        // Set as soon as the loop has queued its tasks, possibly before the UI thread has run any
        // of them.
        backgroundState.set(State.SUCCEEDED);
        UINodeService.get().runLater(() -> {
            state.set(State.SUCCEEDED);
            done.set(true);
            value.complete(steps);
            callable.done(State.SUCCEEDED, steps);
        });
    }

    @Override public @NotNull Name getTaskName() { return Name.valueOf("steps"); }
    @Override public boolean isAbortable() { return false; }
    @Override public boolean isInfinite() { return false; }
    @Override public Integer getValue() { return value.getNow(null); }
    @Override public Integer getValueOrWait() { return value.join(); }
    @Override public void setBackgroundTaskCallable(@NotNull BackgroundTaskCallable<Integer> callable) { this.callable = callable; }
    @Override public Throwable getThrowable() { return null; }
    @Override public @NotNull W_ObservableBoolean propPleaseAbort() { return pleaseAbort; }
    @Override public @NotNull ObservableValue<State> getState() { return state; }
    @Override public @NotNull ObservableValue<State> getStateForBackgroundThread() { return backgroundState; }
    @Override public @NotNull W_ObservableBoolean isDone() { return done; }
    @Override public @NotNull ObservableFloat getRelativeProgress() { return progress; }
    @Override public @NotNull ObservableInt getStep() { return step; }
    /**
     * Each call returns a new property holding Text.NIL.
     */
    @Override public @NotNull ObservableNotNull<Data> getStatusInfo() { return new SimpleNotNullProperty<>(Text.NIL); }

    /** The relative progress, 0 to 1. */
    private static final class Progress extends AbstractObservableValue<Float32> implements ObservableFloat {
        private float value;

        @Override
        public float get() {
            return value;
        }

        @Override
        public Float32 getValueAsObject() {
            return Float32.valueOf(value);
        }

        /**
         * Fires invalidation before the change, with the old and new values boxed as Float32.
         */
        void set(float newValue) {
            Float32 old = getValueAsObject();
            value = newValue;
            fireInvalidation();
            fireChange(old, getValueAsObject());
        }
    }
}
