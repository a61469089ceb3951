// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style;

import ln.ui_data.Background;
import ln.ui_data.BackgroundFill;
import ln.ui_data.Paint;
import ln.ui_data.geom.Padding;

import org.jetbrains.annotations.NotNull;

public final class StyleUtil {

    private StyleUtil() {
    }

    /**
     * A background of nested fills: the first paint fills the whole area, each next one is inset by one pixel more,
     * so the outer ones show as one-pixel rings around the last.
     */
    @NotNull
    public static Background createBackground(@NotNull Paint<?>... paints) {
        BackgroundFill[] fills = new BackgroundFill[paints.length];
        for (int i = 0; i < paints.length; i++) {
            fills[i] = BackgroundFill.valueOf(paints[i], Padding.valueOf(i));
        }
        return Background.valueOf(fills);
    }
}
