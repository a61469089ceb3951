// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet.statements;

/**
 * A statement of a style sheet: a {@link Rule} or a {@link VarAssign}.
 */
public interface Statement {
}
