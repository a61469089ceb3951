// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Draws a vertical line to y. */
public final class VerticalLineTo extends SVGPathElement {
    public VerticalLineTo(double y, boolean relative) {
        super('V', relative, y);
    }
}
