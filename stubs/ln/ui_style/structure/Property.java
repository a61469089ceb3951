// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.structure;

import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.i18n.UIName;
import ln.base_data.text.Identifier;
import ln.expression.Type;

import org.jetbrains.annotations.NotNull;

/**
 * A style property: its values have a {@link Type}; an element gets its initial value where no rule assigns one.
 */
public final class Property extends StructureElement {
    private final Type<?, ?> type;
    private final Data initialValue;

    private Property(Identifier identifier, UIName name, Type<?, ?> type, Data initialValue) {
        super(identifier, name);
        this.type = type;
        this.initialValue = initialValue;
    }

    @NotNull
    public static <D extends Data, T extends DataType<D>> Property createProperty(@NotNull Identifier identifier,
            @NotNull UIName name, @NotNull Type<D, T> type, @NotNull D initialValue) {
        return new Property(identifier, name, type, type.cast(initialValue));
    }

    @NotNull
    public Type<?, ?> getType() {
        return type;
    }

    @NotNull
    public Data getInitialValue() {
        return initialValue;
    }
}
