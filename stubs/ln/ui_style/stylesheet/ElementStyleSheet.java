// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet;

import java.util.Set;

import ln.ui_style.structure.ElementType;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * The style sheet of a single element ({@code propElementStyleSheet}): applied last, to that element only. Its rule
 * statements apply if the element is of the sheet's element type.
 */
public class ElementStyleSheet extends StyleSheet {
    private final Rule rule;

    public ElementStyleSheet(@NotNull StyleWorld styleWorld, @NotNull ElementType elementType) {
        super(styleWorld);
        this.rule = new Rule(elementType, Set.of(), Set.of());
    }

    /** Adds the assignment to the sheet's rule for its element type. */
    public void addRuleStatement(@NotNull PropertyAssign assign) {
        if (rule.getRuleStatements().isEmpty()) {
            addStatement(rule);
        }
        rule.addRuleStatement(assign);
    }
}
