package ln.ui_node.event;

/**
 * Makes sure that key events are not consumed by an action.
 */
public abstract class NonConsumingAbstractAction extends AbstractAction {
	
	public NonConsumingAbstractAction(ActionIdentifier identifier) {
		super(identifier);
	}
	
	@Override
	protected final boolean determineIfEventShouldBeConsumedAfterExecution() {
		return false;
	}
}
