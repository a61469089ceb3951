// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.time.point;

import java.time.Instant;
import java.time.ZoneOffset;

import ln.base_data.time.period.Time;

import org.jetbrains.annotations.NotNull;

/** A point in time, in coordinated universal time. */
public final class UTC {
    private final Instant instant;

    private UTC(Instant instant) {
        this.instant = instant;
    }

    @NotNull
    public static UTC now() {
        return new UTC(Instant.now());
    }

    /** The time since midnight (UTC) of this point's day, in whole seconds. */
    @NotNull
    public Time getTimeOfDay() {
        int second = instant.atZone(ZoneOffset.UTC).toLocalTime().toSecondOfDay();
        return Time.valueOf(second / 3600, second / 60 % 60, second % 60);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UTC u && instant.equals(u.instant);
    }

    @Override
    public int hashCode() {
        return instant.hashCode();
    }

    @Override
    public String toString() {
        return instant.toString();
    }
}
