package ln.ui_node.control.progress;

import ln.base_binding.ObservableValue;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float32.ObservableFloat;
import ln.base_binding.int32.ObservableInt;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.Data;
import ln.base_data.text.Name;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BackgroundTask <V> {

  enum State {
    /**
     * The initial state of a task when it is created.
     */
    READY,

    /**
     * The task is running.
     */
    RUNNING,
    /**
     * Set when the task is cancelled.
     */
    CANCELLED,
    /**
     * Set when the Task completed execution successfully.
     */
    SUCCEEDED,
    /**
     * Set when the Task completed execution with an exception.
     */
    FAILED
  }

  @NotNull Name getTaskName();

  boolean isAbortable();

  /**
   * Is an infinite task waiting for Ready or Running or cancel?
   *
   * @return is an infinite task
   */
  boolean isInfinite();

  /**
   * Defines the task's core work which can be done on a background thread.
   */
  void runInBackground();

  /**
   * Wird erst nach erfolgreichen Ausführen des Runnables gefüllt.
   */
  V getValue();


  /**
   * Wartet auf ein Ergebnis.
   */
  V getValueOrWait();

  /**
   * Setzt den Callable, der nach Abschluss des Tasks mit Status und Wert aufgerufen wird.
   *
   * @param callable
   */
  void setBackgroundTaskCallable(@NotNull BackgroundTaskCallable<V> callable);

  /**
   * If the task has finished because of an exception, this will contain that
   * exception.
   *
   * @return the exception thrown when calling {@link #runInBackground()}, or null
   */
  @Nullable Throwable getThrowable();

  /**
   * Asks the task thread to abort.
   */
  @NotNull W_ObservableBoolean propPleaseAbort();

  /**
   * Gets the state for the UI Thread only. That holds the status for processing and
   * processed tasks.
   *
   * @return ObservableValue<State>
   */
  @NotNull ObservableValue<State> getState();

  @NotNull ObservableValue<State> getStateForBackgroundThread();

  /**
   * Done betrachtet nur den Task vom Inneren aus nicht aber aus der Executor Sicht.
   */
  @NotNull W_ObservableBoolean isDone();

  /**
   * The current (relative) progress of work.
   *
   * @return An {@code ObservableFloat} that can report current progress.
   */
  @NotNull ObservableFloat getRelativeProgress();

  @NotNull ObservableInt getStep();

  /**
   * @return An ObservableNotNull< Data >
   */
  @NotNull ObservableNotNull<Data> getStatusInfo();

}
