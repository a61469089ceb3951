// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Draws a horizontal line to x. */
public final class HorizontalLineTo extends SVGPathElement {
    public HorizontalLineTo(double x, boolean relative) {
        super('H', relative, x);
    }
}
