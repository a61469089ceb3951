/*
 * Keeps the chosen values in one observable list, adding each value only once and removing values
 * on request. The selection mode and the identifier function are stored and handed back unchanged,
 * and checking a single value is passed on to the supplied ValidationAccess. Both list getters
 * return the same list, so a change made through either one is seen by every listener of that
 * list.
 */
package ln.ui_node.control.selection;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.function.Function;

import ln.base_data.text.Identifier;

public class DefaultUISelectionModel<T> implements UISelectionModel<T> {

  //---------------------------------------------------------------------------------------------------------------
  //---- CONSTRUCTORS
  //---------------------------------------------------------------------------------------------------------------

  public DefaultUISelectionModel(SelectionMode selectionMode, Function<T, Identifier> identifierFunction) {
    // Passes ValidationAccess.withoutValidation(), so validate uses that access object rather than
    // one supplied by the caller.
    this(selectionMode, identifierFunction, ValidationAccess.withoutValidation());
  }
  public DefaultUISelectionModel(SelectionMode selectionMode, Function<T, Identifier> identifierFunction, ValidationAccess<T>
   validationAccess) {
    this.selectionMode = selectionMode;
    this.validationAccess = validationAccess;
    this.identifierFunction = identifierFunction;
  }


  //---------------------------------------------------------------------------------------------------------------
  //---- ATTRIBUTES
  //---------------------------------------------------------------------------------------------------------------

  private final SelectionMode selectionMode;
  /**
   * Starts empty. The list itself does not block duplicates: add and addAll keep them out by
   * checking contains before inject.
   */
  private final W_ObservableList<T> selectedValues = W_ObservableList.of();
  private final Function<T, Identifier> identifierFunction;
  private final ValidationAccess<T> validationAccess;

  //---------------------------------------------------------------------------------------------------------------
  //---- ACCESS ON MEMBERS
  //---------------------------------------------------------------------------------------------------------------

  @Override
  public SelectionMode getSelectionMode() {
    return selectionMode;
  }

  @Override
  public R_ObservableList<T> getSelectedValues() {
    return selectedValues;
  }

  @Override
  public W_ObservableList<T> propSelectedValues() {
    // Returns the same instance as getSelectedValues, typed as writable, so writes made here skip
    // the duplicate check in add.
    return selectedValues;
  }

  @Override
  public final Function<T, Identifier> getIdentifierFunction() {
    return identifierFunction;
  }


  //---------------------------------------------------------------------------------------------------------------
  //---- METHODS
  //---------------------------------------------------------------------------------------------------------------

  @Override
  public void add(T value) {
    if (!selectedValues.contains(value)) {
      selectedValues.inject(value);
    }
  }

  @Override
  public void addAll(Iterable<T> values) {
    // Each value is checked against the list as it grows, so a value repeated within values is
    // added only once; for example, [a, b, a] on an empty list gives [a, b].
    for(T value:values){
      if (!selectedValues.contains(value)) {
        selectedValues.inject(value);
      }
    }
  }

  @Override
  public void clear() {
    selectedValues.clear();
  }

  @Override
  public void remove(T value) {
    selectedValues.extract(value);
  }

  @Override
  public void removeAll(Iterable<T> values) {
    for(T value:values){
      selectedValues.extract(value);
    }
  }

  @Override
  public ValidationSummary validate(T value) {
    return validationAccess.isValid(value);
  }


}
