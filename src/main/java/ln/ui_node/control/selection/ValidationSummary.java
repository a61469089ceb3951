/*
 * Result of validating a selection, made of a state plus a message. Shared constants cover the
 * valid and nothing-selected outcomes, and a factory builds invalid results that carry a message.
 * Only the VALID state counts as valid, so NOTHING_SELECTED also gives false from isValid.
 */
package ln.ui_node.control.selection;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;

import org.jetbrains.annotations.NotNull;

public interface ValidationSummary {

  ValidationSummary VALID_STATE = new DefaultValidationSummary(ValidationState.VALID, UIText.NIL);
  ValidationSummary NOTHING_SELECTED_STATE = new DefaultValidationSummary(ValidationState.NOTHING_SELECTED, UIText.NIL);


  enum ValidationState {
    VALID, NOT_VALID, NOTHING_SELECTED
  }

  final class DefaultValidationSummary implements ValidationSummary {
    private final ValidationState validationState;
    private final Data message;

    public DefaultValidationSummary(ValidationState validationState, @NotNull Data message) {
      this.validationState = validationState;
      this.message = message;
    }

    @Override
    public ValidationState getValidationState() {
      return validationState;
    }

    @Override
    public @NotNull Data getMessage() {
      return message;
    }
  }

  /**
   * Builds a new summary with NOT_VALID state and the given message on each call.
   */
  static ValidationSummary createInvalidSummary(@NotNull Data message) {
    return new DefaultValidationSummary(ValidationState.NOT_VALID, message);
  }

  ValidationState getValidationState();

  @NotNull
  Data getMessage();

  default boolean isValid() {
    return getValidationState() == ValidationState.VALID;
  }
}
