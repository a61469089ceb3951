// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.i18n;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;
import ln.base_data.text.UnicodeData;

import org.jetbrains.annotations.NotNull;

/**
 * Shared base of {@link UIText} and {@link UIName}: a German text (translated through the context's dictionary) or a
 * global one (the same in every language), with parameters such as {@code %1} that are replaced by data written for
 * the context.
 */
public abstract class AbstractUIText<T extends AbstractUIText<T, U>, U extends UnicodeData<U>> implements Data<T>, UIUnicodeData<U> {
    private final String template;
    private final boolean german;
    private final Map<String, Data<?>> params;

    AbstractUIText(@NotNull String template, boolean german, @NotNull Map<String, Data<?>> params) {
        this.template = template;
        this.german = german;
        this.params = new LinkedHashMap<>(params);
    }

    /** The string data of this kind for a translated string. */
    @NotNull
    abstract U unicode(@NotNull String translated);

    @Override
    public @NotNull U translate(@NotNull DataFormatContext context) {
        String result = german ? context.translateDE(template) : template;
        for (Map.Entry<String, Data<?>> param : params.entrySet()) {
            result = result.replace(param.getKey(), UIUnicodeData.textOf(param.getValue(), context));
        }
        return unicode(result);
    }

    @Override
    public boolean isNIL() {
        return template.isEmpty();
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return Text.valueOf(translate(context).stringValue());
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && template.equals(((AbstractUIText<?, ?>) o).template)
                && german == ((AbstractUIText<?, ?>) o).german && params.equals(((AbstractUIText<?, ?>) o).params);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(template, german, params);
    }

    @Override
    public String toString() {
        return template;
    }
}
