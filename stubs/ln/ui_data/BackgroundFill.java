// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.Objects;

import ln.ui_data.geom.Padding;

import org.jetbrains.annotations.NotNull;

/**
 * One immutable layer of a {@link Background}: a paint in a rectangle with rounded corners, inset from the region's bounds.
 */
public final class BackgroundFill {
    private final Paint<?> fill;
    private final CornerRadii radii;
    private final Padding insets;

    private BackgroundFill(Paint<?> fill, CornerRadii radii, Padding insets) {
        this.fill = fill;
        this.radii = radii;
        this.insets = insets;
    }

    @NotNull
    public static BackgroundFill valueOf(@NotNull Paint<?> fill) {
        return new BackgroundFill(fill, CornerRadii.NONE, Padding.NONE);
    }

    @NotNull
    public static BackgroundFill valueOf(@NotNull Paint<?> fill, @NotNull Padding insets) {
        return new BackgroundFill(fill, CornerRadii.NONE, insets);
    }

    @NotNull
    public static BackgroundFill valueOf(@NotNull Paint<?> fill, @NotNull CornerRadii radii) {
        return new BackgroundFill(fill, radii, Padding.NONE);
    }

    @NotNull
    public static BackgroundFill valueOf(@NotNull Paint<?> fill, @NotNull CornerRadii radii, @NotNull Padding insets) {
        return new BackgroundFill(fill, radii, insets);
    }

    @NotNull
    public Paint<?> getFill() {
        return fill;
    }

    @NotNull
    public CornerRadii getRadii() {
        return radii;
    }

    @NotNull
    public Padding getInsets() {
        return insets;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BackgroundFill f && fill.equals(f.fill) && radii.equals(f.radii) && insets.equals(f.insets);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fill, radii, insets);
    }

    @Override
    public String toString() {
        return "BackgroundFill[" + fill + ", " + radii + ", " + insets + "]";
    }
}
