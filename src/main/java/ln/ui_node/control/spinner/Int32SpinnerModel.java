/*
 * Steps an Int32 value by one, up or down. While hasMinMaxValue is true, stepping past either
 * bound wraps to the other bound. The bound properties are read on every call, so changes made
 * through the prop accessors take effect at once. The default value is the minimum, and the item
 * list is only the min/max pair, hence the unaware width type.
 */
package ln.ui_node.control.spinner;

import com.lucanet.base.collection.list.IList;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_data.num.Int32;

public class Int32SpinnerModel implements SpinnerModel<Int32>
{

    /**
     * Starts false, so the no-argument constructor steps without limits. The 0 and 100 defaults
     * below still feed getDefaultValue and getItemList.
     */
    private final W_ObservableBoolean hasMinMaxValue = W_ObservableBoolean.of(false);
    private final IntProperty minValue = new SimpleIntProperty(0);
    private final IntProperty maxValue = new SimpleIntProperty(100);

    public Int32SpinnerModel()
    {

    }

    public Int32SpinnerModel(int min, int max)
    {
        // The check that max exceeds min runs only with assertions enabled.
        assert max > min : "Maximum must not be smaller than minimum.";
        this.hasMinMaxValue.set(true);
        this.minValue.set(min);
        this.maxValue.set(max);
    }

    @Override
    public Int32 next(Int32 current)
    {
        // Uses >= so out-of-range values wrap too. With min 0 and max 10, both next(10) and
        // next(12) give 0.
        if (hasMinMaxValue.isTrue() && current.intValue() >= maxValue.get()) {
            return Int32.valueOf(minValue.get());
        } else {
            return current.add(Int32.valueOf(1));
        }
    }

    @Override
    public Int32 previous(Int32 current)
    {
        if (hasMinMaxValue.isTrue() && current.intValue() <= minValue.get()) {
            return Int32.valueOf(maxValue.get());
        } else {
            return current.add(Int32.valueOf(-1));
        }
    }

    @Override
    public Int32 getDefaultValue()
    {
        return minValue.getValueAsObject();
    }

    @Override
    public IList<Int32> getItemList()
    {
        // Only the two bounds, not every value between them.
        return IList.of(minValue.getValueAsObject(), maxValue.getValueAsObject());
    }

    @Override
    public WidthType getWidthType()
    {
        return WidthType.LIST_VALUES_UNAWARE;
    }

    public W_ObservableBoolean propHasMinMaxValue()
    {
        return hasMinMaxValue;
    }

    public IntProperty propMinValue()
    {
        return minValue;
    }

    public IntProperty propMaxValue()
    {
        return maxValue;
    }
}
