// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.int32;

import ln.base_binding.AbstractProperty;
import ln.base_data.num.Int32;

/** The base of int properties. */
public abstract class AbstractIntProperty extends AbstractProperty<Int32> implements IntProperty {
    protected AbstractIntProperty(int initialValue) {
        super(Int32.valueOf(initialValue));
    }

    @Override
    protected Int32 checkValue(Int32 value) {
        return value == null ? Int32.NIL : value;
    }
}
