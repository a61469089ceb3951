// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ln.base_data.BasicDataType;
import ln.base_data.InvalidDataException;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/**
 * Shared base of the numbers: holds the value as a double (exact for all of them), compares by class and value, and
 * formats and parses through a {@link DataFormatContext}'s decimal and grouping separators.
 */
public abstract class AbstractNumber<T extends AbstractNumber<T>> implements NumericData<T> {
    protected final double value;
    private final boolean nil;

    protected AbstractNumber(double value, boolean nil) {
        this.value = value;
        this.nil = nil;
    }

    @Override
    public final double doubleValue() {
        return value;
    }

    @Override
    public final boolean isNIL() {
        return nil;
    }

    /** At least this many digits after the decimal separator. */
    protected int minFractionDigits() {
        return 0;
    }

    /** At most this many digits after the decimal separator; 0 for whole numbers. */
    protected int maxFractionDigits() {
        return 0;
    }

    /** Whether thousands are grouped with the context's grouping separator. */
    protected boolean grouping() {
        return true;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        if (nil) {
            return Text.NIL;
        }
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator(context.getDecimalSeparator());
        symbols.setGroupingSeparator(context.getGroupingSeparator());
        symbols.setMinusSign('-');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setGroupingUsed(grouping());
        format.setMinimumFractionDigits(minFractionDigits());
        format.setMaximumFractionDigits(maxFractionDigits());
        return Text.valueOf(format.format(value));
    }

    /**
     * Reads a number written for the context: an optional sign, digits (grouped by threes with the grouping
     * separator, or not at all) and optionally the decimal separator with more digits. Anything else is rejected.
     */
    static double parse(@NotNull String text, @NotNull DataFormatContext context) throws InvalidDataException {
        String group = Pattern.quote(String.valueOf(context.getGroupingSeparator()));
        String decimal = Pattern.quote(String.valueOf(context.getDecimalSeparator()));
        Matcher m = Pattern.compile("([+-]?)(\\d{1,3}(?:" + group + "\\d{3})+|\\d+)(?:" + decimal + "(\\d+))?")
                .matcher(text.strip());
        if (!m.matches()) {
            throw InvalidDataException.illegalArguments("not a number: " + text);
        }
        String digits = m.group(2).replaceAll(group, "");
        return Double.parseDouble(m.group(1) + digits + (m.group(3) == null ? "" : "." + m.group(3)));
    }

    /** Reads a whole number in [min, max] written for the context. */
    static long parseWhole(@NotNull String text, @NotNull DataFormatContext context, long min, long max) throws InvalidDataException {
        double value = parse(text, context);
        if (value != Math.rint(value) || value < min || value > max) {
            throw InvalidDataException.illegalArguments("not a whole number from " + min + " to " + max + ": " + text);
        }
        return (long) value;
    }

    /** Orders by value; NIL comes first. */
    @Override
    public final int compareTo(@NotNull T other) {
        return nil || other.isNIL() ? Boolean.compare(!nil, !other.isNIL()) : Double.compare(value, other.doubleValue());
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && nil == ((AbstractNumber<?>) o).nil
                && Double.compare(value, ((AbstractNumber<?>) o).value) == 0 && sameFormat((AbstractNumber<?>) o);
    }

    private boolean sameFormat(AbstractNumber<?> o) {
        return minFractionDigits() == o.minFractionDigits() && maxFractionDigits() == o.maxFractionDigits()
                && grouping() == o.grouping();
    }

    @Override
    public final int hashCode() {
        return nil ? 0 : Double.hashCode(value);
    }

    @Override
    public String toString() {
        return nil ? "NIL" : maxFractionDigits() == 0 ? Long.toString((long) value) : Double.toString(value);
    }

    /** The type of a kind of numbers. */
    static final class NumberType<T extends AbstractNumber<T>> extends BasicDataType<T> implements NumericData.Type<T> {
        private final Supplier<T> zero;

        NumberType(@NotNull String name, int encoderID, @NotNull Supplier<T> nil, @NotNull Supplier<T> zero,
                   @NotNull Parser<T> parser) {
            super(name, encoderID, nil, parser);
            this.zero = zero;
        }

        @Override
        public @NotNull T zero() {
            return zero.get();
        }
    }
}
