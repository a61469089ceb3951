// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.set.RSet;
import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The styled document as the {@link ln.ui_style.stylesheet.StyleSheetManager} sees it: a tree of elements with their
 * element types, tags, states and style sheets, and the sink of the resolved property values.
 *
 * @param <T> the elements
 */
public interface DocumentModel<T> {

    @NotNull
    T getRoot();

    /** The parent, {@code null} for the root and for elements outside the tree. */
    @Nullable
    T getParent(@NotNull T element);

    @NotNull
    R_ObservableList<T> getChildren(@NotNull T element);

    @NotNull
    ElementType getElementType(@NotNull T element);

    /** Unique and persistent identifier of the element. */
    @NotNull
    Identifier getElementIdentifier(@NotNull T element);

    @NotNull
    RSet<Identifier> getTags(@NotNull T element);

    @NotNull
    RSet<State> getStates(@NotNull T element);

    /** The default style sheets of the document, applied to every element in this order. */
    @NotNull
    RList<DefaultStyleSheet> getDefaultStyleSheets();

    /** The style sheet of the element's hierarchy (the element and all below it), if any. */
    @Nullable
    StyleSheet getSubStyleSheet(@NotNull T element);

    /** The style sheet of the element alone, if any. */
    @Nullable
    ElementStyleSheet getElementStyleSheet(@NotNull T element);

    /** Hands the element a property value resolved from a rule. */
    void setProperty(@NotNull T element, @NotNull Identifier property, @NotNull Data value);

    /** Hands the element the default value of a property no rule assigns. */
    void setDefaultValue(@NotNull T element, @NotNull Identifier property, @NotNull Data value);

    /** The value the element shows for the property. */
    @NotNull
    <D extends Data> D getPropertyValue(@NotNull T element, @NotNull Property property);

    /** Whether the element is connected to the root. */
    boolean checkTreeConnection(@NotNull T element);

    /** Whether the element and its ancestors need to participate in styling. */
    boolean isPathRelevant(@NotNull T element);
}
