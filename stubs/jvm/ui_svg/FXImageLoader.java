// Stand-in for the maker's jvm.ui_svg library: only the members this project calls.
package jvm.ui_svg;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javafx.scene.image.WritableImage;

import ln.base_data.other.Image;
import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

/** Turns image data into JavaFX images, keeping the most recently used ones. */
public final class FXImageLoader {
    private static final FXImageLoader INSTANCE = new FXImageLoader();
    private static final int KEPT = 256;

    private final Map<Image, javafx.scene.image.Image> loaded = new LinkedHashMap<>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Image, javafx.scene.image.Image> eldest) {
            return size() > KEPT;
        }
    };

    private FXImageLoader() {
    }

    @NotNull
    public static FXImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the JavaFX image of the data to {@code onLoaded}, together with the data. Data that cannot be decoded
     * (e.g. NIL) gives a transparent placeholder of the icon size.
     */
    public void load(@NotNull Image image, @NotNull BiConsumer<Image, javafx.scene.image.Image> onLoaded) {
        javafx.scene.image.Image fxImage;
        synchronized (loaded) {
            fxImage = loaded.computeIfAbsent(image, FXImageLoader::decode);
        }
        onLoaded.accept(image, fxImage);
    }

    @NotNull
    private static javafx.scene.image.Image decode(@NotNull Image image) {
        javafx.scene.image.Image fxImage = new javafx.scene.image.Image(new ByteArrayInputStream(image.getBinary().toByteArray()));
        return fxImage.isError() ? new WritableImage(Symbol.SIZE, Symbol.SIZE) : fxImage;
    }
}
