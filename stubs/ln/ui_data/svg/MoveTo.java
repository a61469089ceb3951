// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Moves the pen to (x, y) without drawing. */
public final class MoveTo extends SVGPathElement {
    public MoveTo(double x, double y, boolean relative) {
        super('M', relative, x, y);
    }
}
