// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Lays the components out in a column, like JavaFX's VBox (see {@link PaneLayout}).
 */
public class VerticalPaneLayout extends PaneLayout {

    public VerticalPaneLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout, false);
    }

    /** Whether the component takes a share of the extra height of the column. */
    public static void setVGrow(@NotNull ValueStore<String, Object> store, boolean grow) {
        store.put(LayoutConstants.LAYOUT_KEY_V_GROW, grow);
    }

    /** @return whether the components fill the width of the column (up to their max width); default true */
    public @NotNull W_ObservableBoolean propFillWidth() {
        return fill;
    }
}
