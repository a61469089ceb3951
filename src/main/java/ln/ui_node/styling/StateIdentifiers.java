/*
 * Holds named state identifiers as shared constants, so styling code can refer to a state by field
 * instead of repeating its text.
 */
package ln.ui_node.styling;

import ln.base_data.text.Identifier;

public final class StateIdentifiers {
    
    /**
     * Each constant is built by Identifier.valueOf once, when the class is initialized. Opposite
     * states such as collapsed and expanded are separate identifiers, and nothing here links them.
     */
    public static final Identifier STATE_ARMED = Identifier.valueOf("armed");
    public static final Identifier STATE_COLLAPSED = Identifier.valueOf("collapsed");
    public static final Identifier STATE_DETERMINATE = Identifier.valueOf("determinate");
    public static final Identifier STATE_DISABLED = Identifier.valueOf("disabled");
    public static final Identifier STATE_EMPTY = Identifier.valueOf("empty");
    public static final Identifier STATE_EXPANDED = Identifier.valueOf("expanded");
    public static final Identifier STATE_FOCUSED = Identifier.valueOf("focused");
    public static final Identifier STATE_FROZEN = Identifier.valueOf("frozen");
    public static final Identifier STATE_HOVERED = Identifier.valueOf("hovered");
    public static final Identifier STATE_IMMUTABLE = Identifier.valueOf("immutable");
    public static final Identifier STATE_INDETERMINATE = Identifier.valueOf("indeterminate");
    public static final Identifier STATE_INVALID = Identifier.valueOf("invalid");
    public static final Identifier STATE_NO_TEXT = Identifier.valueOf("noText");
    public static final Identifier STATE_LEAD_SELECTED = Identifier.valueOf("leadSelected");
    public static final Identifier STATE_PRESSED = Identifier.valueOf("pressed");
    public static final Identifier STATE_SELECTED = Identifier.valueOf("selected");
    public static final Identifier STATE_SHOWING = Identifier.valueOf("showing");

    /**
     * The private constructor blocks instantiation from outside, and throwing AssertionError also
     * stops reflective calls from creating an instance.
     */
    private StateIdentifiers() {
        throw new AssertionError();
    }

}
