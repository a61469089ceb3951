/*
 * Turns a bare name into a property lookup key by prefixing it, so "minWidth" becomes
 * "property_minWidth".
 */
package ln.ui_node._impl.property;

public class PropertyKeyHolder implements KeyHolder {

    private static final String propertyPrefix = "property_";

    private final String propertyKey;

    /**
     * The key is computed once here and never changes afterwards.
     */
    PropertyKeyHolder(String name) {
        propertyKey = propertyPrefix + name;
    }

    public final String getPropertyKey() {
        return propertyKey;
    }
}
