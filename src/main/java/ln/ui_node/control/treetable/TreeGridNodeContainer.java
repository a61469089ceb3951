/*
 * Extends a tree node container with a nullable parent link, level adjustment by an increment, and
 * tree-path creation.
 */
package ln.ui_node.control.treetable;

import ln.ui_node.control.selection.TreePath;

import org.jetbrains.annotations.Nullable;

public interface TreeGridNodeContainer<T> extends TreeNodeContainer<T> {

    @Nullable
    TreeGridNodeContainer<T> getParent();

    void updateLevel(int levelIncrement);

    TreePath<T> createTreePath();
}
