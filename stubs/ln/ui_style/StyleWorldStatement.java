// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * A definition that a {@link ln.ui_style.styleworld.StyleWorld} registers under its identifier: an element type or a
 * variable.
 */
public interface StyleWorldStatement {

    @NotNull
    Identifier getIdentifier();
}
