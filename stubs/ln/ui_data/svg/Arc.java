// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Draws an elliptical arc with the radii rx, ry to (x, y), as the SVG "A" command. */
public final class Arc extends SVGPathElement {
    public Arc(double rx, double ry, double xAxisRotation, boolean largeArc, boolean sweep, double x, double y, boolean relative) {
        super('A', relative, rx, ry, xAxisRotation, largeArc ? 1 : 0, sweep ? 1 : 0, x, y);
    }
}
