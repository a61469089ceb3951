/*
 * Chooser whose chosen value is a tree path, with a conversion from a plain value to its path.
 */
package ln.ui_node.control.selection;

import ln.base_binding.object.ObjectProperty;
import ln.ui_node.control.chooser.UIChooserBase;

import org.jetbrains.annotations.NotNull;

public interface UITreeSelectionBase<T> extends UIChooserBase<TreePath<T>> {

  TreePath<T> toTreePath(T value);

  @Override
  @NotNull ObjectProperty<TreePath<T>> propChosenValue();
}
