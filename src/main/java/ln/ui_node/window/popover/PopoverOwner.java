/*
 * Lets a node expose its replaceable popover behaviour through an observable property.
 */
package ln.ui_node.window.popover;

import ln.base_binding.object.ObjectProperty;

public interface PopoverOwner<T extends PopoverBehavior> {
  ObjectProperty<T> propPopoverBehavior();
}
