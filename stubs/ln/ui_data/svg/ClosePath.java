// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

/** Closes the current sub path with a line back to its start. */
public final class ClosePath extends SVGPathElement {
    public ClosePath() {
        super('Z', false);
    }
}
