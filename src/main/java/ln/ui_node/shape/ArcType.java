/*
 * Lists the ways an arc can be closed.
 */
package ln.ui_node.shape;

public enum ArcType {

	OPEN,
	CHORD,
	ROUND
}
