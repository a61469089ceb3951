// Stand-in for the maker's ln.expression library: only the members this project calls.
package ln.expression;

import java.util.function.Function;

import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * A typed expression: evaluated against the values of the variables in scope, it gives a value of its {@link Type}.
 *
 * @param <D> the data of its value
 */
public interface Expression<D extends Data> {

    @NotNull
    Type<D, ?> getType();

    /**
     * Evaluates this expression.
     *
     * @param variables the value of each variable in scope, {@code null} for an unknown one
     * @return the value, of this expression's type
     * @throws IllegalStateException if a variable it needs is unknown or of another type
     */
    @NotNull
    D evaluate(@NotNull Function<Identifier, ? extends Data> variables);

    /** An expression that always gives the value. */
    @NotNull
    static <D extends Data, T extends DataType<D>> Expression<D> createConstExpression(@NotNull Type<D, T> type, @NotNull D value) {
        D checked = type.cast(value);
        return new Expression<>() {
            @Override
            public @NotNull Type<D, ?> getType() {
                return type;
            }

            @Override
            public @NotNull D evaluate(@NotNull Function<Identifier, ? extends Data> variables) {
                return checked;
            }

            @Override
            public String toString() {
                return String.valueOf(checked);
            }
        };
    }

    /** An expression that gives the value of the variable. */
    @NotNull
    static <D extends Data, T extends DataType<D>> Expression<D> createVariableExpression(@NotNull Type<D, T> type, @NotNull Identifier variable) {
        return new Expression<>() {
            @Override
            public @NotNull Type<D, ?> getType() {
                return type;
            }

            @Override
            public @NotNull D evaluate(@NotNull Function<Identifier, ? extends Data> variables) {
                Data value = variables.apply(variable);
                if (value == null || !type.accepts(value)) {
                    throw new IllegalStateException("variable " + variable + " is unknown or not of type " + type + ": " + value);
                }
                return type.cast(value);
            }

            @Override
            public String toString() {
                return "$" + variable;
            }
        };
    }
}
