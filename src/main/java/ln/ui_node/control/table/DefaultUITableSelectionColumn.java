/*
 * Value column whose cell values are picked from a list of selectable items, each rendered through
 * a text access and a graphic access. Reading and writing row values is handled by the
 * value-column superclass.
 */
package ln.ui_node.control.table;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.List;

import ln.base_binding.object.SimpleObject;
import ln.base_data.Data;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Text;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.TextAccess;

public class DefaultUITableSelectionColumn<E, T extends Data<T>> extends DefaultUITableValueColumn<E, T> implements UITableSelectionColumn<E, T>
{
    public DefaultUITableSelectionColumn(
            Data columnLabel,
            UserDefinedDataType<T> dataType,
            List<T> selectable,
            TableColumnValueAccess<E> valueAccess,
            TableColumnValueSetter<E, T> valueSetter)
    {
        // The default text access renders an item as the Text of String.valueOf(item). The default
        // graphic access returns null for every item.
        this(columnLabel, dataType, selectable,
             elem -> new SimpleObject<>(Text.valueOf(String.valueOf(elem))),
             elem -> null,
             valueAccess,
             valueSetter);
    }

    public DefaultUITableSelectionColumn(
            Data columnLabel,
            UserDefinedDataType<T> dataType,
            List<T> selectable,
            TextAccess<T> textAccess, GraphicAccess<T> graphicAccess,
            TableColumnValueAccess<E> valueAccess,
            TableColumnValueSetter<E, T> valueSetter
    )
    {
        super(columnLabel,  dataType, valueAccess, valueSetter);

        // The items field initializer runs after super(...) returns and before this line, so items
        // is already set here. It is filled once from selectable, so later changes to that List
        // are not reflected.
        selectable.forEach(items::inject);
        this.textAccess = textAccess;
        this.graphicAccess = graphicAccess;
    }

    @Override
    public W_ObservableList<T> getItems()
    {
        return items;
    }

    @Override
    public TextAccess<T> getTextAccess()
    {
        return textAccess;
    }

    @Override
    public GraphicAccess<T> getGraphicAccess()
    {
        return graphicAccess;
    }

    private final W_ObservableList<T> items = W_ObservableList.of();
    private final TextAccess<T> textAccess;
    private final GraphicAccess<T> graphicAccess;
}
