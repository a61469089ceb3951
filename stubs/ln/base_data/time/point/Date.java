// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.time.point;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Objects;

import ln.base_data.BasicDataType;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A calendar day, written and read in the context's date format. */
public final class Date implements Data<Date> {
    public static final Date NIL = new Date(null);
    private static final DataType<Date> TYPE = new BasicDataType<>("Date", 30, () -> NIL, (text, context) -> {
        try {
            return new Date(LocalDate.parse(text.strip(), context.getDateFormat().getFormatter()));
        } catch (DateTimeException e) {
            throw InvalidDataException.illegalArguments("not a date: " + text);
        }
    });

    private final @Nullable LocalDate date;

    private Date(@Nullable LocalDate date) {
        this.date = date;
    }

    /** The day; month and day count from 1. */
    @NotNull
    public static Date valueOf(int year, int month, int day) {
        return new Date(LocalDate.of(year, month, day));
    }

    public int getYear() {
        return day().getYear();
    }

    public int getMonth() {
        return day().getMonthValue();
    }

    public int getDay() {
        return day().getDayOfMonth();
    }

    private LocalDate day() {
        if (date == null) {
            throw new IllegalStateException("Date.NIL has no day");
        }
        return date;
    }

    @Override
    public boolean isNIL() {
        return date == null;
    }

    @Override
    public @NotNull DataType<Date> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return date == null ? Text.NIL : Text.valueOf(date.format(context.getDateFormat().getFormatter()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Date d && Objects.equals(date, d.date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }

    @Override
    public String toString() {
        return date == null ? "NIL" : date.toString();
    }
}
