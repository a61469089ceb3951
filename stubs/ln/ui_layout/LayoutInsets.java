// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

/**
 * Immutable distances on the four sides of a box, shared by margin, padding and border insets.
 */
abstract class LayoutInsets {
    final double top;
    final double right;
    final double bottom;
    final double left;

    LayoutInsets(double top, double right, double bottom, double left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }

    public double getLeft() {
        return left;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((LayoutInsets) o).top == top
            && ((LayoutInsets) o).right == right && ((LayoutInsets) o).bottom == bottom && ((LayoutInsets) o).left == left;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(top) + 31 * (Double.hashCode(right) + 31 * (Double.hashCode(bottom) + 31 * Double.hashCode(left)));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + top + ", " + right + ", " + bottom + ", " + left + "]";
    }
}
