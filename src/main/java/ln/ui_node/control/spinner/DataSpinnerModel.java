/*
 * Steps through a fixed, non-empty list of data values, wrapping around at both ends. The list
 * comes from either constructor and is returned as is by getItemList, and the LIST_VALUES_AWARE
 * width type tells callers to size by those values.
 */
package ln.ui_node.control.spinner;

import com.lucanet.base.collection.list.IList;

import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

public class DataSpinnerModel<T extends Data> implements SpinnerModel<T>
{

    private final IList<T> items;

    @SafeVarargs
    public DataSpinnerModel(@NotNull T... datas)
    {
        // The list is built from the varargs; the emptiness check after it runs only when Java
        // assertions are enabled.
        items = IList.of(datas);
        assert !items.isEmpty() : "List must not be empty.";
    }

    public DataSpinnerModel(@NotNull IList<T> lst)
    {
        items = lst;
        assert !items.isEmpty() : "List must not be empty.";
    }

    @Override
    public T next(T current)
    {
        // A value not in the list falls back to the first item. The last item wraps to the first:
        // with [A, B, C], next(C) has index 2, which is not below 2, so it gives A.
        int idx = this.items.indexOf(current);

        if (idx < this.items.size() - 1 && this.items.contains(current)) {
            return this.items.get(idx + 1);
        }

        return this.items.first();
    }

    @Override
    public T previous(T current)
    {
        int idx = this.items.indexOf(current);

        // Unlike next, an unknown value goes to the first item, not the last. Index 0 wraps to the
        // last: with [A, B, C], previous(A) gives C.
        if (!this.items.contains(current)) {
            return this.items.first();
        } else if (idx <= 0) {
            return this.items.last();
        }

        return this.items.get(idx - 1);
    }

    @Override
    public T getDefaultValue()
    {
        return items.first();
    }

    @Override
    public IList<T> getItemList()
    {
        return this.items;
    }

    @Override
    public WidthType getWidthType()
    {
        return WidthType.LIST_VALUES_AWARE;
    }
}
