package ln.ui_node.control.grid;

import ln.ui_node.control.UIControl;

/**
 * A {@link UICell} is a node that can be used to be added into a cell of a {@link Grid}.
 */
public interface UICell extends UIControl
{

}
