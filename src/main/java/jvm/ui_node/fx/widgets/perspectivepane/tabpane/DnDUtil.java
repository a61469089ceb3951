/*
 * Static helpers that wire JavaFX drag-and-drop for the perspective tab pane. startDrag puts one
 * shared drag payload on the dragboard in MOVE mode, and the activateOn* methods install handlers
 * that accept MOVE on drag-over and forward each event to the node's own draggable or droppable
 * callback. Every handler runs inside doExceptionHandling. Other helpers convert node bounds to
 * scene coordinates, take snapshots, measure the combined screen area and pass dragged bounds to a
 * BoundsHandler.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.Image;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;
import javafx.stage.Screen;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.meta.ClipboardContentType;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.PerspectiveDraggable;
import ln.ui_node.perspective_pane.dnd.PerspectiveDroppable;
import ln.ui_node.perspective_pane.dnd.behavior.BoundsHandler;

import org.jetbrains.annotations.NotNull;

public final class DnDUtil
{
	public static final boolean DEBUG_MODE_MESSAGES = false;
	public static final boolean DEBUG_MODE_COORDS = false;

	private static final TransferMode MOVE_MODE = TransferMode.MOVE;
	/**
	 * Filled once in the static block and reused by every startDrag call. JavaFX rejects a second
	 * DataFormat whose identifier is already registered, so the format must not be built per drag.
	 */
	private static final Map<DataFormat, Object> DRAG_CONTENT = new HashMap<>();
	static
	{
		ClipboardContentType type = new ClipboardContentType.Builder()
				.setName("DnD")
				.addMimeType("lucanet/DnD="+ ClipboardService.get().getID().toString())
				.build();
		DRAG_CONTENT.put(new DataFormat(type.getMimeTypes().toArray(String.class)), "");
	}

	@SuppressWarnings("ConstantConditions")
	private DnDUtil()
	{
		throw new UnsupportedOperationException("snh");
	}

	@NotNull
	static Bounds getSceneBounds(@NotNull Node e)
	{
		// Layout bounds are in the node's local space; localToScene applies all parent transforms
		// before converting to the library's Bounds type.
		return FXTransformFacade.toLNBounds(e.localToScene(e.getLayoutBounds()));
	}

	@NotNull
	public static Image createSnapshot(@NotNull Node node)
	{
		return createSnapshot(node, Color.TRANSPARENT);
	}

	@NotNull
	public static Image createSnapshot(@NotNull Node node, @NotNull Color fill)
	{
		SnapshotParameters param = new SnapshotParameters();
		param.setFill(fill);
		// A null image makes JavaFX allocate a new image sized to the node's bounds.
		return node.snapshot(param, null);
	}

	@NotNull
	public static Bounds determineScreenDimension()
	{
		List<Screen> list = Screen.getScreens();
		// Starting at zero keeps the origin inside the result. Example: screens 0..1920 and
		// -1280..0 wide, both 1080 high, give minX -1280, maxX 1920, so width 3200 and height
		// 1080. An empty screen list yields zero size.
		double minX = 0, minY = 0;
		double maxX = 0, maxY = 0;
		for (Screen screen : list)
		{
			Rectangle2D bounds = screen.getBounds();
			minX = Math.min(bounds.getMinX(), minX);
			minY = Math.min(bounds.getMinY(), minY);
			maxX = Math.max(bounds.getMaxX(), maxX);
			maxY = Math.max(bounds.getMaxY(), maxY);
		}
		return Bounds.valueOf(minX, minY, maxX - minX, maxY - minY);
	}

	static void applyDraggedBounds(@NotNull BoundsHandler handler, @NotNull Bounds draggedBounds)
	{
		// Only a positive width and height replace the full bounds. A bounds with width 0 moves
		// just the start point to its x and y.
		if (draggedBounds.width > 0 && draggedBounds.height > 0)
			handler.setDraggedComponentBounds(draggedBounds);
		else
			handler.updateDraggedComponentStartCoords(Point.valueOf(draggedBounds.x, draggedBounds.y));
	}

	static void startDrag(@NotNull Node node)
	{
		node.startDragAndDrop(MOVE_MODE).setContent(DRAG_CONTENT);
	}

	public static void log(String message, @NotNull Node o, double sceneX, double sceneY)
	{
	}

	public static void acceptTabAsDragboardContent(@NotNull DragEvent event)
	{
		// Without accepting a transfer mode during drag-over, JavaFX does not deliver the drop
		// event to this node.
		event.acceptTransferModes(MOVE_MODE);
	}
	static <T extends Node & PerspectiveDroppable> void activateOnDragOver(@NotNull T node)
	{
		node.setOnDragOver(event -> {
			doExceptionHandling(() -> {
				log("onDragOver", node, event.getSceneX(), event.getSceneY());
				acceptTabAsDragboardContent(event);
				node.onDragOver(event);
			});
		});
	}
	static <T extends Node & PerspectiveDroppable> void activateOnDragDropped(@NotNull T node)
	{
		node.setOnDragDropped(event -> {
			doExceptionHandling(() -> {
				log("onDragDropped", node, event.getSceneX(), event.getSceneY());
				node.onDragDropped(event);
			});
		});
	}
	static <T extends Node & PerspectiveDraggable> void activateOnDragDone(@NotNull T node)
	{
		node.setOnDragDone(event -> {
			doExceptionHandling(() -> {
				log("onDragDone", node, event.getSceneX(), event.getSceneY());
				node.onDragDone(event);
			});
		});
	}

	static <T extends Node & PerspectiveDraggable> void activateOnDragDetected(@NotNull T node)
	{
		node.setOnDragDetected(event -> {
			doExceptionHandling(() -> {
				log("onDragDetected", node, event.getSceneX(), event.getSceneY());
				node.onDragDetected(event);
			});
		});
	}

	/**
	 * Catches Exception but not Error, and prints the trace so a failing callback does not
	 * propagate out of the JavaFX event handler.
	 */
	public static void doExceptionHandling(@NotNull Runnable task)
	{
		try
		{
			task.run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
