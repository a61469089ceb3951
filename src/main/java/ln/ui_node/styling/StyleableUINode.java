package ln.ui_node.styling;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.set.R_ObservableSet;

import java.util.Map;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.effects.UINodeEffect;
import ln.ui_node.inspection.Inspectable;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Scene object participating in styling
 */
public interface StyleableUINode extends StyleableDisplayed, Inspectable {
    /**
     * @return human-readable outline of the styling of a node
     */
    static String getStylingSetup(StyleableUINode node) {
        return "\"" + node.getStyleOrganizer().getElementType()
                .getIdentifier().stringValue() + "\" [" +
                node.getStyleOrganizer().getStates() + " | " +
                node.getStyleOrganizer().getTags() + " ]";
    }

    @NotNull StyleOrganizer<?> getStyleOrganizer();

    /**
     * Registers the {@link StyleOperation}s of this node in the given map.
     */
    void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> registry);

    /**
     * Child nodes that participate in styling together with this node; none by default.
     */
    @NotNull
    default RList<? extends StyleableUINode> getStyleableChildren() {
        return IList.of();
    }

    /**
     * Declares the node to participate in the styling system.
     */
    default void install() {
        getStyleOrganizer().activate();
    }

    /**
     * Declares the node to no longer participate in the styling system.
     */
    default void uninstall() {
        getStyleOrganizer().deactivate();
    }

    /**
     * Style properties keyed by the specific {@link ElementType}.
     */
    @NotNull
    @Override
    default ObjectProperty<ElementStyleSheet> propElementStyleSheet() {
        return getStyleOrganizer().propElementStyleSheet();
    }

    /**
     * Style properties {@link StyleSheet} for a specific scene hierarchy.
     */
    @NotNull
    @Override
    default ObjectProperty<StyleSheet> propSubStyleSheet() {
        return getStyleOrganizer().propSubStyleSheet();
    }

    /**
     * @return current displayed {@code Data} for the specified {@link Property}.
     */
    @NotNull
    @Override
    default Data getPropertyValue(@NotNull Property property) {
        return getStyleOrganizer().getPropertyValue(property);
    }

    @NotNull
    @Override
    default ElementType getElementType() {
        return getStyleOrganizer().getElementType();
    }

    /**
     * @return Unique and persistent identifier of the {@link StyleableUINode} instance.
     */
    @NotNull
    @Override
    default Identifier getStyleIdentifier() {
        return getStyleOrganizer().getStyleIdentifier();
    }

    @NotNull
    Identifier getIdentifier();

    /**
     * Tags that specify the position of an element in the parent hierarchy or provide information about rendering.
     */
    @NotNull
    @Override
    default R_ObservableSet<Identifier> getTags() {
        return getStyleOrganizer().getTags();
    }

    /**
     * Adds the given {@link Identifier} as a tag to the element w.r.t. CSS styling.
     */
    @Override
    default void addTags(Identifier... tag) {
        getStyleOrganizer().addTags(tag);
    }

    /**
     * Adds a single tag to the element w.r.t. CSS styling.
     */
    @Override
    default void addTag(Identifier tag) {
        getStyleOrganizer().addTag(tag);
    }

    /**
     * Removes the given tag from this element w.r.t. CSS styling.
     */

    @Override
    default void removeTags(Identifier... tag) {
        getStyleOrganizer().removeTags(tag);
    }

    /**
     * @return {@code true} iff the tag is found in the elements tags w.r.t. CSS styling.
     */
    @Override
    default boolean hasTag(Identifier tag) {
        return getStyleOrganizer().getTags().contains(tag);
    }

    /**
     * States that trigger pseudo CSS styles.
     */
    @NotNull
    @Override
    default R_ObservableSet<State> getStates() {
        return getStyleOrganizer().getStates();
    }

    /**
     * Effect applied to this node.
     */
    @NotNull
    default ObjectProperty<UINodeEffect> propEffect() {
        return getStyleOrganizer().propEffect();
    }

    /**
     * Set the value of a single {@link Property}.
     */
    @Override
    default void setStyleProperty(@NotNull Identifier attribute, @NotNull Data value) {
        getStyleOrganizer().setStyleProperty(attribute, value);
    }

    /**
     * Set the default value of a single {@link Property}.
     */
    @Override
    default void setDefaultValue(@NotNull Identifier attribute, @NotNull Data value) {
        getStyleOrganizer().setDefaultValue(attribute, value);
    }

    /**
     * Schedules a re-styling of this node.
     */
    default void restyle() {
        StyleService.get().getUINodeStyleSheetManager().scheduleElementForStyling(this);
    }

    /**
     * Whether the styled element and its ancestors need to participate in styling.
     */
    default boolean isPathRelevant() {
        return true;
    }
}
