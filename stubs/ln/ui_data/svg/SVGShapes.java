// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/**
 * Common shapes.
 */
public final class SVGShapes {
    /** A small triangle pointing down, 8 wide and 4 high (a disclosure mark). */
    public static final SVGPathData SMALL_TRIANGLE = SVGPathData.valueOf(
            new MoveTo(0, 0, false), new HorizontalLineTo(8, true), new LineTo(-4, 4, true), new ClosePath());

    private SVGShapes() {
    }
}
