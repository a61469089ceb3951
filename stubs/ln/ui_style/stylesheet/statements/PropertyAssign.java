// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet.statements;

import ln.base_data.Data;
import ln.expression.Expression;
import ln.expression.Type;
import ln.ui_style.structure.Property;

import org.jetbrains.annotations.NotNull;

/**
 * A rule statement: the property gets the value of the expression, which may read style variables.
 */
public final class PropertyAssign {
    private final Property property;
    private final Expression<?> expression;

    public PropertyAssign(@NotNull Property property, @NotNull Expression<?> expression) {
        if (!property.getType().equals(expression.getType())) {
            throw new IllegalArgumentException("property " + property + " of type " + property.getType() + " gets an expression of type " + expression.getType());
        }
        this.property = property;
        this.expression = expression;
    }

    /** Assigns the constant value, which must be of the property's type. */
    @NotNull
    public static PropertyAssign forConstants(@NotNull Property property, @NotNull Data value) {
        return new PropertyAssign(property, constant(property.getType(), value));
    }

    private static <D extends Data> Expression<D> constant(Type<D, ?> type, Data value) {
        return Expression.createConstExpression(type, type.cast(value));
    }

    @NotNull
    public Property getProperty() {
        return property;
    }

    @NotNull
    public Expression<?> getExpression() {
        return expression;
    }

    @Override
    public String toString() {
        return property + ": " + expression;
    }
}
