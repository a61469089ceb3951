// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.time.period;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ln.base_data.BasicDataType;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/** A span of time in whole seconds, e.g. a time of day since midnight; written as H:mm:ss. */
public final class Time implements Data<Time> {
    private static final Pattern TEXT = Pattern.compile("(\\d+):([0-5]\\d)(?::([0-5]\\d))?");

    public static final Time NIL = new Time(-1);
    public static final Time ZERO = new Time(0);
    public static final DataType<Time> TYPE = new BasicDataType<>("Time", 31, () -> NIL, (text, context) -> {
        Matcher m = TEXT.matcher(text.strip());
        if (!m.matches()) {
            throw InvalidDataException.illegalArguments("not a time (H:mm or H:mm:ss): " + text);
        }
        return valueOf(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
    });

    private final long seconds;

    private Time(long seconds) {
        this.seconds = seconds;
    }

    /** The span of the hours, minutes and seconds; minutes and seconds from 0 to 59. */
    @NotNull
    public static Time valueOf(int hours, int minutes, int seconds) {
        if (hours < 0 || minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
            throw new IllegalArgumentException("not a time: " + hours + ":" + minutes + ":" + seconds);
        }
        return new Time(hours * 3600L + minutes * 60L + seconds);
    }

    public int getHours() {
        return (int) (seconds / 3600);
    }

    public int getMinutes() {
        return (int) (seconds / 60 % 60);
    }

    public int getSeconds() {
        return (int) (seconds % 60);
    }

    @Override
    public boolean isNIL() {
        return seconds < 0;
    }

    @Override
    public @NotNull DataType<Time> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return isNIL() ? Text.NIL : Text.valueOf(toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Time t && seconds == t.seconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds);
    }

    @Override
    public String toString() {
        return isNIL() ? "NIL" : String.format("%d:%02d:%02d", getHours(), getMinutes(), getSeconds());
    }
}
