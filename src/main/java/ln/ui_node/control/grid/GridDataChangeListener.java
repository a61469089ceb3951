package ln.ui_node.control.grid;

@FunctionalInterface
public interface GridDataChangeListener {

	/**
	 * Called when the data of the grid has changed
	 */
	public void dataChanged();
}
