/*
 * Shows a perspective layout as a stack pane that holds the UI of a root split-pane handler and
 * opens frames for the window containers in its list. While it is attached to a surface, changes
 * to the root swap the root UI in the pane's children and in the style document model, and list
 * changes show or clear window containers. Only the main pane opens frames itself. A pane that is
 * not main forwards each new container to the main pane, which it reaches through the handler of
 * the frame it sits in.
 */
package jvm.ui_node.fx.widgets.perspective;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.container.WindowContainer;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.WindowHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.contextmenu.ContextMenuModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXPerspectivePane extends FXStackPane implements UIPerspectivePane {

    // - Root
    private final ValueChangeListener<SplitPaneNodeHandler> rootListener = (v, o, n) -> replaceRoot(o, n);
    /**
     * Never empty: the constructor fills it with a split-pane handler built from the context,
     * before any attach.
     */
    private final NotNullProperty<SplitPaneNodeHandler> root;
    /**
     * Follows the UI of the current root and is reset in replaceRoot whenever the root changes.
     */
    private final NotNullProperty<UINode> rootUi;
    // - ContextMenu
    private final ObjectProperty<ContextMenuModel> contextMenuModel = new SimpleObjectProperty<>(null);
    // - WindowContainers
    private final W_ObservableList<WindowContainer> windowContainers = W_ObservableList.of();
    /**
     * Receives the change kind, two indices and the old and new element, and passes all but the
     * list to onWindowContainersChanged.
     */
    private final ListChangeListener<WindowContainer> windowContainersListener =
            (l, c, i1, i2, o, n) -> onWindowContainersChanged(c, i1, i2, o, n);


    /**
     * True only through the constructor that takes an owner; panes made from a context alone, such
     * as the one inside each FXPerspectivePaneFrame, are not main.
     */
    private final boolean main;


    public FXPerspectivePane(@Nullable UINodeOwner owner, @NotNull PerspectiveContext context) {
        this(owner, context, true);
    }

    public FXPerspectivePane(@NotNull PerspectiveContext context) {
        this(null, context, false);
    }

    /**
     * The root must be set before rootUi because rootUi reads the root's UI; the root UI is not
     * put into the children until onAttachToSurface.
     */
    private FXPerspectivePane(@Nullable UINodeOwner owner, @NotNull PerspectiveContext context, boolean main) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_PANE);
        this.root = new SimpleNotNullProperty<>(NodeHandlerCreator.createSplitPane(context));
        this.rootUi = new SimpleNotNullProperty<>(this.root.get().getUI());
        this.main = main;
    }

    /* Properties */

    @Override
    public @NotNull NotNullProperty<SplitPaneNodeHandler> propRoot() {
        return this.root;
    }


    @Override
    public @NotNull W_ObservableList<WindowContainer> propWindowContainers() {
        return this.windowContainers;
    }

    /* Process */

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // Listeners go on before the current root is attached, so a root set during detachment is
        // shown now and later sets go through replaceRoot.
        this.root.addChangeListener(this.rootListener);
        this.windowContainers.addChangeListener(this.windowContainersListener);
        attachRoot(this.root.get());


    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        this.root.removeChangeListener(this.rootListener);
        this.windowContainers.removeChangeListener(this.windowContainersListener);
        // The listener is removed before the root is detached, so a root set while detached leaves
        // the children and the style model alone.
        detachRoot(this.root.get());

        if (this.main) {
            for (WindowContainer windowContainer : this.windowContainers) {

            }
        }
    }

    @Override
    public boolean isMain() {
        return this.main;
    }

    /* Helper */

    private void replaceRoot(SplitPaneNodeHandler oldRoot, SplitPaneNodeHandler newRoot) {
        // The old UI comes out before the new one goes in, so the children hold one root UI at a
        // time.
        detachRoot(oldRoot);
        this.rootUi.set(this.root.get().getUI());
        attachRoot(newRoot);
    }

    /**
     * Puts the root UI into the children and registers it in the style document model with this
     * pane as its parent; a UI that is not a StyleableUINode throws a ClassCastException at the
     * cast.
     */
    private void attachRoot(SplitPaneNodeHandler handler) {
        UINode ui = handler.getUI();

        // attach: ui_node
        this.propContainerChildren().inject(ui);

        // attach: ui_node to new document model
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(this, (StyleableUINode) ui);
    }

    /**
     * Reverses attachRoot in the opposite order: the UI leaves the style model first and is then
     * extracted from the children.
     */
    private void detachRoot(SplitPaneNodeHandler handler) {
        UINode ui = handler.getUI();

        // detach: ui_node from old document model
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode((StyleableUINode) ui);

        // detach: ui_node
        this.propContainerChildren().extract(ui);
    }

    /**
     * Acts only when the change happened: an added container is shown, a removed one is cleared,
     * and every other kind is ignored.
     */
    private void onWindowContainersChanged(ListChange change, int i1, int i2, WindowContainer oldWindowContainer, WindowContainer newWindowContainer) {
        if (change.happened()) {
            switch (change) {
                case ADDED:
                    showWindowContainer(newWindowContainer);
                    break;
                case REMOVED:
                    oldWindowContainer.clear();
                    break;
                default:
                    break;
            }
        }
    }

    // only the main pane opens frames; other panes delegate to it
    private void showWindowContainer(@NotNull WindowContainer windowContainer) {
        if (this.main) {
            // The handler gets this pane as its perspective pane before its frame is shown,
            // because the frame's onShow reads that pane to register its style and bind its style
            // sheet.
            WindowHandler windowHandler = windowContainer.createNodeHandler();
            windowHandler.setPerspectivePane(this);

            UIPerspectivePaneFrame window = windowHandler.getUI();

            window.show(IdentifierPath.valueOf("OtherFrame"));

            // Position and size are applied after show, from the container's x, y, width and
            // height properties.
            window.setLocation(windowContainer.propX().get(), windowContainer.propY().get());
            window.setSize(windowContainer.propWidth().get(), windowContainer.propHeight().get());
        } else {
            // A pane that is not main must sit in a FXPerspectivePaneFrame; that frame's handler
            // holds the main pane that opened it, so this call ends there after one hop; with
            // assertions off, any other parent throws a ClassCastException.
            UIParentWindow parentWindow = getParentWindow();
            //noinspection PatternVariableCanBeUsed
            assert parentWindow instanceof FXPerspectivePaneFrame : "snh: PerspectivePane is not main and not child of a PerspectivePaneFrame";
            FXPerspectivePaneFrame frame = (FXPerspectivePaneFrame) parentWindow;
            //noinspection unchecked
            FXPerspectivePane perspectivePane = (FXPerspectivePane) frame.getUIHandler().getPerspectivePane();
            assert perspectivePane != null : "snh: main PerspectivePane has to exist";
            perspectivePane.showWindowContainer(windowContainer);
        }
    }
}
