package ln.ui_node.control.chooser.data;

import ln.base_data.time.period.Time;
import ln.ui_node.control.chooser.UIChooserBase;

/**
 * <h1>UI Time Chooser</h1>
 *
 * Chooser to select a time
 */
public interface UITimeChooser extends UIChooserBase<Time> {

}
