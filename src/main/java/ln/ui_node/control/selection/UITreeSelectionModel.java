/*
 * Selection model over tree paths that adds operations to select one path, select a list, or
 * clear.
 */
package ln.ui_node.control.selection;

import com.lucanet.base.collection.list.RList;

public interface UITreeSelectionModel<T> extends UISelectionModel<TreePath<T>> {

  void select(TreePath<T> newPath);

  void selectAll(RList<TreePath<T>> newPathList);

  void clearSelection();




}
