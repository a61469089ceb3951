/*
 * Selection model over tree paths that takes each path's identifier from its last element and uses
 * Identifier.NIL for a null path. select, selectAll and clearSelection change the selection only
 * when the result would differ from what is already selected.
 */
package ln.ui_node.control.selection;

import com.lucanet.base.collection.list.RList;

import java.util.function.Function;

import ln.base_data.text.Identifier;

public class DefaultUITreeSelectionModel<T> extends DefaultUISelectionModel<TreePath<T>> implements UITreeSelectionModel<T> {

  public DefaultUITreeSelectionModel(Function<T, Identifier> identifierFunction) {
    this(SelectionMode.SINGLE, identifierFunction);
  }
  public DefaultUITreeSelectionModel(SelectionMode selectionMode, Function<T, Identifier> identifierFunction) {
    this(selectionMode, identifierFunction, ValidationAccess.withoutValidation());
  }

  public DefaultUITreeSelectionModel(SelectionMode selectionMode, Function<T, Identifier> identifierFunction,
                                     ValidationAccess<TreePath<T>> validationAccess)
  {
    super(selectionMode, o -> {
        return (o == null ? Identifier.NIL : identifierFunction.apply(o.getElement()));
      },
      validationAccess
    );
  }


  @Override
  public void select(TreePath<T> newPath) {
    // Does nothing when newPath is already the only selected value. With selected {a, b} and
    // newPath b, the size check fails, so the selection is cleared and only b is added.
    if(!getSelectedValues().contains(newPath) || getSelectedValues().size()>1){
      clearSelection();
      add(newPath);
    }
  }

  @Override
  public void selectAll(RList<TreePath<T>> newPathList) {
    // Counts as unchanged only when every new path is already selected and the counts match. For
    // example, selected {a, b} with new [b, a] does nothing, while new [a] clears and re-adds a.
    if(!propSelectedValues().containsAll(newPathList) || newPathList.size()!= propSelectedValues().size()){
          clearSelection();
          addAll(newPathList);
    }
  }


  @Override
  public void clearSelection() {
    // Calls clear only when something is selected, so an empty selection is left untouched.
    if(!propSelectedValues().isEmpty()) clear();
  }


}
