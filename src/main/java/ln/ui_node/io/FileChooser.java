package ln.ui_node.io;

import java.util.Arrays;
import java.util.List;

import ln.base_data.Data;
import ln.base_data.Translatable;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DisplayDataFormatContextManager;
import ln.base_data.text.Text;
import ln.base_data.uri.FileURI;
import ln.base_locale.BaseLocaleManager;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public interface FileChooser {
    ExtensionFilter DEFAULT_EXTENSION_FILTER = new ExtensionFilter(
            UIText.DE("Alle Dateien"),
            "*.*"
    );

    /**
     * Opens a file chooser for opening a file.
     *
     * @param window the owner to use. Must not be {@code null}.
     * @param name a textual description of the file chooser use-case. Must not be {@code null}
     * @param extensionFilter a set of extensions to filter for. May be empty.
     * @return the target as a {@link FileURI}.
     */
    @NotNull
    FileURI open(@NotNull UIWindow window, @NotNull Data name, @NotNull ExtensionFilter... extensionFilter);

    /**
     * Opens a file chooser for saving a file.
     *
     * @param window the owner to use. Must not be {@code null}.
     * @param name a textual description of the file chooser use-case. Must not be {@code null}
     * @param extensionFilter a set of extensions to filter for. May be empty.
     * @return the target as a {@link FileURI}.
     */
    @NotNull
    FileURI save(@NotNull UIWindow window, @NotNull Data name, @NotNull ExtensionFilter... extensionFilter);

    final class ExtensionFilter implements Translatable {
        private final UIText description;
        private final List<String> extensions;

        public ExtensionFilter(@NotNull UIText description, @NotNull String... extensions) {
            this.description = description;
            this.extensions = Arrays.asList(extensions.clone());
        }

        public UIText getDescription() {
            return description;
        }

        @NotNull
        public List<String> getExtensions() {
            return extensions;
        }

        @NotNull
        @Override
        public Text toData() {
            return toData(BaseLocaleManager.getDataFormatContext());
        }

        @NotNull
        @Override
        public Text toData(@NotNull DataFormatContext context) {
            return description.translate(DisplayDataFormatContextManager.getDisplayDataFormatContext(context));
        }

        @Override
        public String toString() {
            return toData().stringValue();
        }
    }

}
