// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.ui_data.UIDataExpressionWorld;

import org.jetbrains.annotations.NotNull;

/**
 * The expression world of the style sheets that style laid-out UI nodes: the basic and the UI data types.
 */
public class UILayoutExpressionWorld extends UIDataExpressionWorld {

    private UILayoutExpressionWorld() {
    }

    public static @NotNull UILayoutExpressionWorld create() {
        return new UILayoutExpressionWorld();
    }
}
