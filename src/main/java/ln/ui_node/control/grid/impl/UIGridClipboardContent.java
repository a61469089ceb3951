/*
 * Describes copied grid values keyed by cell coordinate, together with the top-left cell that
 * anchors them.
 */
package ln.ui_node.control.grid.impl;

import java.util.Map;

import ln.ui_node.control.grid.CellCoordinate;

public interface UIGridClipboardContent {
    Iterable<Map.Entry<CellCoordinate, Object>> getCopiedValues();

    CellCoordinate getTopLeftCell();
}
