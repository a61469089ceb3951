/*
 * Holds two row indices that must be neighbours, the upper one first, and prints them as "RP (over
 * -> under)".
 */
package ln.ui_node.control.grid;

public class RowPair extends GridPair<Integer, Integer>
{
    public RowPair(final int over, final int under) {
        super(over, under);
        // This is checked only when assertions are on: RowPair(3, 4) passes, while RowPair(4, 3)
        // fails.
        assert under - over == 1 : "a RowPair is only allowed for neighboring rows : " + over + " & " + under;
    }

    public int getOver() {
        return getFirst();
    }

    public int getUnder() {
        return getSecond();
    }

    @Override
    public String toString() {
        return "RP (" + getOver() + " -> " + getUnder() + ")";
    }
}
