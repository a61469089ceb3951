/*
 * Makes a shallow copy of an area list, so callers can iterate it while changing the original.
 */
package ln.ui_node.control.grid.selection;

import java.util.ArrayList;
import java.util.List;

import ln.ui_node.control.grid.CellArea;

import org.jetbrains.annotations.NotNull;

public class SelectionUtil {

    @NotNull
    static List<CellArea> copyAreas(@NotNull List<CellArea> areas) {
        return new ArrayList<>(areas);
    }
}
