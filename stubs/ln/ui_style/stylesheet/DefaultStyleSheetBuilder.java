// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet;

import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the root default style sheet (the look) of a style world.
 */
@FunctionalInterface
public interface DefaultStyleSheetBuilder {

    @NotNull
    DefaultStyleSheet build(@NotNull StyleWorld styleWorld);
}
