/*
 * Operations a text input control skin offers: setting the text, highlight, highlighted-text and
 * prompt-text paints, toggling the caret display, and deleting a character.
 */
package jvm.ui_node.fx.widgets.skin;

import ln.base_data.other.Bool;
import ln.ui_data.Paint;

public interface LNTextInputControlSkin {
    void setTextFill(Paint paint);
    void setHighlightFill(Paint paint);
    void setHighlightTextFill(Paint paint);
    void setPromptTextFill(Paint paint);
    void setDisplayCaret(Bool displayCaret);

    void deleteChar(boolean previous);
}
