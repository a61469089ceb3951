/*
 * Holds a grid cell address as a row/column pair whose construction is controlled by create.
 * create maps any negative input to the shared EMPTY instance, so every other coordinate has row
 * and column of at least 0. Coordinates order row-first, then by column, and equality compares
 * only row and column. translate moves by deltas or by a RelDir step and also goes through create.
 */
package ln.ui_node.control.grid;

import org.jetbrains.annotations.NotNull;

/**
 * represents the row/col address of a single grid cell
 */
public class CellCoordinate extends GridPair<Integer, Integer> implements Comparable<CellCoordinate> {

	/**
	 * empty coordinate. Corresponds to an invalid state
	 */
	public static final CellCoordinate EMPTY = new EmptyCoordinate();

	/**
	 * The top-left coordinate (0, 0)
	 */
	public static final CellCoordinate INITIAL = create(0, 0);

	/**
	 * For example, create(2, -1) returns EMPTY rather than a coordinate with a negative column.
	 */
	public static CellCoordinate create(final int rowNumber, final int columnNumber) {
		if (rowNumber >= 0 && columnNumber >= 0) {
			return new CellCoordinate(rowNumber, columnNumber);
		} else {
			return EMPTY;
		}
	}

	private CellCoordinate(final int rowNumber, final int columnNumber) {
		super(rowNumber, columnNumber);
	}

	private CellCoordinate() {
		super(-1, -1);
	}

	public int getRow() {
		return getFirst();
	}

	public int getColumn() {
		return getSecond();
	}

	/**
	 * Because equals compares only row and column, this holds for any coordinate at (-1,-1).
	 * create never builds such a coordinate other than EMPTY itself.
	 */
	public boolean isEmpty() {
		return this.equals(EMPTY);
	}

	public final boolean nonEmpty() {
		return !isEmpty();
	}

	public boolean isBefore(@NotNull final CellCoordinate other) {
		return this.compareTo(other) < 0;
	}

	public boolean notFirstRow() {
		return getRow() > 0;
	}

	public boolean notFirstCol() {
		return getColumn() > 0;
	}

	/**
	 * Translates the Coordinate by the given amount, returning a new Coordinate.
	 */
	public @NotNull CellCoordinate translate(final int rowDelta, final int columnDelta) {
		return create(getRow() + rowDelta, getColumn() + columnDelta);
	}

	/**
	 * The direction's deltaX is passed as the row delta and deltaY as the column delta. DOWN (1,0)
	 * moves one row down, and RIGHT (0,1) moves one column right.
	 */
	public CellCoordinate translate(final RelDir direction) {
		return translate(direction.getDeltaX(), direction.getDeltaY());
	}

	@Override
	public int compareTo(final @NotNull CellCoordinate other) {
		// Row-major order: (1,5) comes before (2,0), and ties on the row fall back to the column.
		// EMPTY at (-1,-1) sorts before every valid coordinate.
		if (this.getRow() < other.getRow()) {
			return -1;
		}
		if (this.getRow() > other.getRow()) {
			return 1;
		}
		return Integer.compare(this.getColumn(), other.getColumn());
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof CellCoordinate other) {
			return (this.getRow() == other.getRow()) && (this.getColumn() == other.getColumn());
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "R: " + getRow() + "/ C: " + getColumn();
	}

	public static enum RelDir {

		/**
		 * The first number is the row step and the second the column step. Only UP_LEFT and
		 * DOWN_RIGHT are marked diagonal.
		 */
		DOWN(1, 0, false), LEFT(0, -1, false), RIGHT(0, 1, false), UP(-1, 0, false), UP_LEFT(-1, -1, true), DOWN_RIGHT(1, 1, true);

		private final int deltaX;
		private final int deltaY;
		private final boolean diagonal;

		private RelDir(final int deltaX, final int deltaY, final boolean diagonal) {
			this.deltaX = deltaX;
			this.deltaY = deltaY;
			this.diagonal = diagonal;
		}

		public int getDeltaX() {
			return deltaX;
		}

		public int getDeltaY() {
			return deltaY;
		}

		public boolean isDiagonal() {
			return diagonal;
		}
	}

	private static final class EmptyCoordinate extends CellCoordinate {

		@Override
		public boolean isEmpty() {
			return true;
		}

		@Override
		public String toString() {
			return "EMPTY";
		}

		/**
		 * Without this override, translating EMPTY by (1,1) would compute create(0,0) and return a
		 * valid cell. Returning this keeps EMPTY empty for any delta.
		 */
		@Override
		public @NotNull CellCoordinate translate(final int rowDelta, final int columnDelta) {
			return this;
		}
	}
}
