/*
 * Builds the popup's content: a vertical pane with one hyperlink per history item that matches the
 * filter text. A hidden "no results" label sits first and becomes visible when nothing matches.
 * Clicking a link hides the popup and writes the item into the selection property. The filter-text
 * and item-list listeners rebuild the links and are active only between attach and detach.
 */
package jvm.ui_node.uinode.fx.control.popup;

import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Supplier;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Text;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.UILabel;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Inhalt des Historien-UIPopup
 *
 * @param <T> T
 */
class HistoryPopupContent<T extends Data<T>> {
    /**
     * Minimum and preferred widths applied to every hyperlink in rebuildLinks.
     */
    private static final double MIN_LINK_WIDTH = 100;
    private static final double PREF_LINK_WIDTH = 150;

    private final NotNullProperty<Text> filterText;
    private final NotNullProperty<T> selection;
    private final W_ObservableList<T> items;
    /**
     * Supplied rather than passed directly, because the popup is created after this content. It is
     * read only when a link is clicked.
     */
    private final Supplier<HistoryPopup<T>> popupProvider;
    /**
     * Holds the matches from the last applyFilter call, in list order. It is the only source
     * rebuildLinks reads.
     */
    private final Collection<T> filteredResults = new ArrayList<>();

    private final ValueChangeListener<Text> filterListener;
    private final ListChangeListener<T> itemsListener;

    private final UILabel emptyLabel;
    private final UIVerticalPane container;

    HistoryPopupContent(
            @NotNull NotNullProperty<Text> filterText,
            @NotNull NotNullProperty<T> selection,
            @NotNull W_ObservableList<T> items,
            @NotNull Supplier<HistoryPopup<T>> popupProvider
    ) {
        this.container = UINodeService.get().getNodeFactory().newVerticalPane(null);
        this.emptyLabel = UILabel.create((UIText.DE("Keine Ergebnisse")));

        this.filterText = filterText;
        this.selection = selection;
        this.items = items;
        this.popupProvider = popupProvider;
        // The empty label is set unmanaged. rebuildLinks then only switches its visibility.
        this.emptyLabel.propManaged().set(false);
        this.filterListener = (prop, oldV, newV) -> {
            applyFilter(newV);
            rebuildLinks();
        };
        this.itemsListener = (list, change, index, confirmed, oldV, newV) -> {
            // A list change re-filters against Text.NIL, not against the field's current text.
            if (change.happened()) {
                applyFilter(Text.NIL);
                rebuildLinks();
            }
        };
    }

    @NotNull UIVerticalPane getContainer() {
        return container;
    }

    /**
     * No initial build happens here. The pane stays empty until the filter text or the item list
     * first changes.
     */
    void attach() {
        this.filterText.addChangeListener(filterListener);
        this.items.addChangeListener(itemsListener);
    }

    void detach() {
        this.filterText.removeChangeListener(filterListener);
        this.items.removeChangeListener(itemsListener);
    }

    private void rebuildLinks() {
        // Every rebuild clears the pane and re-adds the empty label first, followed by one link
        // per match.
        container.propContainerChildren().clear();
        container.add(emptyLabel);

        if (filteredResults.isEmpty()) {
            emptyLabel.propVisible().set(true);
        } else {
            emptyLabel.propVisible().set(false);

            filteredResults.forEach(item -> {
                UIHyperlink uiLink = UIHyperlink.create(item, (e) -> {
                    // The popup is hidden first. Setting the selection then changes the field's
                    // value, and in FXHistoryField that moves the item into the history, which
                    // fires itemsListener and rebuilds these links.
                    popupProvider.get().hide();
                    selection.set(item);
                });
                uiLink.addTag(TagIdentifiers.TAG_INNER);
                uiLink.propMinWidth().set(MIN_LINK_WIDTH);
                uiLink.propPrefWidth().set(PREF_LINK_WIDTH);
                container.add(uiLink);
            });
        }
    }

    private void applyFilter(@NotNull Text filter) {
        filteredResults.clear();
        // A case-insensitive substring match on each item's toString. For example, the filter "ab"
        // keeps "Abc" and "xAB" but not "a b".
        items.filter(item -> item.toString().toLowerCase().contains(filter.stringValue().toLowerCase())).forEach(filteredResults::add);
    }
}
