/*
 * Walks a node chooser model's tree in depth-first pre-order, either forward or backward, and
 * yields a TreePath for each node. Children are read fresh from the model's ChildrenAccess at
 * every step, and a node's sibling position is found with indexOf, so the walk follows the tree as
 * it stands when next is called. The field current holds the path that next will return, and a
 * null value ends the iteration.
 */
package ln.ui_node.control.chooser.node;

import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.Iterator;

import ln.ui_node.control.selection.TreePath;

public class NodeChooserModelIterator<T> implements Iterator<TreePath<T>> {

    private NodeChooserModel<T> model;
    private TreePath<T>         current;
    private boolean             forward;

    /**
     * Starts just after start in the chosen direction, so start itself is not returned.
     */
    public NodeChooserModelIterator(NodeChooserModel<T> model, TreePath<T> start,
            boolean forward) {

        this.model = model;
        this.forward = forward;
        advance(start);
    }

    /**
     * Covers the whole tree: forward starts at the root, and backward starts at the last node in
     * pre-order, reached by following last children down.
     */
    public NodeChooserModelIterator(NodeChooserModel<T> model, boolean forward) {

        this.model = model;
        if (forward) {
            this.forward = true;
            this.current = new TreePath<>(null, model.getRoot().getValueAsObject());
        } else {
            this.forward = false;
            this.current = this.lastLeafPath();
        }
    }

    @Override
    public void remove() {

        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {

        return this.current != null;
    }

    @Override
    public TreePath<T> next() {

        // Returns the prepared path and computes the following one at once, so hasNext stays a
        // plain null check.
        TreePath<T> nextNext = this.current;
        advance(this.current);
        return nextNext;
    }

    public NodeChooserModel<T> getModel() {

        return this.model;
    }

    private void advance(TreePath<T> start) {

        if (this.forward) {
            this.current = this.nextPath(start);
        } else {
            this.current = this.previousPath(start);
        }
    }

    /**
     * Pre-order successor: the first child if there is one, else the next sibling of the nearest
     * node on the path that has one. In a tree with root R, children A and B, and A's child A1, A1
     * has no child and no later sibling under A, so the loop climbs to R and returns R/B; from B
     * it climbs past R and returns null.
     */
    private TreePath<T> nextPath(TreePath<T> start) {

        T element = start.getElement();
        R_ObservableList<T> children = this.model.getChildrenAccess().getChildren(element);
        if (!children.isEmpty()) {
            return new TreePath<>(start, children.get(0));
        }
        TreePath<T> parent = start.getParentPath();
        while (parent != null) {
            T parentElement = parent.getElement();
            children = this.model.getChildrenAccess().getChildren(parentElement);
            int index = children.indexOf(element);
            // True only while a later sibling exists; for the last child, index equals size - 1.
            if (index < children.size() - 1) {
                return new TreePath<>(parent, children.get(index + 1));
            }
            element = parentElement;
            parent = parent.getParentPath();
        }
        return null;
    }

    /**
     * Pre-order predecessor: the parent when start is a first child, else the deepest last
     * descendant of the previous sibling. In the same tree, B gives R/A/A1, A1 gives R/A, A gives
     * R, and the root gives null.
     */
    private TreePath<T> previousPath(TreePath<T> start) {

        TreePath<T> parent = start.getParentPath();
        if (parent == null) {
            return null;
        }
        T parentEl = parent.getElement();
        T startEl = start.getElement();
        R_ObservableList<T> children = this.model.getChildrenAccess().getChildren(parentEl);
        int index = children.indexOf(startEl);
        if (index == 0) {
            return parent;
        }
        T prevEl = children.get(index - 1);
        TreePath<T> result = new TreePath<>(parent, prevEl);
        children = this.model.getChildrenAccess().getChildren(prevEl);
        // Descends through last children until it reaches a node that has none.
        int last = children.size();
        while (last > 0) {
            T next = children.get(last - 1);
            result = new TreePath<>(result, next);
            children = this.model.getChildrenAccess().getChildren(next);
            last = children.size();
        }
        return result;
    }

    /**
     * Last node of the pre-order walk, used as the backward start. It follows last children from
     * the root, and a childless root gives a path holding the root alone.
     */
    private TreePath<T> lastLeafPath() {

        T elem = this.model.getRoot().getValueAsObject();
        TreePath<T> result = new TreePath<>(null, elem);
        R_ObservableList<T> children = this.model.getChildrenAccess().getChildren(elem);
        int last = children.size();
        while (last > 0) {
            T lastEl = children.get(last - 1);
            result = new TreePath<>(result, lastEl);
            children = this.model.getChildrenAccess().getChildren(lastEl);
            last = children.size();
        }
        return result;
    }
}
