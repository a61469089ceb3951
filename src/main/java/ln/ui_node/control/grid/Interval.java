package ln.ui_node.control.grid;

import org.jetbrains.annotations.NotNull;

final public class Interval
{
        /**
         * A singleton for an empty {@link Interval}.
         */
        public static final Interval EMPTY = new Interval();

        private final boolean nonEmpty;
        private final int start;
        private final int end;

        /**
         * Bounds of -1 mark emptiness, matching the check in the two-argument constructor.
         */
        private Interval() {
            nonEmpty = false;
            start    = -1;
            end      = -1;
        }

        public Interval(int value) {
            this(value, value);
        }

        /**
         * Start must not exceed end, though the assert runs only with assertions enabled. A -1 in
         * either bound makes the interval empty, so size() returns 0.
         */
        public Interval(int start, int end) {
            assert start <= end : "it is not allowed to create an interval with a start value (" + start + ") " +
                                  "greater than the end value (" + end + ")."
            ;

            nonEmpty = start != -1 && end != -1;
            this.start = start;
            this.end   = end;
        }

        @Override
        public String toString() {
            return "Interval ["+(nonEmpty ? start + " -> " + end : "empty")+"]";
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public boolean contains(int value) {
            return start <= value && value <= end;
        }

        public boolean contains(@NotNull final Interval interval) {
            return start <= interval.getStart() && interval.getEnd() <= end;
        }

        /**
         * @return <code>true</code> if any value of this {@link Interval} was set
         */
        public boolean hasContent() {
            return nonEmpty;
        }

        public int size() {
            // Both bounds are inclusive, so 3 -> 5 has size 3.
            return nonEmpty ? end - start + 1 : 0;
        }

        /**
         * Merge this {@link Interval} with the given one by taking the min. start and max. end from
         * both of them.
         *
         * @param interval of which the min. and max. value is taken
         * @return a new {@link Interval} instance covering this {@link Interval} and the given one
         */
        public Interval merge(final Interval interval) {
            // An empty side is ignored. Otherwise the result also spans any gap, e.g. 2 -> 4
            // merged with 7 -> 9 gives 2 -> 9.
            if (!nonEmpty) return new Interval(interval.start, interval.end);
            if (!interval.nonEmpty) return new Interval(start, end);
            final int min = Math.min(start, interval.start);
            final int max = Math.max(end, interval.end);
            return new Interval(min, max);
        }
}
