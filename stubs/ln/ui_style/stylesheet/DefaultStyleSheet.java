// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet;

import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * A style sheet for every element of the document, below the sheets set on the elements.
 */
public class DefaultStyleSheet extends StyleSheet {

    public DefaultStyleSheet(@NotNull StyleWorld styleWorld) {
        super(styleWorld);
    }
}
