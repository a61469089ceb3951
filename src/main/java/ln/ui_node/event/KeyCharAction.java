package ln.ui_node.event;

public interface KeyCharAction {
	
	void handle(char input);
	
	/**
	 * @return true - Consume Event, false - Propagate Event
	 */
	default boolean consumeEvent() {
		return true;
	}
}
