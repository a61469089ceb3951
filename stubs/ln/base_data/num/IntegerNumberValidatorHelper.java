// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

/** Checks whole numbers against a rule. */
public interface IntegerNumberValidatorHelper {

    boolean isValid(long value);

    /** Valid are the numbers between a minimum and a maximum, each included or not. */
    final class Range implements IntegerNumberValidatorHelper {
        private final long min;
        private final boolean minIncluded;
        private final long max;
        private final boolean maxIncluded;

        public Range(long min, boolean minIncluded, long max, boolean maxIncluded) {
            this.min = min;
            this.minIncluded = minIncluded;
            this.max = max;
            this.maxIncluded = maxIncluded;
        }

        @Override
        public boolean isValid(long value) {
            return (minIncluded ? value >= min : value > min) && (maxIncluded ? value <= max : value < max);
        }
    }
}
