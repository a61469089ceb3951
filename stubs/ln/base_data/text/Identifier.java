// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_encode.DecodingException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The name by which code finds something, e.g. a node or a style property. */
public final class Identifier extends AbstractUnicodeData<Identifier> {
    public static final Identifier NIL = new Identifier("");
    public static final Type TYPE = new Type();

    private Identifier(String value) {
        super(value);
    }

    /** The identifier; null or "" is NIL. */
    @NotNull
    public static Identifier valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new Identifier(value);
    }

    /** The identifier with the same characters as the given string data. */
    @NotNull
    public static Identifier valueOf(@NotNull UnicodeData<?> value) {
        return value instanceof Identifier identifier ? identifier : valueOf(value.stringValue());
    }

    /** The identifier with the suffix appended. */
    @NotNull
    public Identifier concat(@NotNull String suffix) {
        return valueOf(stringValue() + suffix);
    }

    /** Its characters, as {@link Type#decode(String)} reads them. */
    @NotNull
    public String encode() {
        return stringValue();
    }

    @Override
    public @NotNull Type getDataType() {
        return TYPE;
    }

    /** The type of identifiers; also reads them back from their {@link #encode() encoded} form. */
    public static final class Type extends BasicDataType<Identifier> {
        private Type() {
            super("Identifier", 6, () -> NIL, (text, context) -> valueOf(text));
        }

        @NotNull
        public Identifier decode(@Nullable String encoded) throws DecodingException {
            if (encoded == null) {
                throw new DecodingException("no encoded identifier");
            }
            return valueOf(encoded);
        }
    }
}
