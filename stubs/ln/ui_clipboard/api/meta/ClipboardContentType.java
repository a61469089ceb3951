// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.api.meta;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A kind of clipboard content, known by its MIME types. */
public final class ClipboardContentType {
    private final IList<String> mimeTypes;

    private ClipboardContentType(@NotNull IList<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    @NotNull
    public IList<String> getMimeTypes() {
        return mimeTypes;
    }

    public static final class Builder {
        private String name = "";
        private final List<String> mimeTypes = new ArrayList<>();

        @NotNull
        public Builder setName(@NotNull String name) {
            this.name = name;
            return this;
        }

        @NotNull
        public Builder addMimeType(@NotNull String mimeType) {
            mimeTypes.add(mimeType);
            return this;
        }

        /** @throws IllegalStateException when no MIME type was added */
        @NotNull
        public ClipboardContentType build() {
            if (mimeTypes.isEmpty()) {
                throw new IllegalStateException("clipboard content type " + name + " needs a MIME type");
            }
            return new ClipboardContentType(IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(mimeTypes)));
        }
    }
}
