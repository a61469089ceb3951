/*
 * Single-method callback that applies one style property value to a node.
 */
package ln.ui_node.styling;

import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface StyleOperation {

    void setValue(@NotNull Data value);
}
