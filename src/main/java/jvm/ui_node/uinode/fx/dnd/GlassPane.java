/*
 * Shows a transparent stage spanning the screen and every registered frame, with a faint mask
 * whose shape has holes cut where the frames are, so drag gestures over the rest of the desktop
 * reach this scene. Drag-over switches the drag context into fly state and moves the preview
 * image; drop passes the pointer position to the context's drop task. show() rebuilds the mask
 * from the current frame bounds before showing the stage. When the dragboard popup hides, the
 * drag-over handler is removed and the stage is hidden.
 */
package jvm.ui_node.uinode.fx.dnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import jvm.ui_node.fx.widgets.perspectivepane.tabpane.DnDUtil;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXComponentHolder;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.PerspectiveUtil;

import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.behavior.FlyDragState;
import ln.ui_node.perspective_pane.dnd.behavior.RailDragState;
import ln.ui_node.window.master.UIFrame;
import ln.ui_node.window.master.UIMasterWindow;

import org.jetbrains.annotations.NotNull;

final public class GlassPane {

  /**
   * The mask colour reads this flag only when the scene is built, during field initialisation, so
   * setting it later affects only the debug printing in refreshShape.
   */
  public static boolean DEBUG_MODE = false;

  private final Stage stage = new ScreenStage();
  private final Scene scene = new Scene(new MaskPane());

  GlassPane() {
    scene.setFill(Color.TRANSPARENT);
    stage.setScene(scene);

    // Both handlers run inside DnDUtil.doExceptionHandling, so an exception thrown in them goes
    // through that wrapper.
    scene.setOnDragOver(event -> DnDUtil.doExceptionHandling(() -> handleDragOver(event)));
    scene.setOnDragDropped(event -> DnDUtil.doExceptionHandling(() -> handleDrop(event)));

    // Ties the glass lifetime to the dragboard popup: once the popup is hidden, the glass goes
    // too.
    DragboardPopup.get().setOnHidden(windowEvent -> hideGlass());
  }



  public void show() {
    // Frames may have moved or been registered since the last drag, so the mask is recomputed
    // before every show.
    refreshShape();
    stage.show();
  }

  private void refreshShape() {
    final Collection<UIFrame> frames = collectFrames();
    // With no frames the mask keeps whatever shape it had before, possibly none.
    if (frames.isEmpty()) {
      return;
    }
    final Shape frameShapesOfGrey = computeShape(frames);
    if (DEBUG_MODE) {
      System.out.println("frameShapesOfGrey " + frameShapesOfGrey.getBoundsInParent());
    }
    ((MaskPane) scene.getRoot()).setShape(frameShapesOfGrey);
  }

  private static @NotNull List<UIFrame> collectFrames() {
    final List<UIFrame> frames;
    final UIMasterWindow mw = PerspectiveUtil.getLastUIMasterWindow();
    // No master window yet means no frames, so callers see an empty list instead of null.
    if (mw == null) {
      frames = Collections.emptyList();
    } else {
      frames = mw.getApplication().getRegisteredFrames();
    }
    return frames;
  }

  private static final class ScreenStage extends Stage {

    private ScreenStage() {
      // The stage geometry is fixed here, once; later frame moves change only the mask shape, not
      // the stage size.
      final Bounds screenBounds = DnDUtil.determineScreenDimension();
      final Collection<UIFrame> frames = collectFrames();
      if (frames.isEmpty()) {
        return;
      }
      final Collection<Rectangle> rectangles = toRectangles(frames);
      // Example: a 1920x1080 screen at 0,0 and a frame at 1800,100 sized 400x300 give a stage at
      // 0,0 sized 2200x1080.
      final Rectangle boundingBox = unionBounds(new Rectangle(screenBounds.x, screenBounds.y, screenBounds.width, screenBounds.height),
                                                rectangles);

      initStyle(StageStyle.TRANSPARENT);
      setX(boundingBox.getX());
      setY(boundingBox.getY());
      setWidth(boundingBox.getWidth());
      setHeight(boundingBox.getHeight());
    }
  }

  private static final class MaskPane extends Pane {
    private MaskPane() {
      final Color maskColor;
      if (DEBUG_MODE) {
        maskColor = new Color(0.5, 0.5, 0.5, 1.0);
      } else {
        // In normal mode the mask is almost invisible; debug mode paints opaque grey so the
        // covered area can be seen.
        maskColor = new Color(0.0, 0.0, 0.0, 0.01);
      }
      setBackground(new Background(new BackgroundFill(maskColor, CornerRadii.EMPTY, Insets.EMPTY)));
      setMouseTransparent(true);
    }
  }

  private @NotNull Shape computeShape(@NotNull Collection<UIFrame> frames) {
    final List<Rectangle> transparent = toRectangles(frames);

    // Uses the stage bounds set by ScreenStage as the starting grey area, then widens it to take
    // in frames outside it.
    final Rectangle greyByScreen = new Rectangle(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
    final Rectangle greyByFrames = unionBounds(greyByScreen, transparent);
    Shape greyShape = greyByFrames;
    // Cuts one hole per frame, leaving the mask only over space that no frame covers.
    greyShape = subtractRectangles(greyShape, transparent);
    return greyShape;
  }

  private @NotNull Shape subtractRectangles(@NotNull Shape greyShape, @NotNull List<Rectangle> transparent) {
    for (Rectangle rectangle : transparent) {
      // Shape.subtract returns a new shape, so the result is reassigned on each pass.
      greyShape = Shape.subtract(greyShape, rectangle);
    }
    return greyShape;
  }

  private static @NotNull List<Rectangle> toRectangles(@NotNull Collection<UIFrame> frames) {
    final List<Rectangle> transparent = new ArrayList<>();
    for (UIFrame frame : frames) {
      final Bounds boundsByFrame = frame.getBounds();
      final Rectangle rectangle = new Rectangle(boundsByFrame.x, boundsByFrame.y, boundsByFrame.width, boundsByFrame.height);
      transparent.add(rectangle);
    }
    return transparent;
  }

  /**
   * Starts from the given box's corners and stretches minimum and maximum by each rectangle; with
   * an empty collection the box comes back unchanged.
   */
  private static @NotNull Rectangle unionBounds(@NotNull Rectangle boundingBox, @NotNull Collection<Rectangle> frameBounds) {
    double minX = boundingBox.getX();
    double minY = boundingBox.getY();

    double maxX = minX + boundingBox.getWidth();
    double maxY = minY + boundingBox.getHeight();

    for (Rectangle rect : frameBounds) {
      final double screenX = rect.getX();
      final double screenY = rect.getY();
      minX = Math.min(minX, screenX);
      minY = Math.min(minY, screenY);
      maxX = Math.max(maxX, screenX + rect.getWidth());
      maxY = Math.max(maxY, screenY + rect.getHeight());
    }

    return new Rectangle(minX, minY, maxX - minX, maxY - minY);
  }

  private void handleDragOver(@NotNull DragEvent event) {
    final DragboardPopup draggingPopup = DragboardPopup.get();

    final double screenX = event.getScreenX();
    final double screenY = event.getScreenY();

    DnDUtil.acceptTabAsDragboardContent(event);

    // handle the drag state
    final DragBehaviorContext<Image, FXComponentHolder> dbc = DragBehaviorContext.get();
    // A rail drag must be left through derail; any other state that is not already fly is switched
    // to fly directly.
    if (dbc.getDragState() == RailDragState.INSTANCE) {
      dbc.derail();
    } else if (dbc.getDragState() != FlyDragState.INSTANCE) {
      dbc.setDragState(FlyDragState.INSTANCE);
    }

    final Point sceneCoords = Point.valueOf(screenX, screenY);
    // The screen point is turned into the preview position by the fly state, using the drag
    // context.
    final Point newCoords = FlyDragState.calculateCoords(sceneCoords, dbc);
    draggingPopup.getPreviewSwitcher().update(newCoords.x, newCoords.y, draggingPopup.getImage());

    event.consume();
  }

  private void handleDrop(@NotNull DragEvent event) {
    final DragBehaviorContext<Image, FXComponentHolder> dbc = DragBehaviorContext.get();
    final Point sceneCoords = Point.valueOf(event.getScreenX(), event.getScreenY());
    final boolean dropCompleted = dbc.completeDropTask(sceneCoords);
    // The drag source learns whether the drop was accepted from the result of completeDropTask.
    event.setDropCompleted(dropCompleted);
    event.consume();
  }

  private void hideGlass() {
    // Only the drag-over handler is detached; the drop handler stays on the scene.
    scene.setOnDragOver(null);
    stage.hide();
  }
}
