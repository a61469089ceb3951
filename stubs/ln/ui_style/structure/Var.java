// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.structure;

import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.expression.Expression;
import ln.expression.Type;
import ln.ui_style.StyleWorldStatement;

import org.jetbrains.annotations.NotNull;

/**
 * A style variable: its type and the expression of its value where no style sheet assigns another
 * ({@link ln.ui_style.stylesheet.statements.VarAssign}). Rules read it through
 * {@link Expression#createVariableExpression}.
 */
public final class Var implements StyleWorldStatement {
    private final Identifier identifier;
    private final Type<?, ?> type;
    private final Expression<?> expression;

    public <D extends Data> Var(@NotNull Identifier identifier, @NotNull Type<D, ?> type, @NotNull Expression<D> expression) {
        if (!type.equals(expression.getType())) {
            throw new IllegalArgumentException("variable " + identifier + " of type " + type + " gets an expression of type " + expression.getType());
        }
        this.identifier = identifier;
        this.type = type;
        this.expression = expression;
    }

    @NotNull
    @Override
    public Identifier getIdentifier() {
        return identifier;
    }

    @NotNull
    public Type<?, ?> getType() {
        return type;
    }

    @NotNull
    public Expression<?> getExpression() {
        return expression;
    }

    @Override
    public String toString() {
        return "$" + identifier + " = " + expression;
    }
}
