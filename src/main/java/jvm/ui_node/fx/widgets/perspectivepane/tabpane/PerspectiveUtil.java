/*
 * Static helpers for tab drag and drop in a perspective layout: they find perspective components
 * in the JavaFX scene graph and rearrange the perspective model to match. Hit testing walks all
 * descendants with the private tree iterator and compares each node's scene bounds with the
 * pointer, while ancestor searches climb getParent chains. A dropped tab is either re-attached to
 * an existing tab pane (then its header is positioned for dragging and selected), or placed in a
 * new tab pane that splits the root or an inner split pane on the side given by a BorderSnap, or
 * opened in a new window container. Structural changes go through the node handlers
 * (SplitPaneNodeHandler, TabPaneNodeHandler), and drag state shared between calls is read from the
 * FXComponentHolder of the DragBehaviorContext.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.perspective.FXPerspectivePane;
import jvm.ui_node.fx.widgets.perspective.FXPerspectiveSplitPane;
import jvm.ui_node.uinode.fx.dnd.DragboardPopup;

import ln.base_util.EqualsAndHashCodeUtil;
import ln.base_util.IteratorUtil;
import ln.base_util.Tree;
import ln.ui_data.Orientation;
import ln.ui_data.geom.Bounds;
import ln.ui_node.UIApplication;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.container.WindowContainer;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.behavior.BorderSnap;
import ln.ui_node.perspective_pane.dnd.behavior.BoundsHandler;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.ParentHandler;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.UIFrame;
import ln.ui_node.window.master.UIMasterWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static methods and cannot be instantiated.
 */
public final class PerspectiveUtil {

    /**
     * Throws, so even reflective instantiation fails.
     */
    private PerspectiveUtil() {
        throw new UnsupportedOperationException("snh");

    }

    /**
     * Climbs getParent until it reaches a node without a parent. Returns null when the given node
     * has no parent at all, so a detached or top-level node is never reported as its own root.
     */
    @Nullable
    public static Node getRoot(@NotNull Node node) {
        Node source = node;
        while (node.getParent() != null) {
            node = node.getParent();
        }
        return source == node ? null : node;
    }

    /**
     * Returns the most specific perspective component containing the given point:
     * tab headers first, then tab areas, content areas, header areas, tab panes,
     * split panes and finally perspective panes.
     */
    @Nullable
    public static Region findBestUI(@Nullable Node source, double x, double y) {
        if (source == null) {
            return null;
        }

        // One slot per component kind. A later match of the same kind overwrites an earlier one,
        // so each slot ends up holding the last hit that the descendant iterator visited.
        FXPerspectivePane pnLeft = null;
        FXPerspectiveSplitPane pnCenter = null;
        FXPerspectiveTabPane pnRight = null;
        PerspectiveTabHeaderArea pnTabHeaderArea = null;
        PerspectiveContentArea contentArea = null;
        PerspectiveTabArea pnTabArea = null;
        PerspectiveTabHeader pnHeader = null;

        // The source node itself is the root of the walk, so it is tested as well.
        for (final Iterator<Node> it = descendants(source); it.hasNext(); ) {
            Node node = it.next();

            Bounds bounds = DnDUtil.getSceneBounds(node);
            if (bounds.contains(x, y)) {
                if (node instanceof FXPerspectivePane) {
                    pnLeft = (FXPerspectivePane) node;
                } else if (node instanceof FXPerspectiveSplitPane) {
                    pnCenter = (FXPerspectiveSplitPane) node;
                } else if (node instanceof FXPerspectiveTabPane) {
                    pnRight = (FXPerspectiveTabPane) node;
                } else if (node instanceof PerspectiveTabHeaderArea) {
                    pnTabHeaderArea = (PerspectiveTabHeaderArea) node;
                } else if (node instanceof PerspectiveContentArea) {
                    contentArea = (PerspectiveContentArea) node;
                } else if (node instanceof PerspectiveTabArea) {
                    pnTabArea = (PerspectiveTabArea) node;
                } else if (node instanceof PerspectiveTabHeader) {
                    pnHeader = (PerspectiveTabHeader) node;
                }
            }
        }
        // The priority below does not depend on traversal order. For example, a point over a tab
        // header that lies inside a tab pane fills both slots, and the header is returned.
        if (pnHeader != null) {
            return pnHeader;
        }
        if (pnTabArea != null) {
            return pnTabArea;
        }
        if (contentArea != null) {
            return contentArea;
        }
        if (pnTabHeaderArea != null) {
            return pnTabHeaderArea;
        }
        if (pnRight != null) {
            return pnRight;
        }
        if (pnCenter != null) {
            return pnCenter;
        }
        if (pnLeft != null) {
            return pnLeft;
        }

        return null;
    }

    @Nullable
    public static UIMasterWindow getLastUIMasterWindow() {
        // Reads the tab pane that the component holder recorded as last hovered during the current
        // drag.
        FXPerspectiveTabPane fxPerspectiveTabPane = ((FXComponentHolder) DragBehaviorContext.get().getComponentHolder()).getLastHoveredPerspectiveTabPane();
        return fxPerspectiveTabPane.getMasterWindow();
    }

    @NotNull
    public static FXPerspectivePane findFXPerspectivePane(@NotNull Region region) {
        // The search starts at the region itself, so a region that is already an FXPerspectivePane
        // is returned unchanged.
        Node source = region;
        while (source != null && !(source instanceof FXPerspectivePane)) {
            source = source.getParent();
        }
        // Reaching the scene-graph top without a match is treated as an illegal state rather than
        // returning null.
        if (source == null) {
            throw new IllegalStateException("snh: parent is null");
        }
        return (FXPerspectivePane) source;
    }

    @Nullable
    public static FXPerspectiveTabPane findFXPerspectiveTabPane(@NotNull Region region) {
        // Same upward search as findFXPerspectivePane, but a miss is not an error here.
        Node source = region;
        while (source != null && !(source instanceof FXPerspectiveTabPane)) {
            source = source.getParent();
        }
        if (source == null) {
            // no ancestor found: search the descendants instead
            return findFirstTabPane(region);
        }
        return (FXPerspectiveTabPane) source;
    }

    @Nullable
    private static FXPerspectiveTabPane findFirstTabPane(@NotNull Region region) {
        // Returns the first tab pane in the iterator's visiting order, or null when the subtree
        // has none.
        for (final Iterator<Node> it = descendants(region); it.hasNext(); ) {
            Node next = it.next();
            if (next instanceof FXPerspectiveTabPane) {
                return (FXPerspectiveTabPane) next;
            }
        }
        return null;
    }

    public static void insertTabToUI(@NotNull DragBehaviorContext context, @NotNull FXPerspectiveTabPane tabPane) {
        // The component holder carries the header being dragged. Its tab model is added back to
        // the target tab pane before anything else, so the index lookup below can find it.
        FXComponentHolder componentHolder = (FXComponentHolder) context.getComponentHolder();

        final PerspectiveTabHeader header = componentHolder.getTab();
        tabPane.getUIHandler().add(header.getTab()); // re attach the tab


        // Uses the tab's position in the handler's child list as the position of its header in the
        // header area. This relies on both lists being kept in the same order.
        final int tabIndex = tabPane.getUIHandler().getChildren().indexOf(header.getTab());
        assert(tabIndex > -1);

        final PerspectiveTabHeader tab = (PerspectiveTabHeader) tabPane.getHeaderArea().getTabArea().getChildren().get(tabIndex);
        assert(tab != null);

        // From here on the newly attached header is the node being dragged.
        context.setDraggable(tab);
        BoundsHandler boundsHandler = context.getBoundsHandler();


        Bounds sceneBounds;

        // calculate next x bounds
        // position of the next component in the scroll (must add the width of the previous component)
        Bounds bounds = tab.getSceneBounds();
        Bounds adjustedBounds;
        // The new header's own scene bounds may not be laid out yet. Its x is therefore placed at
        // the right edge of the previous header, with the previous header's y and its own size.
        // Example: previous header at x=100 with width 80 gives the new header x=180.
        if(tabIndex > 0){
            final PerspectiveTabHeader previousTab = (PerspectiveTabHeader) tab.getParent().getChildrenUnmodifiable().get(tabIndex -1);
            Bounds previousBounds = previousTab.getSceneBounds();
            adjustedBounds = Bounds.valueOf(previousBounds.x + previousBounds.width, previousBounds.y, bounds.width, bounds.height);
        } else{
            adjustedBounds = bounds;
        }
        sceneBounds = adjustedBounds;



        // Moves the drag bounds onto the computed position of the re-attached header.
        DnDUtil.applyDraggedBounds(boundsHandler, sceneBounds);


        // Stores the header in the holder so later drag steps can refer to it.
        componentHolder.setLastTabHeader(tab);

        selectTab(tab);
    }

    /**
     * Notifies the handler only when the tab pane has no children left. A pane that still holds
     * tabs is left as it is.
     */
    public static void closeTabPaneAndParents(@NotNull FXPerspectiveTabPane tabPane) {
        final TabPaneNodeHandler uiHandler = tabPane.getUIHandler();
        if (uiHandler.getChildren().isEmpty()) {
            uiHandler.lastChildrenRemoved();
        }
    }

    public static void createNewOuterSplitPaneWithTab(@NotNull PerspectiveTabHeader header, @NotNull FXPerspectivePane perspectivePane, @NotNull BorderSnap snap, @NotNull PerspectiveContext perspectiveController) {
        // Throws for CORE or OUT_OF_RANGE, so callers must pass one of the four border snaps.
        Orientation splitPaneOrientation = toOrientation(snap);
        PerspectiveNodeHandler tab = header.getTab();


        ObservableList<Node> centerChildren = perspectivePane.getChildren();

        // Only counts as already split when the perspective pane's single child is a split pane.
        boolean outerAlreadySplited =
                centerChildren.size() == 1
                        &&
                        centerChildren.get(0) instanceof FXPerspectiveSplitPane;

        boolean justAdd = false;
        if(outerAlreadySplited){
            FXPerspectiveSplitPane splitPane = (FXPerspectiveSplitPane) centerChildren.get(0);
            boolean sameOrientation = EqualsAndHashCodeUtil.equals(splitPane.propOrientation().get(), splitPaneOrientation);
            justAdd = sameOrientation;
        }

        // With a null index, attachTab places the new tab pane first for LEFT/TOP and last for
        // RIGHT/BOTTOM in the existing outer split pane.
        if (outerAlreadySplited && justAdd) { // center is already split with the same orientation: just add
            FXPerspectiveSplitPane splitPane = (FXPerspectiveSplitPane) centerChildren.get(0);
            attachTab(splitPane, snap, tab, null);
            return;
        }

        // Build and inject the nested perspective container

        wrapRootInSplitPane(perspectivePane, snap, tab, splitPaneOrientation, perspectiveController);

    }

    public static void createNewInnerSplitpaneWithTab(@NotNull PerspectiveTabHeader header, @NotNull FXPerspectiveTabPane tabPane, @NotNull BorderSnap snap, @NotNull PerspectiveContext perspectiveController) {
        Orientation splitPaneOrientation = toOrientation(snap);
        final PerspectiveNodeHandler tab = header.getTab();

        // Throws if the tab pane has no split pane ancestor.
        FXPerspectiveSplitPane splitPane = findSplitPaneAncestor(tabPane);
        // Used below as the tab pane's position among the split pane handler's children.
        int index = tabPane.getIndex();


        boolean sameOrientation = EqualsAndHashCodeUtil.equals(splitPane.propOrientation().get(), splitPaneOrientation);
        // Same orientation: the new tab pane becomes a sibling next to the target. Example with
        // index 2: LEFT/TOP inserts at 2, before the target, and RIGHT/BOTTOM inserts at 3, after
        // it.
        if (sameOrientation) {
            attachTab(splitPane, snap, tab, index);
            return;
        }

        // Different orientation: the target is replaced in place by a new split pane that holds it
        // and the new tab pane.
        insertNestedSplitPane(splitPane, snap, tab, splitPaneOrientation, perspectiveController, index);
    }

    public static void createNewDialogAndPerspective(@NotNull UIPerspectivePane pane, @NotNull PerspectiveNodeHandler tab, @NotNull UIWindowContext context, @NotNull PerspectiveContext perspectiveController, @NotNull Bounds bounds){
        // Wraps the tab's container in a new window and sizes that window to the given bounds
        // before it is injected into the pane.
        WindowContainer container = new WindowContainer(perspectiveController, context);
        container.add(tab.getContainer());

        container.propX().set(bounds.x);
        container.propY().set(bounds.y);
        container.propWidth().set(bounds.width);
        container.propHeight().set(bounds.height);


        pane.propWindowContainers().inject(container);
    }

    public static void ensureFrameIsOnTop(){
        UIMasterWindow masterWindow = getLastUIMasterWindow();
        // Only frames are reordered; any other kind of master window is left untouched.
        if(masterWindow instanceof UIFrame){
            UIFrame activeFrame = (UIFrame) masterWindow;
            UIApplication application = activeFrame.getApplication();
            // Moves the active frame to the end of a copy of the registered frames. Raising them
            // in list order therefore brings the active frame up last, so it ends on top of the
            // others.
            List<UIFrame> lnWindows = new ArrayList<>(application.getRegisteredFrames());
            lnWindows.remove(activeFrame);
            lnWindows.add(activeFrame);
            lnWindows.forEach(UIFrame::toFront);

            // Raised after all frames, so the drag popup stays above the active frame.
            DragboardPopup.get().toFront();

        }
    }

    public static void selectTab(@NotNull PerspectiveTabHeader tab) {
        // Selection is set on the tab's parent model, found through the tab model and not through
        // the header's scene-graph parent. A tab without a parent is skipped.
        TabPaneNodeHandler tabPane = (TabPaneNodeHandler) tab.getTab().getParent();
        if(tabPane != null) {
            tabPane.propSelectedPerspectiveIndex().set(tab.getTabIndex());
        }
    }



    @NotNull
    private static Orientation toOrientation(@NotNull BorderSnap snap) {
        // Detect orientation
        BorderSnap borderSnap = snap;
        Orientation splitPaneOrientation;
        // These two snaps mean no border was hit, so no split direction exists.
        if (borderSnap == BorderSnap.CORE || borderSnap == BorderSnap.OUT_OF_RANGE)
        {
            throw new IllegalStateException("snh: borderSnap is " + borderSnap);
        } else if (borderSnap == BorderSnap.LEFT || borderSnap == BorderSnap.RIGHT) {
            // A left or right snap places the new tab pane beside the existing content, giving a
            // horizontal split.
            splitPaneOrientation = Orientation.HORIZONTAL;
        } else  { // is top or bottom
            splitPaneOrientation = Orientation.VERTICAL;
        }
        return splitPaneOrientation;
    }

    private static void insertNestedSplitPane(@NotNull FXPerspectiveSplitPane splitPane, @NotNull BorderSnap borderSnap, @NotNull PerspectiveNodeHandler tab, @NotNull Orientation splitPaneOrientation,
                                              @NotNull PerspectiveContext perspectiveController, int index) {
        // The new split pane takes over the slot of the child at index: the old child is removed,
        // the new pane is inserted at the same index, and the old child becomes the new pane's
        // first child.
        SplitPaneNodeHandler splitPaneNodeHandler = NodeHandlerCreator.createSplitPane(perspectiveController);
        splitPaneNodeHandler.propOrientation().set(splitPaneOrientation);
        SplitPaneNodeHandler parent = splitPane.getUIHandler();
        ParentHandler old = (ParentHandler) parent.getChildren().get(index);

        parent.remove(old);
        parent.add(splitPaneNodeHandler, index);
        splitPaneNodeHandler.add(old);

        // A null index makes the new tab pane go before the old child for LEFT/TOP and after it
        // for RIGHT/BOTTOM.
        attachTabToHandler(splitPaneNodeHandler, borderSnap, tab, null);
    }

    private static void wrapRootInSplitPane(@NotNull FXPerspectivePane perspectivePane, @NotNull BorderSnap borderSnap, @NotNull PerspectiveNodeHandler tab, @NotNull Orientation splitPaneOrientation,
                                            @NotNull PerspectiveContext perspectiveController) {
        // The cast requires the perspective root to be a split pane handler.
        SplitPaneNodeHandler old = (SplitPaneNodeHandler) perspectivePane.propRoot().get();
        SplitPaneNodeHandler splitPaneNodeHandler = NodeHandlerCreator.createSplitPane(perspectiveController);
        splitPaneNodeHandler.propOrientation().set(splitPaneOrientation);
        // The new split pane is installed as root before the old root is added as its child.
        perspectivePane.propRoot().set(splitPaneNodeHandler);

        splitPaneNodeHandler.add(old);

        attachTabToHandler(splitPaneNodeHandler, borderSnap, tab, null);
    }

    private static void attachTab(@NotNull FXPerspectiveSplitPane splitPane, @NotNull BorderSnap borderSnap, @NotNull PerspectiveNodeHandler tab, @Nullable Integer index) {
        SplitPaneNodeHandler handler = splitPane.getUIHandler();

        attachTabToHandler(handler, borderSnap, tab, index);
    }

    private static void attachTabToHandler(@NotNull SplitPaneNodeHandler parent, @NotNull BorderSnap borderSnap, @NotNull PerspectiveNodeHandler tab, @Nullable Integer index) {
        // Each border snap creates its own tab pane that holds only the dropped tab. Any other
        // snap value adds nothing.
        if (borderSnap == BorderSnap.LEFT || borderSnap == BorderSnap.TOP)
        {

            TabPaneNodeHandler tabPane = NodeHandlerCreator.createTabPane(parent.getContext());
            tabPane.add(tab);// attach the content to the tabPane
            // A null index inserts at the front. Otherwise the new pane goes at index, clamped to
            // at least 0, which puts it before the current occupant.
            parent.add(tabPane, index == null ? 0 : Math.max(index, 0)); // add the new tabPane to container
        } else if (borderSnap == BorderSnap.RIGHT || borderSnap == BorderSnap.BOTTOM)
        {
            TabPaneNodeHandler nodeHandler = NodeHandlerCreator.createTabPane(parent.getContext());
            nodeHandler.add(tab);// attach the content to the tabPane
            // A null index appends at the end. Otherwise the new pane goes at index + 1, just
            // after the pane at index.
            parent.add(nodeHandler, index == null ? parent.getChildren().size() : index + 1); // add the new tabPane to container
        }
    }

    @NotNull
    private static FXPerspectiveSplitPane findSplitPaneAncestor(@NotNull Region pane) {
        // Starts at the given pane itself and climbs until it meets a split pane, throwing if none
        // is found.
        Node source = pane;
        while (source != null && !(source instanceof FXPerspectiveSplitPane)) {
            source = source.getParent();
        }
        if (source == null) {
            throw new IllegalStateException("snh: parent is null");
        }
        return (FXPerspectiveSplitPane) source;
    }


    @NotNull
    private static Iterator<Node> descendants(@NotNull Node source){
        // Builds a tree whose root is the source node. How it is walked is decided by
        // IteratorUtil.getTreeIterator.
        return IteratorUtil.getTreeIterator(new Tree<Node>() {
            @Override
            public Node getRoot() {
                return source;
            }

            @Override
            public Iterator<? extends Node> getChildren(Node node) {
                // LNControl is checked first, so its own child list is used even when the node is
                // also a Pane or Parent. Plain Parents are read through the unmodifiable view, and
                // non-Parent nodes are leaves.
                if(node instanceof LNControl){
                    return ((LNControl)node).getChildren().iterator();
                } else if(node instanceof Pane){
                    return ((Pane) node).getChildren().iterator();
                } else if(node instanceof Parent){
                    return ((Parent) node).getChildrenUnmodifiable().iterator();
                } else{
                    return IteratorUtil.getEmptyIterator();
                }
            }
        });
    }

}
