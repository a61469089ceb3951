/*
 * Holds the styling state of one StyleableUINode: its element type, tags, recorded property values
 * and the style-operation callbacks the node registers. Style values reach the node through
 * setStyleProperty or setDefaultValue, which look up the callback for the property identifier and
 * call it. Tags, the sub style sheet and the element style sheet can be bound to another
 * Styleable. After activate, any real change to the tag set schedules the node for restyling with
 * the shared UINodeStyleSheetManager.
 */
package ln.ui_node.styling;

import com.lucanet.base.collection.set.RSet;
import com.lucanet.binding.collection.map.W_ObservableMap;
import com.lucanet.binding.collection.set.R_ObservableSet;
import com.lucanet.binding.collection.set.SetCollectionChange;
import com.lucanet.binding.collection.set.SetCollectionChangeListener;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.HashMap;
import java.util.Map;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIName;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.effects.UINodeEffect;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

public abstract class StyleOrganizer<N extends StyleableUINode> implements StyleableDisplayed {

    private final N uiNode;
    private final ObjectProperty<UINodeEffect> effect = new SimpleObjectProperty<>(null);
    private final W_ObservableSet<Identifier> tags = W_ObservableSet.of();
    private final W_ObservableMap<Identifier, Data> propertyValues = W_ObservableMap.of();
    /**
     * Filled by the node in the constructor and keyed by property identifier; both setters look up
     * their callback here.
     */
    private final Map<Identifier, StyleOperation> styleOperations = new HashMap<>();
    private final UINodeStyleSheetManager styleSheetManager;
    private ElementType elementType;

    /**
     * Both listeners ignore everything but the change object and route it to scheduleStyling. Only
     * tagSetChangeListener is attached here, by activate.
     */
    protected final SetCollectionChangeListener<State> stateSetChangeListener = (s, c, ca, cr) -> this.scheduleStyling(c);
    protected final SetCollectionChangeListener<Identifier> tagSetChangeListener = (s, c, ca, cr) -> this.scheduleStyling(c);

    private final W_ObservableSet<Identifier> extraTags = W_ObservableSet.of();

    private final ObjectProperty<StyleSheet> subStyleSheet = new SimpleObjectProperty<>(null);
    private final ObjectProperty<ElementStyleSheet> elementStyleSheet = new SimpleObjectProperty<>(null);

    protected StyleOrganizer(N uiNode, Identifier elementTypeIdentifier) {
        // The manager comes from the StyleService singleton, so a StyleService must exist before
        // any organizer is constructed.
        this.styleSheetManager = StyleService.get().getUINodeStyleSheetManager();

        StyleWorld styleWorld = styleSheetManager.getStyleWorld();

        this.uiNode = uiNode;
        // A NIL identifier is not looked up in the style world; it gets a freshly built
        // ElementType with NIL identifier and NIL name.
        this.elementType = elementTypeIdentifier.isNIL()
                ? new ElementType.Builder(Identifier.NIL, UIName.NIL).build()
                : styleWorld.getElementType(elementTypeIdentifier);

        // Runs last in the constructor, after uiNode and elementType are assigned. The node fills
        // styleOperations here, before any style values can be applied.
        this.uiNode.registerStyleOperations(this.styleOperations);
    }

    /**
     * Ties tags and both style-sheet properties to the other Styleable, so they follow its values
     * until unbind releases all three.
     */
    public void bindTo(@NotNull Styleable other) {
        tags.bindTo(other.getTagIdentifiers());
        subStyleSheet.bindTo(other.propSubStyleSheet());
        elementStyleSheet.bindTo(other.propElementStyleSheet());
    }

    public void unbind(@NotNull Styleable other) {
        tags.unbind();
        subStyleSheet.unbind();
        elementStyleSheet.unbind();
    }

    @NotNull
    @Override
    public ObjectProperty<ElementStyleSheet> propElementStyleSheet() {
        return this.elementStyleSheet;
    }

    @NotNull
    @Override
    public ObjectProperty<StyleSheet> propSubStyleSheet() {
        return this.subStyleSheet;
    }

    @Override
    public void setStyleProperty(@NotNull Identifier propertyIdentifier, @NotNull Data value) {
        // Records the value before applying it, so getPropertyValue returns it afterwards even if
        // the operation throws. With assertions off, a missing operation makes get return null,
        // and the setValue call throws NullPointerException.
        this.propertyValues.force(propertyIdentifier, value);
        assert this.styleOperations.containsKey(propertyIdentifier)
                : "no stylefunction for prop '" + propertyIdentifier.stringValue() + "' in " + this.getElementType().getIdentifier().stringValue();
        this.styleOperations.get(propertyIdentifier).setValue(value);
    }

    @Override
    public void setDefaultValue(@NotNull Identifier propertyIdentifier, @NotNull Data value) {
        // Applies the value without recording it, so getPropertyValue keeps returning the last
        // value from setStyleProperty, or the property's initial value.
        assert this.styleOperations.containsKey(propertyIdentifier)
                : "no style function for prop '" + propertyIdentifier.stringValue() + "' in " + this.getElementType().getIdentifier().stringValue();
        this.styleOperations.get(propertyIdentifier).setValue(value);
    }

    @Override
    @NotNull
    public Data getPropertyValue(@NotNull Property property) {
        // Falls back to property.getInitialValue() when nothing was recorded for this identifier
        // by setStyleProperty.
        Data value = this.propertyValues.getOrNull(property.getIdentifier());
        return value == null ? property.getInitialValue() : value;
    }

    @NotNull
    @Override
    public R_ObservableSet<Identifier> getTags() {
        return this.tags;
    }

    public W_ObservableMap<Identifier, Data> getPropertyValues() {
        return this.propertyValues;
    }

    public W_ObservableSet<Identifier> tagProperty() {
        return this.tags;
    }

    @NotNull
    @Override
    public Identifier getStyleIdentifier() {
        // Returns NIL when the organizer has no node.
        return uiNode == null ? Identifier.NIL : uiNode.getIdentifier();
    }

    @NotNull
    @Override
    public ElementType getElementType() {
        return this.elementType;
    }

    public void setElementType(Identifier elementTypeIdentifier) {
        this.elementType = this.styleSheetManager.getStyleWorld().getElementType(elementTypeIdentifier);
    }

    @Override
    public void addTag(Identifier tag) {
        this.tagProperty().present(tag);
    }

    @Override
    public void removeTags(@NotNull Identifier... tags) {
        for(Identifier tag : tags) {
            this.tagProperty().absent(tag);
        }
    }

    @Override
    public void addTags(Identifier... tags) {
        this.tagProperty().inject(tags);
    }

    @Override
    public boolean hasTag(Identifier tag) {
        return this.tagProperty().contains(tag);
    }

    public void addTags(RSet<Identifier> tags) {
        this.tagProperty().presentAll(tags);
    }

    public ObjectProperty<UINodeEffect> propEffect() {
        return this.effect;
    }

    public void activate() {
        // Tag changes only trigger restyling between activate and deactivate; without this
        // listener, tag edits are stored but nothing is scheduled.
        this.tags.addCollectionListener(this.tagSetChangeListener);
    }

    public void deactivate() {
        this.tags.removeCollectionListener(this.tagSetChangeListener);
    }

    @NotNull
    protected UINodeStyleSheetManager getStyleSheetManager() {
        return this.styleSheetManager;
    }

    @NotNull
    protected N getUiNode() {
        return this.uiNode;
    }

    private void scheduleStyling(SetCollectionChange c) {
        // Skips changes that did not happen, such as adding a tag already present, so no-op edits
        // cause no restyling.
        if(c.happened()) {
            StyleService.get().getUINodeStyleSheetManager().scheduleElementForStyling(this.uiNode);
        }
    }
}
