// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The clipboard the application shares with the rest of the desktop. */
public interface Clipboard {
    /** Replaces the clipboard's content with the text. */
    void putText(@NotNull String text);

    /** The text on the clipboard, or null when it holds none. */
    @Nullable
    String getText();
}
