// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * What a {@link GridLayout} keeps for one row: whether it takes a share of the extra height.
 */
public class RowConstraints {
    private final W_ObservableBoolean vGrow = W_ObservableBoolean.of(false);

    /** @param requestLayout asks for a new layout of the grid when a constraint changes */
    public RowConstraints(@NotNull Runnable requestLayout) {
        vGrow.addInvalidationListener(observable -> requestLayout.run());
    }

    public @NotNull W_ObservableBoolean propVGrow() {
        return vGrow;
    }
}
