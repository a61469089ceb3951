/*
 * Manages one tab-pane node in the perspective-pane handler tree and ties its selected-perspective
 * index to the container's property. When its last child goes, it detaches from its split-pane
 * parent and, if that parent is now empty, calls the parent's lastChildrenRemoved so empty
 * ancestors collapse upward. The one exception is the main perspective pane's only tab pane, which
 * stays. That case is found by walking parent links to the root and counting TabPaneHandler nodes
 * in the whole tree.
 */
package ln.ui_node.perspective_pane.handler;

import java.util.Collections;
import java.util.Iterator;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_util.IteratorUtil;
import ln.base_util.Tree;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectiveTabPane;
import ln.ui_node.perspective_pane.container.TabPaneContainer;

import org.jetbrains.annotations.NotNull;

class TabPaneHandler extends AbstractParentHandler<TabPaneContainer, TabPaneNodeHandler, UIPerspectiveTabPane, PerspectiveNodeHandler>
        implements TabPaneNodeHandler {
    /**
     * Starts at -1 until the constructor ties it to the container's index.
     */
    private final IntProperty selectedPerspectiveIndex = new SimpleIntProperty(-1);

    //region ================================ CONSTRUCTOR ================================

    TabPaneHandler(@NotNull TabPaneContainer container) {
        super(container, UIPerspectiveTabPane::create);

        selectedPerspectiveIndex.synchronizeWith((NullsafeProperty) container.propSelectedPerspectiveIndex());
    }

    //endregion

    //region ================================ PROPERTIES ================================

    @Override
    public @NotNull IntProperty propSelectedPerspectiveIndex() {
        return selectedPerspectiveIndex;
    }

    //endregion

    //region ================================ METHODS ================================

    @Override
    public void lastChildrenRemoved() {
        final UIPerspectivePane perspectivePane = getPerspectivePane();
        final SplitPaneNodeHandler parent = (SplitPaneNodeHandler) getParent();
        // The parent is expected to be a SplitPaneNodeHandler; the cast fails for any other parent
        // type.
        assert parent != null : "how was it possible to remove something from this TabPane, while having no parent?";

        if (perspectivePane != null) {
            //the last TabPane of the main PerspectivePane is kept
            if (perspectivePane.isMain() && hasNoOtherTabPane())
                return;
        }

        // Removal comes first, so the emptiness check sees this handler gone. For example, if the
        // parent split pane held only this tab pane, it is now empty and its own
        // lastChildrenRemoved runs.
        parent.remove(this);
        if (parent.getChildren().isEmpty())
            parent.lastChildrenRemoved();
    }

    private boolean hasNoOtherTabPane() {
        //checks that there is at most one tabpane in the whole handler tree
        return hasMultipleTabPanes(findRoot(this)) == false;
    }

    /**
     * Follows getParent() until it returns null. For a tab pane inside a split pane inside a root
     * split pane, the result is the outer split pane.
     */
    private @NotNull NodeHandler findRoot(@NotNull NodeHandler tab) {
        NodeHandler root = tab;

        while (root.getParent() != null) {
            root = root.getParent();
            assert root != null;
        }

        return root;
    }

    /**
     * Returns true for two or more TabPaneHandler nodes. When only this tab pane is left in the
     * tree, the count is 1 and the result is false.
     */
    private static boolean hasMultipleTabPanes(@NotNull NodeHandler root) {
        return IteratorUtil.getIterationCount(
                IteratorUtil.getFilterIterator(treeOf(root), node -> node instanceof TabPaneHandler)) > 1;
    }

    /**
     * Builds the tree view used for counting, where ParentHandler nodes give their children and
     * any other handler is a leaf with an empty iterator.
     */
    private static @NotNull Iterator<NodeHandler> treeOf(@NotNull NodeHandler root) {
        return IteratorUtil.getTreeIterator(new Tree<NodeHandler>() {
            @Override
            public NodeHandler getRoot() {
                return root;
            }

            @Override
            public Iterator<? extends NodeHandler> getChildren(NodeHandler current) {
                if (current instanceof ParentHandler) {
                    return ((ParentHandler) current).getChildren().iterator();
                }

                return Collections.emptyIterator();
            }
        });
    }

    //endregion
}
