// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet.statements;

import ln.base_data.text.Identifier;
import ln.expression.Expression;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a style variable a new value for the elements the style sheet applies to; the rules that read the variable
 * follow it.
 */
public final class VarAssign implements Statement {
    private final Identifier variable;
    private final Expression<?> expression;

    public VarAssign(@NotNull Identifier variable, @NotNull Expression<?> expression) {
        this.variable = variable;
        this.expression = expression;
    }

    @NotNull
    public Identifier getVariable() {
        return variable;
    }

    @NotNull
    public Expression<?> getExpression() {
        return expression;
    }

    @Override
    public String toString() {
        return "$" + variable + " = " + expression;
    }
}
