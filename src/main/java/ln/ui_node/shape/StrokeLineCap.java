/*
 * Lists the stroke end-cap styles.
 */
package ln.ui_node.shape;

public enum StrokeLineCap {

	SQUARE,
	BUTT,
	ROUND
}
