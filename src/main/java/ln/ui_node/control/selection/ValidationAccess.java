/*
 * Validator returning a summary per value; withoutValidation reports every value as valid.
 */
package ln.ui_node.control.selection;

@FunctionalInterface
public interface ValidationAccess<T> {

  static <O> ValidationAccess<O> withoutValidation(){
    return o -> ValidationSummary.VALID_STATE;
  }

  ValidationSummary isValid(T value);
}
