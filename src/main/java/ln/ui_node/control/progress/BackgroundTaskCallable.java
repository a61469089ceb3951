/*
 * Callback that receives a background task's final state and its possibly null result value.
 */
package ln.ui_node.control.progress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface BackgroundTaskCallable<V> {
  void done(@NotNull BackgroundTask.State __state, @Nullable V __value);
}
