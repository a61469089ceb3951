// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.svg;

import java.util.List;
import java.util.stream.Collectors;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable SVG path: its elements in order.
 */
public final class SVGPathData extends AbstractData<SVGPathData> {
    /** No path. */
    public static final SVGPathData NIL = new SVGPathData(List.of());
    public static final UIDataType<SVGPathData> TYPE = new UIDataType<>(NIL, 1116);

    private final List<SVGPathElement> elements;

    private SVGPathData(List<SVGPathElement> elements) {
        this.elements = elements;
    }

    @NotNull
    public static SVGPathData valueOf(@NotNull SVGPathElement... elements) {
        return new SVGPathData(List.of(elements));
    }

    /** The path in SVG path syntax, e.g. {@code "M 0 0 h 8 v 8 Z"}, as a JavaFX {@code SVGPath} takes it. */
    @NotNull
    public String getPathData() {
        return elements.stream().map(SVGPathElement::toPathString).collect(Collectors.joining(" "));
    }


    @Override
    public @NotNull UIDataType<SVGPathData> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SVGPathData p && this != NIL && p != NIL && elements.equals(p.elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return isNIL() ? "SVGPathData.NIL" : getPathData();
    }
}
