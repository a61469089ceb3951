package ln.ui_node.styling;

import com.lucanet.binding.collection.set.R_ObservableSet;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * This is a styleable element that is displayed in the UI.
 */
public interface StyleableDisplayed {
    @NotNull
    R_ObservableSet<State> getStates();

    @NotNull
    R_ObservableSet<Identifier> getTags();

    public void addTags(Identifier... tag);

    public void removeTags(Identifier... tag);

    public void addTag(Identifier tag);

    public boolean hasTag(Identifier tag);

    /**
     * @return Unique and persistent identifier of the styled element that is displayed in this {@link StyleableUINode}
     */
    @NotNull Identifier getStyleIdentifier();

    @NotNull ElementType getElementType();

    /**
     * @return current displayed {@code Data} for the specified {@link Property}.
     */
    @NotNull Data getPropertyValue(@NotNull Property property);

    /**
     * Sets the value for the given {@link Identifier}.
     */
    void setStyleProperty(@NotNull Identifier key, @NotNull Data data);

    void setDefaultValue(@NotNull Identifier key, @NotNull Data data);

    @NotNull ObjectProperty<StyleSheet> propSubStyleSheet();

    /**
     * Style properties keyed by the specific {@link ElementType}.
     */
    @NotNull ObjectProperty<ElementStyleSheet> propElementStyleSheet();
}
