// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

import org.jetbrains.annotations.NotNull;

/**
 * One command of an SVG path, e.g. a move, a line or an arc; relative ones take the current point as origin.
 */
public abstract class SVGPathElement {
    private final char command;
    private final boolean relative;
    private final double[] args;

    SVGPathElement(char command, boolean relative, double... args) {
        this.command = command;
        this.relative = relative;
        this.args = args;
    }

    /** The command in SVG path syntax, e.g. {@code "h 8"} or {@code "M 0 0"}. */
    @NotNull
    String toPathString() {
        StringBuilder sb = new StringBuilder().append(relative ? Character.toLowerCase(command) : command);
        for (double arg : args) {
            sb.append(' ').append(arg == Math.rint(arg) && !Double.isInfinite(arg) ? Long.toString((long) arg) : Double.toString(arg));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toPathString().equals(((SVGPathElement) o).toPathString());
    }

    @Override
    public int hashCode() {
        return toPathString().hashCode();
    }

    @Override
    public String toString() {
        return toPathString();
    }
}
