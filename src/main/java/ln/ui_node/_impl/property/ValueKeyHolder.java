/*
 * Turns a bare name into a value key by prefixing it, so "tooltip" becomes "value_tooltip", with
 * no property key.
 */
package ln.ui_node._impl.property;

public final class ValueKeyHolder implements KeyHolder {

    private static final String valuePrefix = "value_";

    private final String valueKey;

    /**
     * The key is computed once here and never changes afterwards.
     */
    ValueKeyHolder(String name) {
        this.valueKey = valuePrefix + name;
    }

    public final String getValueKey() {
        return valueKey;
    }
}
