/*
 * Skins a password field. It converts the program's Paint values into JavaFX paints for the text,
 * highlight, highlight text and prompt fills, and it masks input with one asterisk per character.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.skin.TextFieldSkin;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Bool;
import ln.ui_data.Paint;

public class LNPasswordFieldSkin extends TextFieldSkin
    implements LNTextInputControlSkin {

    public LNPasswordFieldSkin(PasswordField field) {
        super(field);
    }

    @Override
    public void setTextFill(
        Paint paint) {
        super.setTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setHighlightFill(
        Paint paint) {
        super.setHighlightFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setHighlightTextFill(
        Paint paint) {
        super.setHighlightTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setPromptTextFill(
        Paint paint) {
        super.setPromptTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setDisplayCaret(
        Bool displayCaret) {
        TextField passwordField =
            getSkinnable();

        // Replaces the field's whole inline style with a single -fx-display-caret rule built from
        // the string form of displayCaret, so any inline style set earlier is lost.
        passwordField.setStyle(
            "-fx-display-caret: " + displayCaret + ";");
    }

    @Override
    protected String maskText(String txt) {
        // The mask always matches the input length: "abc" becomes "***", and an empty string stays
        // empty.
        int n = txt.length();
        StringBuilder passwordBuilder = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            passwordBuilder.append("*");
        }
        return passwordBuilder.toString();
    }
}
