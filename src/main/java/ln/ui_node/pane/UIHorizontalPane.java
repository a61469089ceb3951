/*
 * Declares a pane laid out through HorizontalPaneLayout, with spacing, alignment and fill-height
 * properties that styles can set, plus chainable add methods that inject children into the
 * container list and return the same pane. A child's grow flag is stored on the child itself.
 */
package ln.ui_node.pane;

import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.Map;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.HorizontalPaneLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public interface UIHorizontalPane extends UIPane, UIContainer<UINode> {
    /**
     * Identifiers for binary file import, export and delete actions, each an Identifier key paired
     * with a German display text.
     */
    ActionIdentifier BINARY_IO_IMPORT = new ActionIdentifier(
            Identifier.valueOf("binaryIoImport"),
            UIText.DE("Binary: Datei importieren")
    );
    ActionIdentifier BINARY_IO_EXPORT = new ActionIdentifier(
            Identifier.valueOf("binaryIoExport"),
            UIText.DE("Binary: Datei exportieren")
    );
    ActionIdentifier BINARY_IO_DELETE = new ActionIdentifier(
            Identifier.valueOf("binaryIoDelete"),
            UIText.DE("Binary: Datei löschen")
    );

    /**
     * Creates an empty instance of {@link UIHorizontalPane}.
     */
    @NotNull
    public static UIHorizontalPane create() {
        return UINodeService.get().getNodeFactory().newHorizontalPane(null);
    }

    /**
     * Creates an empty instance of {@link UIHorizontalPane} that is pre-tagged with {@link TagIdentifiers#TAG_INNER}.
     */
    @NotNull
    public static UIHorizontalPane createInner() {
        // The tag is added to the style organizer right after creation, before the pane is
        // returned to any caller.
        UIHorizontalPane pane = create();
        pane.getStyleOrganizer().addTag(TagIdentifiers.TAG_INNER);
        return pane;
    }

    /**
     * Static because the grow flag is written into the child's layout properties store rather than
     * held by the pane.
     */
    public static void setHGrow(@NotNull UINode node, boolean grow) {
        HorizontalPaneLayout.setHGrow(node.getLayoutPropertiesStore(), grow);
    }

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operations) {
        // Keeps the UIPane style operations and then adds spacing, alignment and fill height,
        // overwriting any entry with the same key.
        UIPane.super.registerStyleOperations(operations);
        operations.put(StyleIdentifiers.STYLE_PROPERTY_SPACING, data -> propSpacing().set((Spacing) data));
        // The style value is an Alignment and is converted with LayoutAlignment.toLayoutAlignment
        // before it is set, since propAlign holds a LayoutAlignment.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT,
                data -> propAlign().set(LayoutAlignment.toLayoutAlignment((Alignment) data))
        );
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT, data -> propFillHeight().set((Bool) data));
    }

    @NotNull
    ObjectProperty<LayoutAlignment> propAlign();

    @NotNull
    NotNullProperty<Spacing> propSpacing();

    @NotNull
    W_ObservableBoolean propFillHeight();


    @NotNull
    default UIHorizontalPane add(@NotNull UINode childNode) {
        propContainerChildren().inject(childNode);
        return this;
    }

    @NotNull
    default UIHorizontalPane addAll(@NotNull UINode... childNodes) {
        propContainerChildren().inject(childNodes);
        return this;
    }

    @NotNull
    default UIHorizontalPane addAll(@NotNull ObjectIterable<? extends UINode> childNodes) {
        propContainerChildren().injectAll(childNodes);
        return this;
    }
}
