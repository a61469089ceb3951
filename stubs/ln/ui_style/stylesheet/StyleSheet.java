// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ln.ui_style.structure.Var;
import ln.ui_style.stylesheet.statements.Statement;
import ln.ui_style.stylesheet.statements.VarAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * Statements for the elements of a hierarchy: rules and variable assignments, applied in the order they were added.
 * Set on an element ({@code propSubStyleSheet}), it styles the element and all below it.
 */
public class StyleSheet {
    private final StyleWorld styleWorld;
    private final List<Statement> statements = new CopyOnWriteArrayList<>();

    public StyleSheet(@NotNull StyleWorld styleWorld) {
        this.styleWorld = styleWorld;
    }

    /**
     * Adds the statement after the others; a variable assignment must name a variable of the style world and have
     * its type.
     */
    public void addStatement(@NotNull Statement statement) {
        if (statement instanceof VarAssign assign) {
            Var var = styleWorld.getVar(assign.getVariable());
            if (var == null || !var.getType().equals(assign.getExpression().getType())) {
                throw new IllegalArgumentException("no variable of type " + assign.getExpression().getType() + " for " + assign);
            }
        }
        statements.add(statement);
    }

    @NotNull
    public List<Statement> getStatements() {
        return Collections.unmodifiableList(statements);
    }
}
