// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.iterate;

/**
 * The double values an {@link ObjectIterable} was mapped to.
 */
public final class DoubleIterable {

    private final double[] values;

    DoubleIterable(double[] values) {
        this.values = values;
    }

    public double sum() {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * @return the greatest value, 0 if there is none
     */
    public double max() {
        if (values.length == 0) {
            return 0;
        }
        double max = values[0];
        for (double value : values) {
            max = Math.max(max, value);
        }
        return max;
    }
}
