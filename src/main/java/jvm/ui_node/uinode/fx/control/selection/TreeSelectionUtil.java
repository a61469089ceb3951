/*
 * Static helpers that convert between chains of JavaFX TreeItems and TreePath values. toTreePath
 * climbs the parent links to build a path, and findTreeItem walks back down from a supplied root.
 * isShowing checks each ancestor of a path against a TreeModel's expanded-node set. Values are
 * matched by reference identity.
 */
package jvm.ui_node.uinode.fx.control.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javafx.scene.control.TreeItem;

import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.tree.TreeModel;

import org.jetbrains.annotations.Nullable;

public class TreeSelectionUtil {

    /**
     * Blocks instantiation, including by reflection.
     */
    private TreeSelectionUtil() {
        throw new UnsupportedOperationException("snh: helper class");
    }

    /**
     * Recurses up the parents, so the root item gives a path with a null parent and a null item
     * gives null. For example, child A of root R becomes TreePath(TreePath(null, R), A).
     */
    public static <T> TreePath<T> toTreePath(TreeItem<T> item) {
        return item == null ? null :
                new TreePath<>(
                    toTreePath(item.getParent()),
                    item.getValue()
                );
    }

    /**
     * Path must be non-null. The path's own element need not be expanded; only its ancestors must
     * be. For R/A/B, A and then R must both be in the expanded set.
     */
    public static <T> boolean isShowing(TreeModel<T, ?> model, TreePath<T> path) {
        TreePath<T> parentPath = path.getParentPath();

        if (parentPath == null) { return true; }

        while (true) {
            if (parentPath == null) {
                return true;
            }
            else if (!model.propExpandedNodes().contains(parentPath.getElement())) {
                return false;
            }
            parentPath = parentPath.getParentPath();
        }
    }

    @Nullable
    public static <T> TreeItem<T> findTreeItem(TreePath<T> path, Supplier<TreeItem<T>> rootItemSupplier) {
        // Reverses the path into a root-first list, for example [R, A, B]. Inserting at index 0
        // costs time proportional to depth at each step.
        List<T> elementList = new ArrayList<>();
        TreePath<T> currentPath = path;
        while (currentPath != null) {
            elementList.add(0, currentPath.getElement());
            currentPath = currentPath.getParentPath();
        }

        if (elementList.isEmpty()){
            return null;
        }
        else {
            // The supplier must return a non-null root, or getValue throws.
            TreeItem<T> currentItem = rootItemSupplier.get();
            // The == test compares references, so an equal but distinct value does not match.
            if (currentItem.getValue() != elementList.get(0)) {
                return null;
            }
            else if (elementList.size() == 1) {
                return currentItem;
            }
            else {
                // Descends one level per element, taking the first child with that exact
                // reference. If any level has no match, the result is null.
                for (int i = 1; i < elementList.size(); i++) {
                    boolean found = false;
                    for (TreeItem<T> childOfCurrent : currentItem.getChildren()) {
                        if (childOfCurrent.getValue() == elementList.get(i)) {
                            currentItem = childOfCurrent;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        return null;
                    }
                    else if (i == elementList.size() - 1) {
                        return currentItem;
                    }
                }

                return null; // Note: snh
            }
        }

    }

}
