// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import ln.base_data.Data;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/** A number; numbers of a kind are ordered by value. */
public interface NumericData<T extends NumericData<T>> extends Data<T>, Comparable<T> {

    /** The type of a kind of numbers, which knows its zero. */
    interface Type<T extends NumericData<T>> extends DataType<T> {
        @NotNull
        T zero();
    }

    @Override
    @NotNull
    Type<T> getDataType();

    double doubleValue();

    /** The value with its fraction cut off. */
    default int intValue() {
        return (int) doubleValue();
    }
}
