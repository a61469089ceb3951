/*
 * Shows a registered popover message on an input field when it becomes invalid, and hides the
 * field's popover once it is valid again.
 */
package ln.ui_node.window.popover;

import ln.ui_node.control.UIInputField;

import org.jetbrains.annotations.NotNull;

public class InputFieldPopoverBehavior extends PopoverBehavior {

  private static final String INVALID_KEY = "invalidPopover";

  public void setOnInvalid(@NotNull final PopoverMessage message) {
    putMessage(INVALID_KEY, message);
  }

  public void onInvalid(@NotNull final UIInputField control) {
    show(control, INVALID_KEY);
  }

  public void onValid(@NotNull final UIInputField control) {
    hide(control);
  }
}
