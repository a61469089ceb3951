/*
 * Editable input-field content, generic over a Data type. Its value is synchronized with the
 * cell's property, and every typed character is passed into the field.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.other.Bool;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.control.UIInputField;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public class InputFieldGridCellContent<D extends Data<D>> implements KeyCharCapableGridCellContent<NullsafeProperty<D>>
{
    private final UIInputField<D> inputField;

    /**
     * Wraps a plain data type in a UserDefinedDataType and then builds the field through the other
     * constructor.
     */
    public InputFieldGridCellContent(@NotNull final DataType<D> dataType)
    {
        this(UserDefinedDataType.valueOf(dataType));
    }
    public InputFieldGridCellContent(@NotNull final UserDefinedDataType<D> dataType)
    {
        // The field starts with the type's NIL value until a property is bound.
        inputField = UIInputField.create(dataType.NIL(), dataType);
        inputField.getStyleOrganizer().addTag(TagIdentifiers.TAG_IN_CELL);
        // The identifier joins the base type's encoder id with this object's hash code, so
        // separate instances of one type usually get different identifiers.
        inputField.setIdentifier(Identifier.valueOf("INPUT_"+dataType.getBaseDataType().getEncoderID()+"_"+hashCode()));
        inputField.setPrefColumnCount(0);
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return inputField;
    }

    @Override
    public void bindContent(@NotNull final NullsafeProperty<D> property)
    {
        inputField.propValue().synchronizeWith(property);
    }

    @Override
    public void unbindContent(@NotNull final NullsafeProperty<D> property, final Bool commit)
    {
        // Synchronization is dropped whatever the commit flag says.
        inputField.propValue().unsynchronize();
    }

    @Override
    public boolean handleCharacter(final char character)
    {
        // Every character is handed to the field, so this method returns true for any input.
        inputField.setCharacter(character);
        return true;
    }
}
