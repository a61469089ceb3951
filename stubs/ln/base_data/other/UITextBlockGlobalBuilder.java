// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import java.util.ArrayList;
import java.util.List;

import ln.base_data.Data;
import ln.base_data.i18n.UITextBlock;
import ln.base_data.text.TextBlock;

import org.jetbrains.annotations.NotNull;

/** Builds a {@link UITextBlock} part by part and line by line; each part keeps its own translation. */
public final class UITextBlockGlobalBuilder {
    private static final TextBlock LINE_BREAK = TextBlock.valueOf("\n");

    private final List<Data<?>> parts = new ArrayList<>();

    private UITextBlockGlobalBuilder() {
    }

    @NotNull
    public static UITextBlockGlobalBuilder create(@NotNull Data<?> first) {
        return new UITextBlockGlobalBuilder().append(first);
    }

    @NotNull
    public UITextBlockGlobalBuilder append(@NotNull Data<?> part) {
        if (!part.isNIL()) {
            parts.add(part);
        }
        return this;
    }

    @NotNull
    public UITextBlockGlobalBuilder appendLine() {
        parts.add(LINE_BREAK);
        return this;
    }

    @NotNull
    public UITextBlock toUITextBlock() {
        return UITextBlock.of(parts);
    }
}
