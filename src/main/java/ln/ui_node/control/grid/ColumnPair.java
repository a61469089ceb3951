/*
 * Stores two adjacent column indexes as a left/right pair. The constructor asserts that right is
 * left plus one, which is checked only when assertions are enabled: (3,4) passes and (3,5) fails.
 */
package ln.ui_node.control.grid;

/**
 * models a connection of two neighboring columns
 *
 */
public class ColumnPair extends GridPair<Integer, Integer> {

	public ColumnPair(final int leftColumn, final int rightColumn) {
		super(leftColumn, rightColumn);

		assert (rightColumn - leftColumn) == 1 : "a ColumnPair is only allowed for neighboring columns : " + leftColumn + " & " + rightColumn;
	}

	public int getLeft() {
		return getFirst();
	}

	public int getRight() {
		return getSecond();
	}

	@Override
	public String toString() {
		return "CP (" + getLeft() + " -> " + getRight() + ")";
	}
}
