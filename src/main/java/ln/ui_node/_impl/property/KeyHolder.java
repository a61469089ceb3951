/*
 * Groups node property identifiers into three nested namespaces, Layout, General and Labeled, as
 * constants built once when each nested interface is initialized. Each constant is a holder whose
 * constructor prepends a fixed prefix to the given name to form its lookup keys. A
 * PropertyKeyHolder yields one property key, a StylableKeyHolder adds a style key, and a
 * ValueKeyHolder yields only a value key. Because the holder constructors are package-private,
 * only this package can create new keys.
 */
package ln.ui_node._impl.property;

/**
 * Acts as a common marker type for the three holder kinds and declares no methods.
 */
public interface KeyHolder {

    /**
     * Holds the layout, state and hierarchy keys; fields of an interface are implicitly public
     * static final.
     */
    interface Layout {

        /**
         * Plain property keys have no style key, so for example MIN_WIDTH resolves only to
         * "property_minWidth".
         */
        PropertyKeyHolder MIN_WIDTH = new PropertyKeyHolder("minWidth");
        PropertyKeyHolder MIN_HEIGHT = new PropertyKeyHolder("minHeight");
        PropertyKeyHolder PREF_WIDTH = new PropertyKeyHolder("prefWidth");
        PropertyKeyHolder PREF_HEIGHT = new PropertyKeyHolder("prefHeight");
        PropertyKeyHolder MAX_WIDTH = new PropertyKeyHolder("maxWidth");
        PropertyKeyHolder MAX_HEIGHT = new PropertyKeyHolder("maxHeight");
        PropertyKeyHolder LAYOUT_WIDTH = new PropertyKeyHolder("layoutWidth");
        PropertyKeyHolder LAYOUT_HEIGHT = new PropertyKeyHolder("layoutHeight");
        PropertyKeyHolder ENABLED_POLICY = new PropertyKeyHolder("enabledPolicy");


        /**
         * These keys cover enablement, window and parent links, focus, visibility and management
         * state, and are also plain property keys.
         */
        PropertyKeyHolder ENABLE = new PropertyKeyHolder("enable");
        PropertyKeyHolder ENABLED = new PropertyKeyHolder("enabled");
        PropertyKeyHolder UI_WINDOW = new PropertyKeyHolder("uiWindow");
        PropertyKeyHolder UI_PARENT = new PropertyKeyHolder("uiParent");
        PropertyKeyHolder FOCUSED = new PropertyKeyHolder("focused");
        PropertyKeyHolder FOCUS_TRAVERSABLE = new PropertyKeyHolder("focusTraversable");
        PropertyKeyHolder FOCUS_CYCLE_ROOT = new PropertyKeyHolder("focusCycleRoot");
        PropertyKeyHolder VISIBLE = new PropertyKeyHolder("visible");
        PropertyKeyHolder MANAGED = new PropertyKeyHolder("managed");

        /**
         * Value keys use the "value_" prefix, so LAYOUT_MARGIN becomes "value_layoutMargin" and
         * cannot collide with the "property_margin" key of General.MARGIN.
         */
        ValueKeyHolder TOOLTIP = new ValueKeyHolder("tooltip");
        ValueKeyHolder LAYOUT_MARGIN = new ValueKeyHolder("layoutMargin");
        ValueKeyHolder LAYOUT_BORDER = new ValueKeyHolder("layoutBorder");
        ValueKeyHolder LAYOUT_PADDING = new ValueKeyHolder("layoutPadding");

    }

    /**
     * Holds keys shared by nodes in general.
     */
    interface General {

        /**
         * Stylable keys expose two strings, for example ALIGNMENT gives "property_alignment" and
         * "styleProperty_alignment".
         */
        StylableKeyHolder ALIGNMENT = new StylableKeyHolder("alignment");
        StylableKeyHolder BACKGROUND = new StylableKeyHolder("background");
        StylableKeyHolder OVERLAY_BACKGROUND = new StylableKeyHolder("overlayBackground");
        StylableKeyHolder BORDER = new StylableKeyHolder("border");
        StylableKeyHolder MARGIN = new StylableKeyHolder("margin");
        StylableKeyHolder PADDING = new StylableKeyHolder("padding");
        StylableKeyHolder SHAPE = new StylableKeyHolder("shape");

        StylableKeyHolder CURSOR = new StylableKeyHolder("cursor");
        StylableKeyHolder OPACITY = new StylableKeyHolder("opacity");

        /**
         * These keys get no style counterpart.
         */
        PropertyKeyHolder ACTION_PROXY = new PropertyKeyHolder("actionProxy");
        PropertyKeyHolder PATH_RELEVANT = new PropertyKeyHolder("pathRelevant");
        PropertyKeyHolder INTERNAL = new PropertyKeyHolder("internal");
        PropertyKeyHolder POPOVER = new PropertyKeyHolder("popover");
    }

    /**
     * Holds text and font keys; every one is stylable.
     */
    interface Labeled {

        StylableKeyHolder CONTENT_DISPLAY = new StylableKeyHolder("contentDisplay");
        StylableKeyHolder FONT = new StylableKeyHolder("font");
        StylableKeyHolder FONT_SIZE = new StylableKeyHolder("fontSize");
        StylableKeyHolder FONT_FAMILY = new StylableKeyHolder("fontFamily");
        StylableKeyHolder FONT_STYLE = new StylableKeyHolder("fontStyle");
        StylableKeyHolder FONT_WEIGHT = new StylableKeyHolder("fontWeight");
        StylableKeyHolder UNDERLINE = new StylableKeyHolder("underline");
        StylableKeyHolder WRAP_TEXT = new StylableKeyHolder("wrapText");
        StylableKeyHolder TEXT_ALIGNMENT = new StylableKeyHolder("textAlignment");
        StylableKeyHolder TEXT_FILL = new StylableKeyHolder("textFill");
        StylableKeyHolder LABEL_PADDING = new StylableKeyHolder("labelPadding");

        /**
         * Caret and highlight keys follow the same two-key scheme, for example DISPLAY_CARET gives
         * "styleProperty_displayCaret".
         */
        StylableKeyHolder DISPLAY_CARET = new StylableKeyHolder("displayCaret");
        StylableKeyHolder HIGHLIGHT_FILL = new StylableKeyHolder("highlightFill");
        StylableKeyHolder HIGHLIGHT_TEXT_FILL = new StylableKeyHolder("highlightTextFill");
        StylableKeyHolder PROMPT_TEXT_FILL = new StylableKeyHolder("promptTextFill");
    }
}
