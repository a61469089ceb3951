/*
 * Exposes the scene bounds of a node of type T and of its perspective pane regions to the drag
 * states. It also lets them record the dragged component's bounds, its start point and the tab
 * pane's initial bounds.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;

import org.jetbrains.annotations.NotNull;

public interface BoundsHandler<T> {
    void updateNode(@NotNull T node);

    @NotNull T getNode();

    @NotNull Bounds getPerspectivePaneBounds();

    @NotNull Bounds getPerspectiveTabPaneBounds();

    @NotNull Bounds getHeaderAreaBounds();

    @NotNull Bounds getTabAreaBounds();

    @NotNull Bounds getContentAreaBounds();

    @NotNull Bounds getOriginalPerspectiveTabPaneBounds();

    void setDraggedComponentBounds(@NotNull Bounds draggedComponentBounds);

    void setOriginalPerspectiveTabPaneBounds(@NotNull Bounds originalPerspectiveTabPaneBounds);

    @NotNull Bounds getDraggedComponentBounds();

    void updateDraggedComponentStartCoords(@NotNull Point point);
}
