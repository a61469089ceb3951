/*
 * Single-method callback that receives one event of type T.
 */
package ln.ui_node.event;

@FunctionalInterface
public interface UIEventHandler<T extends UIEvent> {
	
	void handle(T event);
	
}
