// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import java.util.Objects;

import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;
import ln.base_data.constraints.NumericDataConstraint;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.num.NumericData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A base data type, optionally narrowed by a constraint. {@link #accept(Data)} turns any data (typed text, say) into
 * a value of the base type, or into NIL when it does not fit; it is rejected when accepting would change it
 * ({@link #isAcceptGoingToChange(Data)}).
 */
@SuppressWarnings("rawtypes")
public final class UserDefinedDataType<T extends Data> implements DataType<T> {
    private final DataType<T> base;
    private final @Nullable NumericDataConstraint constraint;

    private UserDefinedDataType(DataType<T> base, @Nullable NumericDataConstraint constraint) {
        this.base = base;
        this.constraint = constraint;
    }

    @NotNull
    public static <T extends Data> UserDefinedDataType<T> valueOf(@NotNull DataType<T> base) {
        return base instanceof UserDefinedDataType<T> defined ? defined : new UserDefinedDataType<>(base, null);
    }

    /** The numeric base type limited by the constraint. */
    @NotNull
    public static <T extends Data> UserDefinedDataType<T> valueOf(@NotNull DataType<T> base, @NotNull NumericDataConstraint constraint) {
        return new UserDefinedDataType<>(base.getBaseDataType(), constraint);
    }

    /** A user-defined type always has a base type to check values with, so it is never NIL. */
    public boolean isNIL() {
        return false;
    }

    @Override
    public @NotNull T NIL() {
        return base.NIL();
    }

    @Override
    public int getEncoderID() {
        return base.getEncoderID();
    }

    @Override
    public @NotNull DataType<T> getBaseDataType() {
        return base;
    }

    /** The data as a value of the base type if it fits the constraint; NIL otherwise. */
    @NotNull
    public T accept(@NotNull Data<?> data) {
        T value = base.convert(data);
        return constraint == null || value.isNIL() || constraint.isValid((NumericData<?>) value) ? value : NIL();
    }

    /** Whether {@link #accept(Data)} gives something other than the data itself: the data is not a valid value. */
    public boolean isAcceptGoingToChange(@NotNull Data<?> data) {
        return !accept(data).equals(data);
    }

    /** Parses the text as the base type does, rejecting values outside the constraint. */
    @Override
    public @NotNull T parse(@NotNull String text, @NotNull DataFormatContext context) throws InvalidDataException {
        T value = base.parse(text, context);
        if (isAcceptGoingToChange(value)) {
            throw InvalidDataException.illegalArguments("out of range: " + text);
        }
        return value;
    }

    @Override
    public @NotNull T convert(@NotNull Data<?> data) {
        return accept(data);
    }

    /** The value as text for the context, as its base type writes it. */
    @NotNull
    public String format(@NotNull T value, @NotNull DataFormatContext context) {
        return value.format(context).stringValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserDefinedDataType<?> t && base.equals(t.base) && Objects.equals(constraint, t.constraint);
    }

    @Override
    public int hashCode() {
        return base.hashCode() * 31 + Objects.hashCode(constraint);
    }

    @Override
    public String toString() {
        return constraint == null ? base.toString() : base + " (constrained)";
    }
}
