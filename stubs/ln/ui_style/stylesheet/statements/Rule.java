// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet.statements;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import ln.base_data.text.Identifier;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.State;
import ln.ui_style.structure.Tag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Property assignments for the elements of an element type (any, if {@code null}) that carry all the tags and have
 * all the states of the rule.
 */
public final class Rule implements Statement {
    private final ElementType elementType;
    private final Set<Tag> tags;
    private final Set<State> states;
    private final List<PropertyAssign> ruleStatements = new CopyOnWriteArrayList<>();

    public Rule(@Nullable ElementType elementType, @NotNull Collection<Tag> tags, @NotNull Collection<State> states) {
        this.elementType = elementType;
        this.tags = Set.copyOf(tags);
        this.states = Set.copyOf(states);
    }

    public void addRuleStatement(@NotNull PropertyAssign assign) {
        ruleStatements.add(assign);
    }

    @NotNull
    public List<PropertyAssign> getRuleStatements() {
        return Collections.unmodifiableList(ruleStatements);
    }

    public boolean matches(@NotNull ElementType elementType, @NotNull Predicate<Identifier> hasTag, @NotNull Predicate<State> hasState) {
        return (this.elementType == null || this.elementType.equals(elementType))
                && tags.stream().allMatch(tag -> hasTag.test(tag.getIdentifier()))
                && states.stream().allMatch(hasState);
    }

    /** The more a rule selects, the later it is applied within its style sheet, so it wins over the broader ones. */
    public int getSpecificity() {
        return (elementType == null ? 0 : 1) + tags.size() + states.size();
    }

    @Override
    public String toString() {
        return (elementType == null ? "*" : elementType.toString()) + tags + states + " " + ruleStatements;
    }
}
