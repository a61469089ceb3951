/*
 * Contract a spinner uses to step values and to size itself from getItemList as directed by
 * getWidthType.
 */
package ln.ui_node.control.spinner;

import com.lucanet.base.collection.list.IList;

import ln.base_data.Data;

public interface SpinnerModel<T extends Data>
{

    T next(T current);

    T previous(T current);

    T getDefaultValue();

    IList<T> getItemList();

    WidthType getWidthType();


    /**
     * LIST_VALUES_AWARE is returned by the list-backed model. LIST_VALUES_UNAWARE is returned by
     * the integer model, whose list holds only its bounds.
     */
    enum WidthType
    {
        LIST_VALUES_AWARE,
        LIST_VALUES_UNAWARE
    }
}
