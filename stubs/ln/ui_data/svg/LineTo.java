// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Draws a straight line to (x, y). */
public final class LineTo extends SVGPathElement {
    public LineTo(double x, double y, boolean relative) {
        super('L', relative, x, y);
    }
}
