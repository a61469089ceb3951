/*
 * Immutable value holding a popover's text, its severity type and where it appears relative to its
 * node.
 */
package ln.ui_node.window.popover;

import ln.base_data.i18n.UIText;

import org.jetbrains.annotations.NotNull;

public final class PopoverMessage {

  /**
   * Places the popover to the RIGHT of its node; use the three-argument form to place it below or
   * above.
   */
  public PopoverMessage(@NotNull final UIText text,
                        @NotNull final PopoverType type) {
    this(text, type, PopoverPosition.RIGHT);
  }

  public PopoverMessage(@NotNull final UIText text,
                        @NotNull final PopoverType type,
                        @NotNull final PopoverPosition position) {
    this.type = type;
    this.position = position;
    this.text = text;
  }

  public PopoverType getPopoverType() {
    return type;
  }

  public PopoverPosition getPopoverPosition() {
    return position;
  }

  public UIText getMessage() {
    return text;
  }

  private final PopoverType type;
  private final PopoverPosition position;
  private final UIText text;
}
