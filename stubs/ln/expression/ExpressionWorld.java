// Stand-in for the maker's ln.expression library: only the members this project calls.
package ln.expression;

/**
 * The world expressions live in: which types they may have. Subclasses hold their types as constants
 * ({@link DataExpressionWorld#INT}, ...); a style world keeps the world its style sheets are written in.
 */
public class ExpressionWorld {

    public ExpressionWorld() {
    }
}
