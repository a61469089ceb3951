// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Lays the components out in a row, like JavaFX's HBox (see {@link PaneLayout}); the components of the same
 * baseline alignment share a baseline.
 */
public class HorizontalPaneLayout extends PaneLayout {

    public HorizontalPaneLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout, true);
    }

    /** Whether the component takes a share of the extra width of the row. */
    public static void setHGrow(@NotNull ValueStore<String, Object> store, boolean grow) {
        store.put(LayoutConstants.LAYOUT_KEY_H_GROW, grow);
    }

    /** @return whether the components fill the height of the row (up to their max height); default true */
    public @NotNull W_ObservableBoolean propFillHeight() {
        return fill;
    }
}
