// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.structure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ln.base_data.i18n.UIName;
import ln.base_data.text.Identifier;
import ln.ui_style.StyleWorldStatement;

import org.jetbrains.annotations.NotNull;

/**
 * A kind of styled element: the properties it has, the states and tags its rules may select.
 */
public final class ElementType extends StructureElement implements StyleWorldStatement {
    private final List<Property> properties;
    private final Set<State> states;
    private final Set<Tag> tags;

    private ElementType(Builder builder) {
        super(builder.identifier, builder.name);
        this.properties = List.copyOf(builder.properties.values());
        this.states = Set.copyOf(builder.states);
        this.tags = Set.copyOf(builder.tags);
    }

    /** The properties of this type, in the order they were added. */
    @NotNull
    public List<Property> getProperties() {
        return properties;
    }

    public boolean hasState(@NotNull State state) {
        return states.contains(state);
    }

    public boolean hasTag(@NotNull Tag tag) {
        return tags.contains(tag);
    }

    public static final class Builder {
        private final Identifier identifier;
        private final UIName name;
        private final Map<Identifier, Property> properties = new LinkedHashMap<>();
        private final Set<State> states = new LinkedHashSet<>();
        private final Set<Tag> tags = new LinkedHashSet<>();

        public Builder(@NotNull Identifier identifier, @NotNull UIName name) {
            this.identifier = identifier;
            this.name = name;
        }

        /** Adds the property; one of the same identifier is replaced. */
        @NotNull
        public Builder addProperty(@NotNull Property property) {
            properties.put(property.getIdentifier(), property);
            return this;
        }

        @NotNull
        public Builder addState(@NotNull State state) {
            states.add(state);
            return this;
        }

        @NotNull
        public Builder addTag(@NotNull Tag tag) {
            tags.add(tag);
            return this;
        }

        /** A new element type of what was added so far; later additions don't change it. */
        @NotNull
        public ElementType build() {
            return new ElementType(this);
        }
    }
}
