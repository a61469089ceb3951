/*
 * Category whose title lives in a non-null property seeded from the constructor argument; its
 * string form is that title formatted with the shared data format context.
 */
package ln.ui_node.report;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_locale.BaseLocaleManager;

import org.jetbrains.annotations.NotNull;

public final class DefaultCategory implements Category {

    private final NotNullProperty<UIText> title;

    public DefaultCategory(@NotNull UIText title) {
        // The property is created holding UIText.NIL, and the argument is then written through
        // set.
        this.title = new SimpleNotNullProperty<>(UIText.NIL);
        this.title.set(title);
    }

    @Override
    public String toString() {
        // Formats with the context BaseLocaleManager returns at call time, so the text follows the
        // current locale settings rather than those in effect at construction.
        return title.get().format(BaseLocaleManager.getDataFormatContext()).stringValue();
    }

    @Override
    public NotNullProperty<UIText> propTitle() {
        return title;
    }
}
