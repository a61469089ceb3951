// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;
import ln.base_data.DataType;
import ln.base_encode.DecodingException;

import org.jetbrains.annotations.NotNull;

/**
 * Horizontal or vertical. Only the constants exist, so equal ones are the same.
 */
public final class Orientation extends AbstractData<Orientation> {
    public static final Orientation NIL = new Orientation("NIL");
    public static final Orientation HORIZONTAL = new Orientation("HORIZONTAL");
    public static final Orientation VERTICAL = new Orientation("VERTICAL");
    public static final Type TYPE = new Type();

    private final String name;

    private Orientation(String name) {
        this.name = name;
    }

    public boolean isHorizontal() {
        return this == HORIZONTAL;
    }

    /** Its name, as {@code TYPE.decode} reads it. */
    @NotNull
    public String encode() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public @NotNull Type getDataType() {
        return TYPE;
    }

    /** The data type of orientations: reads them back from their {@link #encode() encoded} names. */
    public static final class Type implements DataType<Orientation> {
        private Type() {
        }

        @Override
        public @NotNull Orientation NIL() {
            return NIL;
        }

        @Override
        public int getEncoderID() {
            return 1108;
        }

        @NotNull
        public Orientation decode(@NotNull String encoded) throws DecodingException {
            for (Orientation o : new Orientation[]{NIL, HORIZONTAL, VERTICAL}) {
                if (o.name.equals(encoded)) {
                    return o;
                }
            }
            throw new DecodingException("no orientation: " + encoded);
        }
    }
}
