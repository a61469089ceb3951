// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import javax.imageio.ImageIO;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A picture: encoded image bytes (e.g. PNG), or the icon a {@link Symbol} names. This stand-in has no icon files, so
 * an icon's bytes are a transparent PNG of the icon's size.
 */
public final class Image implements Data<Image> {
    public static final Image NIL = new Image(null, null);
    private static final DataType<Image> TYPE = new BasicDataType<>("Image", 50, () -> NIL, null);

    private final @Nullable Symbol symbol;
    private final @Nullable Binary binary;

    private Image(@Nullable Symbol symbol, @Nullable Binary binary) {
        this.symbol = symbol;
        this.binary = binary;
    }

    /** The icon the symbol names; NIL for {@link Symbol#NIL}. */
    @NotNull
    public static Image valueOf(@NotNull Symbol symbol) {
        return symbol.isNIL() ? NIL : new Image(symbol, null);
    }

    /** The image encoded in the bytes (a format {@link ImageIO} or JavaFX reads, e.g. PNG). */
    @NotNull
    public static Image valueOf(@NotNull Binary encoded) {
        return new Image(null, encoded);
    }

    /** The encoded image (PNG for icons); empty for NIL. */
    @NotNull
    public Binary getBinary() {
        if (binary != null) {
            return binary;
        }
        if (symbol == null) {
            return Binary.valueOf(new byte[0]);
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(Symbol.SIZE, Symbol.SIZE, BufferedImage.TYPE_INT_ARGB), "png", png);
            return Binary.valueOf(png.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("cannot write PNG", e);
        }
    }

    /** The height in pixels; 0 for NIL or bytes that are no readable image. */
    public double getHeight() {
        if (symbol != null) {
            return Symbol.SIZE;
        }
        if (binary == null) {
            return 0;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(binary.toByteArray()));
            return image == null ? 0 : image.getHeight();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public boolean isNIL() {
        return symbol == null && binary == null;
    }

    @Override
    public @NotNull DataType<Image> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image i && Objects.equals(symbol, i.symbol) && Objects.equals(binary, i.binary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(symbol, binary);
    }

    @Override
    public String toString() {
        return isNIL() ? "Image.NIL" : symbol != null ? "Image[" + symbol + "]" : "Image[" + binary + "]";
    }
}
