package ln.ui_node.control.selection;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.function.Function;

import ln.base_data.text.Identifier;

/**
 * The SelectionModel provides the API through which it is possible
 * to select single or multiple items.
 * <p>
 * In addition to defining an API to select items, this interface also exposes
 * properties that allow you to query selection state.
 * </p>
 *
 * @param <T> The type of the elements contained within the selection model.
 */
public interface UISelectionModel< T> {

  /**
   * The SelectionMode represents the selection model being used, as defined
   * by the {@link SelectionMode} enumeration. There are two possible
   * selection modes:
   * <ul>
   *     <li><b>Single selection:</b> Only one item can be selected at any
   *         one time.</li>
   *     <li><b>Multiple selection:</b> Multiple items can be selected at
   *         any one time.</li>
   * </ul>
   *
   * @return The current selection mode for this SelectionModel.
   */
  SelectionMode getSelectionMode();


  /**
   * A read-only list of all selected items.
   */
  R_ObservableList<T> getSelectedValues();

  W_ObservableList<T> propSelectedValues();


  void add(T value);

  void addAll(Iterable<T> values);

  void clear();

  void remove(T value);

  void removeAll(Iterable<T> values);

  ValidationSummary validate(T value);

  Function<T, Identifier> getIdentifierFunction();
}
