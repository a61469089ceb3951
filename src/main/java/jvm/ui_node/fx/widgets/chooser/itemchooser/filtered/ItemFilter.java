package jvm.ui_node.fx.widgets.chooser.itemchooser.filtered;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/**
 * Picks the items of a filtered item chooser whose displayed name contains the typed filter text, ignoring case.
 * An empty filter keeps all items; the order of the model is kept.
 */
final class ItemFilter<T> {

    private final FXFilteredItemChooser.ChooserValueModel<T> model;

    ItemFilter(@NotNull FXFilteredItemChooser.ChooserValueModel<T> model) {
        this.model = model;
    }

    @NotNull List<T> filter(@NotNull Text text, @NotNull DataFormatContext context) {
        String filter = text.isNIL() ? "" : text.stringValue().trim().toLowerCase(Locale.ROOT);
        List<T> result = new ArrayList<>();
        for (int i = 0; i < model.itemCount(); i++) {
            T item = model.itemAt(i);
            String name = model.uiNameOf(item).get().format(context).stringValue();
            if (filter.isEmpty() || name.toLowerCase(Locale.ROOT).contains(filter)) {
                result.add(item);
            }
        }
        return result;
    }
}
