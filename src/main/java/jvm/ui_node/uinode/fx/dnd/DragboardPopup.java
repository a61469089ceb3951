/*
 * Runs a JavaFX popup that serves as the component dragboard registered with the clipboard
 * service's drag-and-drop support, and shows a preview image of the dragged component near the
 * pointer. The popup's own scene receives drag-over and drop events. Drag-over converts the screen
 * point into the coordinates of the last hovered perspective tab pane's root and picks the region
 * under it. It then calls update, which feeds the shared DragBehaviorContext and moves the popup
 * anchor to the image position that the context computed. dragDone hides the popup, unregisters it
 * and resets the preview state, so the next get creates a new instance.
 */
package jvm.ui_node.uinode.fx.dnd;

import java.util.Optional;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Popup;
import javafx.stage.Window;

import jvm.ui_node.fx.widgets.perspectivepane.tabpane.DnDUtil;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXComponentHolder;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXPerspectiveTabPane;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.PerspectiveUtil;

import ln.base_util.SystemUtil;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.ui.ComponentDragboard;
import ln.ui_clipboard.api.ui.DragAndDropSupport;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.behavior.Railable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Popup which is used to show a composed image of a drag action
 */
public final class DragboardPopup extends Popup implements ComponentDragboard {

    /**
     * Holds the preview image. It is unmanaged, so the AnchorPane does not lay it out, and it is
     * mouse-transparent, so it takes no pointer events.
     */
    private final ImageView dragImageView;

    /**
     * @return the shared dragboard popup, created on first use
     */
    public static @NotNull DragboardPopup get() {
        final DragAndDropSupport dragAndDropSupport = ClipboardService.get().getDragAndDropSupport();
        Optional<ComponentDragboard> componentDragboard = dragAndDropSupport.getComponentDragboard();
        // Whatever dragboard is registered is cast to DragboardPopup, so a different
        // ComponentDragboard implementation makes this cast throw ClassCastException.
        if (componentDragboard.isPresent()) {
            return (DragboardPopup) componentDragboard.get();
        } else {
            final DragboardPopup draggingComponentPopup = new DragboardPopup();
            // Registering the new popup makes later calls return the same instance until
            // clearDragboard sets the dragboard back to null.
            dragAndDropSupport.setComponentDragboard(draggingComponentPopup);
            return draggingComponentPopup;
        }
    }

    /**
     * Remembers the last preview image so that the image view is only replaced when the image size
     * changes.
     */
    private final PreviewSwitcher previewSwitcher = new PreviewSwitcher();

    private DragboardPopup() {

        dragImageView = new ImageView();
        dragImageView.toBack();
        dragImageView.setMouseTransparent(true);
        dragImageView.setVisible(true);
        dragImageView.setManaged(false);

        // Turning auto-fix off means JavaFX no longer shifts the popup to keep it on screen, so
        // the anchor stays exactly where update puts it.
        setAutoFix(false);

        final AnchorPane root = new AnchorPane();
        root.setBackground(Background.EMPTY);
        root.getChildren().add(dragImageView);
        root.setMouseTransparent(true);
        getScene().setRoot(root);
        // A transparent fill over an empty background leaves only the drag image visible.
        getScene().setFill(Color.TRANSPARENT);

        // the popup handles the drag events itself

        getScene().setOnDragOver(event -> DnDUtil.doExceptionHandling(() -> handleDragOver(event)));
        getScene().setOnDragDropped(event -> DnDUtil.doExceptionHandling(() -> handleDrop(event)));
    }

    public void toFront() {

    }

    private void handleDrop(@NotNull DragEvent event) {


        final DragBehaviorContext<Image, FXComponentHolder> dbc = DragBehaviorContext.get();
        // The point holds screen coordinates taken from the event, not scene coordinates.
        final Point sceneCoords = Point.valueOf(event.getScreenX(), event.getScreenY());
        final boolean dropCompleted = dbc.completeDropTask(sceneCoords);
        // The context's result tells the JavaFX drag source whether the drop succeeded.
        event.setDropCompleted(dropCompleted);

        event.consume();
    }


    private void handleDragOver(DragEvent event) {


        final DragBehaviorContext<Image, FXComponentHolder> dbc = DragBehaviorContext.get();
        final double screenX = event.getScreenX();
        final double screenY = event.getScreenY();

        // the container is taken from the last hovered perspective tab pane
        final FXPerspectiveTabPane container = dbc.getComponentHolder().getLastHoveredPerspectiveTabPane();
        final Node root = PerspectiveUtil.getRoot(container);

        final Point2D screenToLocal;
        // When the tab pane has no perspective root, the point is converted into the tab pane's
        // own local coordinates instead.
        if (root != null) {
            screenToLocal = root.screenToLocal(screenX, screenY);
        } else {
            screenToLocal = container.screenToLocal(screenX, screenY);
        }
        final double x = screenToLocal.getX();
        final double y = screenToLocal.getY();

        // x and y are local to the node chosen above, and findBestUI searches that root for the
        // region at that point.
        final Region nodeUI = PerspectiveUtil.findBestUI(root, x, y);
        update(x, y, nodeUI);

        // Accepting the transfer here lets a later drop event reach handleDrop.
        DnDUtil.acceptTabAsDragboardContent(event);
        event.consume();
    }

    @Override
    public void show(@NotNull Window window) {

        // On platforms other than macOS, a glass pane is shown and the frame is raised before the
        // popup itself is shown.
        if (!SystemUtil.isMac_OS_X()) {
            new GlassPane().show();
            DragBehaviorContext.get().getDropPerspectiveManipulator().ensureFrameIsOnTop();
        }
        super.show(window);
    }

    public @NotNull Image getImage() {
        // Also puts the current snapshot into the image view, so the preview shows it right away.
        final Image previewImage = (Image) DragBehaviorContext.get().getImageHolder().getComponentSnapshot();
        dragImageView.setImage(previewImage);
        return previewImage;
    }

    public void update(double x, double y, @Nullable Region nodeUI) {

        final DragBehaviorContext<Image, FXComponentHolder> dbc = DragBehaviorContext.get();
        final Region targetNode;
        Region region = findTargetRegion(nodeUI, x, y, dbc);
        if (region != null) {
            targetNode = region;
            dbc.updateBounds(targetNode);
            // Raising the frame again is only needed when the hovered tab pane has changed.
            if (updateHoveredPane(targetNode, dbc)) {
                dbc.getDropPerspectiveManipulator().ensureFrameIsOnTop();
            }
        }
        // When no target region was found, this is still the node set by an earlier updateBounds
        // call.
        final Region node = (Region) dbc.getBoundsHandler().getNode();
        final Node root = PerspectiveUtil.getRoot(node);

        if (root == null) {
            return;
        }
        // A root that is not yet in a scene cannot map coordinates to the screen, so the popup
        // stays where it is.
        if (root.getScene() == null) {
            // root is there but has not yet been installed into the scene
            return;
        }

        final Railable railable = node instanceof Railable ? (Railable) node : null;

        final Point sceneCoords = Point.valueOf(x, y);
        // dbc.update computes getSceneImageCoords relative to root, and the next line maps that
        // point to screen coordinates for the popup anchor.
        dbc.update(sceneCoords, railable);

        final Point2D localToScene = root.localToScreen(dbc.getSceneImageCoords().x, dbc.getSceneImageCoords().y);
        final double xLayout = localToScene.getX();
        final double yLayout = localToScene.getY();

        final Image image = dbc.getImageHolder().getCalculatedImage();
        previewSwitcher.update(xLayout, yLayout, image);
    }

    /**
     * Hides the popup first, then unregisters it, then forgets the preview, so the next drag
     * starts from a new popup with no remembered image.
     */
    public void dragDone() {
        hide();
        clearDragboard();
        previewSwitcher.reset();
    }

    public @NotNull PreviewSwitcher getPreviewSwitcher() {
        return previewSwitcher;
    }

    private @Nullable Region findTargetRegion(@Nullable Region nodeUI, double x, double y, @NotNull DragBehaviorContext<Image, FXComponentHolder> dbc) {
        final Region targetNode;
        if (nodeUI == null) {
            final Node node = (Node) dbc.getBoundsHandler().getNode();
            final Node root = PerspectiveUtil.getRoot(node);
            targetNode = PerspectiveUtil.findBestUI(root, x, y);
        } else {
            targetNode = nodeUI;
        }
        return targetNode;
    }

    /**
     * Returns true only when the target lies inside a tab pane that is not the same instance as
     * the one recorded before, and then stores it as the last hovered pane.
     */
    private boolean updateHoveredPane(@NotNull Region targetNode, @NotNull DragBehaviorContext<Image, FXComponentHolder> dbc) {
        final FXPerspectiveTabPane container = PerspectiveUtil.findFXPerspectiveTabPane(targetNode);

        if (container != null) {
            if (dbc.getComponentHolder().getLastHoveredPerspectiveTabPane() != container) {
                dbc.getComponentHolder().setLastHoveredPerspectiveTabPane(container);
                return true;
            }
        }
        return false;
    }

    private void clearDragboard() {
        ClipboardService.get().getDragAndDropSupport().setComponentDragboard(null);
    }

    final class PreviewSwitcher {

        private Image previewImage;

        public void reset() {
            this.previewImage = null;
        }

        public void update(double xLayout, double yLayout, @Nullable Image image) {

            // A null image counts as 0x0. A 100x40 image following another 100x40 image gives
            // false, so only the anchor moves. A change from null to 200x50 gives true, so the
            // image view is replaced.
            boolean layoutSizeMustBeUpdated =
                    (image == null ? 0d : image.getWidth()) != (previewImage == null ? 0d : previewImage.getWidth())
                            || (image == null ? 0d : image.getHeight()) != (previewImage == null ? 0d : previewImage.getHeight());

            setAnchorX(xLayout);
            setAnchorY(yLayout);

            if (layoutSizeMustBeUpdated) {
                dragImageView.setImage(image);
            }

            // The image is stored even when the view was not updated, so the next comparison uses
            // the latest size.
            this.previewImage = image;
        }
    }
}
