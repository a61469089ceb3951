/*
 * Extends a property key with a second key for styling, so "font" yields "property_font" and
 * "styleProperty_font".
 */
package ln.ui_node._impl.property;

public class StylableKeyHolder extends PropertyKeyHolder {

    static final String stylePrefix = "styleProperty_";
    private final String styleKey;

    /**
     * The super call builds the property key and this constructor adds the style key.
     */
    StylableKeyHolder(String name) {
        super(name);
        styleKey = stylePrefix + name;
    }

    public final String getStyleKey() {
        return styleKey;
    }
}
