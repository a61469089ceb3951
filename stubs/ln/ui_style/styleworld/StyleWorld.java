// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.styleworld;

import java.util.HashMap;
import java.util.Map;

import ln.base_data.text.Identifier;
import ln.expression.ExpressionWorld;
import ln.ui_style.StyleWorldStatement;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.structure.Tag;
import ln.ui_style.structure.Var;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The vocabulary of styling: element types, properties with their default values, states, tags and variables, each
 * registered under its identifier and handed back by it. A later registration under the same identifier replaces
 * the earlier one.
 */
public class StyleWorld {
    private final Identifier identifier;
    private final ExpressionWorld expressionWorld;
    private final Map<Identifier, ElementType> elementTypes = new HashMap<>();
    private final Map<Identifier, Property> properties = new HashMap<>();
    private final Map<Identifier, State> states = new HashMap<>();
    private final Map<Identifier, Tag> tags = new HashMap<>();
    private final Map<Identifier, Var> vars = new HashMap<>();

    public StyleWorld(@NotNull Identifier identifier, @NotNull ExpressionWorld expressionWorld) {
        this.identifier = identifier;
        this.expressionWorld = expressionWorld;
    }

    /** Registers an element type or a variable. */
    public void addStyleWorldStatement(@NotNull StyleWorldStatement statement) {
        if (statement instanceof Var var) {
            vars.put(var.getIdentifier(), var);
        } else if (statement instanceof ElementType elementType) {
            addElementType(elementType.getIdentifier(), elementType);
        } else {
            throw new IllegalArgumentException("unknown style world statement " + statement);
        }
    }

    public void addElementType(@NotNull Identifier identifier, @NotNull ElementType elementType) {
        elementTypes.put(identifier, elementType);
    }

    public void addProperty(@NotNull Identifier identifier, @NotNull Property property) {
        properties.put(identifier, property);
    }

    public void addState(@NotNull Identifier identifier, @NotNull State state) {
        states.put(identifier, state);
    }

    public void addTag(@NotNull Identifier identifier, @NotNull Tag tag) {
        tags.put(identifier, tag);
    }

    @NotNull
    public ExpressionWorld getExpressionWorld() {
        return expressionWorld;
    }

    @NotNull
    public ElementType getElementType(@NotNull Identifier identifier) {
        return get(elementTypes, identifier, "element type");
    }

    @NotNull
    public Property getProperty(@NotNull Identifier identifier) {
        return get(properties, identifier, "property");
    }

    @NotNull
    public State getState(@NotNull Identifier identifier) {
        return get(states, identifier, "state");
    }

    @NotNull
    public Tag getElementTag(@NotNull Identifier identifier) {
        return get(tags, identifier, "tag");
    }

    /** The variable, {@code null} if none is registered under the identifier. */
    @Nullable
    public Var getVar(@NotNull Identifier identifier) {
        return vars.get(identifier);
    }

    @Override
    public String toString() {
        return "StyleWorld " + identifier;
    }

    @NotNull
    private <V> V get(Map<Identifier, V> map, Identifier identifier, String kind) {
        V value = map.get(identifier);
        if (value == null) {
            throw new IllegalArgumentException("no " + kind + " '" + identifier + "' in " + this);
        }
        return value;
    }
}
