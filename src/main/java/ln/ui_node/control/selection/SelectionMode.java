package ln.ui_node.control.selection;

/**
 * The selection mode defines whether one or multiple items can be selected
 * at one time.
 * <ul>
 * <li>{@link SelectionMode#SINGLE} - Only a single item can be selected at a time</li>
 * <li>{@link SelectionMode#MULTIPLE} - More than one item at a time can be selected
 * </ul>
 *
 */
public enum SelectionMode {
  /**
   * Only a single item can be selected.
   */
  SINGLE,

  /**
   * Multiple items can be selected.
   */
  MULTIPLE
}
