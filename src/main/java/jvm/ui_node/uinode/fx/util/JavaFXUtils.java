package jvm.ui_node.uinode.fx.util;

import javafx.geometry.Bounds;
import javafx.geometry.HPos;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.stage.Screen;
import javafx.stage.Window;

import ln.ui_node.UINode;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers for positioning windows and popups in JavaFX.
 */
public final class JavaFXUtils {

    private JavaFXUtils() {
    }

    /**
     * @return {@code value} limited to the range from {@code min} to {@code max}
     */
    public static double clamp(double min, double value, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Computes the screen position of a popup of the given size placed beside the given node.
     * <p>
     * {@code hpos}/{@code vpos} name the side of the node the popup goes to ({@code RIGHT}: right of the node,
     * {@code BOTTOM}: below it, {@code CENTER}: aligned with it). With {@code reposition} the point is kept on the
     * node's screen.
     */
    public static @NotNull Point2D pointRelativeTo(@NotNull Node parent, double anchorWidth, double anchorHeight,
                                                   @NotNull HPos hpos, @NotNull VPos vpos, double dx, double dy,
                                                   boolean reposition) {
        Bounds bounds = parent.localToScreen(parent.getLayoutBounds());
        if (bounds == null) {
            return new Point2D(dx, dy);
        }
        double x = positionX(bounds.getMinX(), bounds.getMaxX(), anchorWidth, hpos) + dx;
        double y = positionY(bounds.getMinY(), bounds.getMaxY(), anchorHeight, vpos) + dy;
        if (reposition) {
            Rectangle2D screen = getScreen(bounds.getMinX(), bounds.getMinY()).getVisualBounds();
            x = clamp(screen.getMinX(), x, screen.getMaxX());
            y = clamp(screen.getMinY(), y, screen.getMaxY());
        }
        return new Point2D(x, y);
    }

    /**
     * @return the screen that shows the centre of the window, or the primary screen
     */
    public static @NotNull Screen getScreen(@NotNull UIWindow window) {
        if (window instanceof Window w) {
            return getScreen(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2);
        }
        UINode root = window.propRoot().get();
        if (root instanceof Node node && node.getScene() != null && node.getScene().getWindow() != null) {
            Window w = node.getScene().getWindow();
            return getScreen(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2);
        }
        return Screen.getPrimary();
    }

    private static @NotNull Screen getScreen(double x, double y) {
        return Screen.getScreensForRectangle(x, y, 1, 1).stream().findFirst().orElse(Screen.getPrimary());
    }

    private static double positionX(double minX, double maxX, double width, HPos hpos) {
        return switch (hpos) {
            case LEFT -> minX - width;
            case RIGHT -> maxX;
            default -> minX;
        };
    }

    private static double positionY(double minY, double maxY, double height, VPos vpos) {
        return switch (vpos) {
            case TOP -> minY - height;
            case BOTTOM -> maxY;
            default -> minY;
        };
    }
}
