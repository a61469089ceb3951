/*
 * Walks a TreeModel in pre-order, forward or backward, and yields the TreePath of each visited
 * node. Each step is computed from the previous path, reading the model's current children on
 * every call, so nothing is cached between steps. The walk ends when the next path is null, and
 * remove is not supported.
 */
package ln.ui_node.control.tree;

import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.Iterator;

import ln.ui_node.control.selection.TreePath;

public class TreeModelIterator<T> implements Iterator<TreePath<T>> {

    private TreeModel<T,?> model;
    private TreePath<T> next;
    private boolean forward;

    /**
     * The first path returned is the neighbour of startPath in the chosen direction, not startPath
     * itself, because the constructor advances once before any call to next.
     */
    public TreeModelIterator( TreeModel<T, ?> model, TreePath<T> startPath, boolean forward) {
        this.model = model;
        this.forward = forward;
        advance( startPath);
    }

    /**
     * A forward walk starts at the root. A backward walk starts at the deepest last descendant, so
     * both directions cover every node.
     */
    public TreeModelIterator( TreeModel<T, ?> model, boolean forward) {
        this.model = model;
        if (forward) {
            this.forward = true;
            T root = model.getRoot().getValueAsObject();
            next = new TreePath<>( null, root);
        } else {
            this.forward = false;
            next = lastPath();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public TreePath<T> next() {
        TreePath<T> result = next;
        advance( next);
        return result;
    }

    public TreeModel<T, ?> getModel() {
        return model;
    }

    private void advance( TreePath<T> current) {
        this.next = forward ? forwardPath( current) : backwardPath( current);
    }

    /**
     * Returns the first child if the node has one. Otherwise it returns the next sibling of the
     * node or of its nearest ancestor that has one. Example: root R has children [A, B] and A has
     * child A1. Starting from R/A/A1, A1 has no children, and A1 is last among A's children, so
     * the walk climbs to A. A is at index 0 of R's two children, so the result is R/B.
     */
    private TreePath<T> forwardPath( TreePath<T> path) {
        T node = path.getElement();
        R_ObservableList<T> children = model.getChildrenAccess().getChildren( node);
        if (!children.isEmpty()) {
            T next = children.get( 0);
            return new TreePath<>( path, next);
        }
        TreePath<T> current = path;
        T nodeExchange = node;
        TreePath<T> parentPath = path.getParentPath();
        while (parentPath != null) {
            T parent = parentPath.getElement();
            R_ObservableList<T> siblings = model.getChildrenAccess().getChildren( parent);
            int nodeIndex = siblings.indexOf( nodeExchange);
            // If the node is the last child, the loop repeats one level up, using the parent as
            // the node whose next sibling is wanted.
            if (nodeIndex < siblings.size()-1) {
                return new TreePath<>( parentPath, siblings.get( nodeIndex+1));
            } else {
                // go up
                nodeExchange = parent;
                current = parentPath;
                parentPath = current.getParentPath();
            }
        }
        // No ancestor has a later sibling, so the last node in pre-order has been passed.
        return null;
    }

    /**
     * Returns the parent if the node is a first child. Otherwise it returns the deepest last
     * descendant of the previous sibling. The root has no parent, so it ends the walk. Example:
     * from R/B, with R's children [A, B], the previous sibling is A, and descending through A's
     * last child gives R/A/A1.
     */
    private TreePath<T> backwardPath( TreePath<T> current) {
        TreePath<T> parentPath = current.getParentPath();
        if (parentPath == null) {
            // end reached
            return null;
        }
        T parent = parentPath.getElement();
        T node = current.getElement();
        R_ObservableList<T> siblings = model.getChildrenAccess().getChildren( parent);
        int indexInParent = siblings.indexOf( node);
        if (indexInParent == 0) {
            return parentPath;
        }
        T sibling = siblings.get( indexInParent-1);
        TreePath<T> path = new TreePath<>( parentPath, sibling);
        R_ObservableList<T> children = model.getChildrenAccess().getChildren( sibling);
        int size = children.size();
        // descend to the last descendant of the previous sibling
        while (size > 0) {
            T child = children.get( size-1);
            path = new TreePath<>( path, child);
            children = model.getChildrenAccess().getChildren( child);
            size = children.size();
        }
        return path;
    }

    /**
     * Follows the last child repeatedly from the root until a node has no children. This gives the
     * final node in pre-order.
     */
    private TreePath<T> lastPath() {
        T root = model.getRoot().getValueAsObject();
        TreePath<T> result = new TreePath<>( null, root);
        R_ObservableList<T> children = model.getChildrenAccess().getChildren( root);
        int size = children.size();
        while (size > 0) {
            T child = children.get( size-1);
            result = new TreePath<>( result, child);
            children = model.getChildrenAccess().getChildren( child);
            size = children.size();
        }
        return result;
    }

}
