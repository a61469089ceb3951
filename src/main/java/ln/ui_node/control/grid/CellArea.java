/*
 * Models a rectangular block of grid cells as a pair of top-left and bottom-right CellCoordinates
 * stored in GridPair. The public factories put any two corners into that order. Size, containment,
 * corner lookup, merge and shifts all read the four bounds through the row and column getters.
 * Merge and the shifts return new instances rather than changing this one.
 */
package ln.ui_node.control.grid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes an area of cells in a grid. The area must be such that startCoordinate has inferior or equals values of row &amp;
 * column than endCoordinate - this constraint is guaranteed by the factory methods of this class.
 *
 */
public final class CellArea extends GridPair<CellCoordinate, CellCoordinate> {

	/**
	 * Start and end are the same coordinate, so getHeight and getWidth are both 1 and isSingleCell
	 * is true.
	 */
	public static CellArea singleArea(@NotNull final CellCoordinate coordinate) {
		return new CellArea(coordinate, coordinate);
	}

	public static CellArea create(@NotNull final CellCoordinate startCoordinate, @NotNull final CellCoordinate endCoordinate) {
		// Corners that are already top-left then bottom-right are kept as given, with no new
		// coordinates built.
		if (startCoordinate.getRow() <= endCoordinate.getRow() && startCoordinate.getColumn() <= endCoordinate.getColumn()) {
			return new CellArea(startCoordinate, endCoordinate);
		} else {
			// Otherwise the corners are rebuilt from the min and max of each axis. For example,
			// start (5,1) and end (2,4) give top 2, bottom 5, left 1 and right 4, so the area is
			// (2,1) to (5,4).
			final int topRow = Math.min(startCoordinate.getRow(), endCoordinate.getRow());
			final int bottomRow = Math.max(startCoordinate.getRow(), endCoordinate.getRow());
			final int leftColumn = Math.min(startCoordinate.getColumn(), endCoordinate.getColumn());
			final int rightColumn = Math.max(startCoordinate.getColumn(), endCoordinate.getColumn());

			return new CellArea(CellCoordinate.create(topRow, leftColumn), CellCoordinate.create(bottomRow, rightColumn));
		}
	}

	/**
	 * Each pair goes through CellCoordinate.create, so a negative number turns that corner into
	 * CellCoordinate.EMPTY, whose row and column are -1, before the ordering check runs.
	 */
	public static CellArea create(final int startRowNumber, final int startColumnNumber, final int endRowNumber, final int endColumnNumber) {
		return create(CellCoordinate.create(startRowNumber, startColumnNumber), CellCoordinate.create(endRowNumber, endColumnNumber));
	}

	/**
	 * Does no ordering, so callers inside the class must already pass top-left and bottom-right
	 * corners.
	 */
	private CellArea(@NotNull final CellCoordinate startCoordinate, @NotNull final CellCoordinate endCoordinate) {
		super(startCoordinate, endCoordinate);
	}

	@Override
	public String toString() {
		// Prints the column before the row for each corner, the reverse of
		// CellCoordinate.toString.
		return "Area [" +
				getStartCoordinateColumn() + "/ " + getStartCoordinateRow() +
				" -> " +
				getEndCoordinateColumn() + "/ " + getEndCoordinateRow() +
				"]";
	}

	@NotNull
	public CellCoordinate getStartCoordinate() {
		return getFirst();
	}

	@NotNull
	public CellCoordinate getEndCoordinate() {
		return getSecond();
	}

	public int getStartCoordinateRow() {
		return getStartCoordinate().getRow();
	}

	public int getEndCoordinateRow() {
		return getEndCoordinate().getRow();
	}

	public int getStartCoordinateColumn() {
		return getStartCoordinate().getColumn();
	}

	public int getEndCoordinateColumn() {
		return getEndCoordinate().getColumn();
	}

	public boolean isSingleCell() {
		return getStartCoordinateRow() == getEndCoordinateRow() && getStartCoordinateColumn() == getEndCoordinateColumn();
	}

	/**
	 * Both ends are counted. An area spanning rows 2 to 5 has height 5 - 2 + 1 = 4, and getWidth
	 * works the same way on columns.
	 */
	public int getHeight() {
		return getEndCoordinateRow() - getStartCoordinateRow() + 1;
	}

	public int getWidth() {
		return getEndCoordinateColumn() - getStartCoordinateColumn() + 1;
	}

	/**
	 * A cell area is represented by its top-left coordinate and its bottom-right coordinate. This method returns the
	 * corner opposite to the given corner, or EMPTY if the coordinate is no corner of this area.
	 */
	public @NotNull CellCoordinate getOppositeSide(@NotNull final CellCoordinate coordinate) {
		// The two stored corners are matched first through equals. For a single-cell area the
		// start check matches, so the same coordinate comes back.
		if (coordinate.equals(getStartCoordinate())) {
			return getEndCoordinate();
		} else if (coordinate.equals(getEndCoordinate())) {
			return getStartCoordinate();
		} else {
			// The other two corners are derived. For the area (2,1) to (5,4), the top-right (2,4)
			// maps to the bottom-left (5,1), and (5,1) maps back to (2,4).
			if (coordinate.getRow() == getStartCoordinateRow() && coordinate.getColumn() == getEndCoordinateColumn()) {
				return CellCoordinate.create(getEndCoordinateRow(), getStartCoordinateColumn());
			} else if (coordinate.getRow() == getEndCoordinateRow() && coordinate.getColumn() == getStartCoordinateColumn()) {
				return CellCoordinate.create(getStartCoordinateRow(), getEndCoordinateColumn());
			} else {
				// Any coordinate that is not one of the four corners, including an inner cell,
				// yields EMPTY.
				return CellCoordinate.EMPTY;
			}
		}
	}

	public boolean containsCoordinate(@NotNull final CellCoordinate coordinate) {
		return (containsRow(coordinate.getRow()) && containsColumn(coordinate.getColumn()));
	}

	/**
	 * True when every bound of the given area lies within this one; shared edges count. An area
	 * therefore contains itself.
	 */
	public boolean containsArea(final CellArea area) {
		return (getStartCoordinateRow() <= area.getStartCoordinateRow() && area.getEndCoordinateRow() <= getEndCoordinateRow() && getStartCoordinateColumn() <= area.getStartCoordinateColumn() && area
				.getEndCoordinateColumn() <= getEndCoordinateColumn());
	}

	public boolean containsRow(final int row) {
		return (getStartCoordinateRow() <= row && row <= getEndCoordinateRow());
	}

	public boolean containsColumn(final int column) {
		return (getStartCoordinateColumn() <= column && column <= getEndCoordinateColumn());
	}

	/**
	 * A null argument returns this area unchanged. Otherwise the result is the bounding box of
	 * both areas. For example, (0,0)-(1,1) merged with (3,2)-(4,4) gives (0,0)-(4,4), which also
	 * covers cells in neither area.
	 */
	public CellArea merge(@Nullable final CellArea other) {
		if (other == null) {
			return this;
		}
		final int newTopRow = Math.min(other.getStartCoordinateRow(), getStartCoordinateRow());
		final int newTopColumn = Math.min(other.getStartCoordinateColumn(), getStartCoordinateColumn());
		final int newBottomRow = Math.max(other.getEndCoordinateRow(), getEndCoordinateRow());
		final int newBottomColumn = Math.max(other.getEndCoordinateColumn(), getEndCoordinateColumn());

		return new CellArea(CellCoordinate.create(newTopRow, newTopColumn), CellCoordinate.create(newBottomRow, newBottomColumn));
	}

	/**
	 * True if either dimension is smaller. A 2x5 and a 5x2 area are each less than the other, so
	 * this is not a total order.
	 */
	public boolean isLessThan(final CellArea other) {
		return (getHeight() < other.getHeight() || getWidth() < other.getWidth());
	}

	/**
	 * Both corners move by the same delta through CellCoordinate.translate. A shift that takes a
	 * corner below row or column 0 turns that corner into EMPTY. doColumnShift does the same on
	 * columns.
	 */
	public CellArea doRowShift(final int rowShift) {
		return new CellArea(getStartCoordinate().translate(rowShift, 0), getEndCoordinate().translate(rowShift, 0));
	}

	public CellArea doColumnShift(final int columnShift) {
		return new CellArea(getStartCoordinate().translate(0, columnShift), getEndCoordinate().translate(0, columnShift));
	}

}
