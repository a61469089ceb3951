// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * What a {@link GridLayout} keeps for one column: whether it takes a share of the extra width.
 */
public class ColumnConstraints {
    private final W_ObservableBoolean hGrow = W_ObservableBoolean.of(false);

    /** @param requestLayout asks for a new layout of the grid when a constraint changes */
    public ColumnConstraints(@NotNull Runnable requestLayout) {
        hGrow.addInvalidationListener(observable -> requestLayout.run());
    }

    public @NotNull W_ObservableBoolean propHGrow() {
        return hGrow;
    }
}
