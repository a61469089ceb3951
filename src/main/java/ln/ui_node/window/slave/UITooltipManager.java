/*
 * Gives access to tooltip data through a non-null property.
 */
package ln.ui_node.window.slave;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.text.Text;

public interface UITooltipManager {

  NotNullProperty<Data> propTooltipText();

  UITooltipManager NO_OP_MANAGER = new NoOpTooltipManager();

  /**
   * Starts its property at Text.NIL. NO_OP_MANAGER is a single constant, so any value set on its
   * property is seen by all code using that constant.
   */
  class NoOpTooltipManager implements UITooltipManager {

    @Override
    public NotNullProperty<Data> propTooltipText() {
      return tooltipText;
    }

    private final NotNullProperty<Data> tooltipText = new SimpleNotNullProperty<>(Text.NIL);
  }
}
