/*
 * A JavaFX password field whose Password property is the only store for what is typed. While
 * attached to a surface, the field's String text is bound both ways to that property through
 * PasswordWrapper: typed text is wrapped in a VarChar and converted to a Password, and a Password
 * is shown through its stringValue. The displayed text is the value itself, so there is no
 * validity check or separate commit step. onAttachToSurface and onDetachFromSurface add and remove
 * the prompt binding, the text binding and the focus listener together, so they must come in
 * pairs.
 */
package jvm.ui_node.uinode.fx.control.input;

import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.control.PasswordField;
import javafx.scene.control.Skin;

import jvm.ui_node.fx.widgets.skin.LNPasswordFieldSkin;
import jvm.ui_node.uinode.fx.binding.DataToFormattedStringObservable;
import jvm.ui_node.uinode.fx.binding.FXNotNullConverterPropertyWrapper;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXTextInputControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.text.Password;
import ln.base_data.text.VarChar;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIPasswordField;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.Action;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXPasswordField extends PasswordField implements FXTextInputControl<Password>, UIPasswordField {

    private final FXStyleOrganizer<FXPasswordField> styleOrganizer;

    private FXToolbox toolbox;

    private final NotNullProperty<Password> value = new SimpleNotNullProperty<>(Password.NIL);

    private final NotNullProperty<UIText> promptText = new SimpleNotNullProperty<>(UIText.NIL);

    /**
     * Adapts the Password property to the String text property for the two-way binding; it is
     * given Password.NIL along with the property.
     */
    private final PasswordWrapper textBridge = new PasswordWrapper(value);

    private final RList<Action> actionList;

    /**
     * Registered only while attached; on focus gain it moves the caret to the end and then selects
     * all, so typing replaces the whole password.
     */
    private final ChangeListener<? super Boolean> focusListener = (observable, oldValue, newValue) -> {
        if (newValue) {
            positionCaret(getLength());
            selectAll();
        }
    };

    public FXPasswordField(@Nullable UINodeOwner owner) {
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_PASSWORD_FIELD);
        actionList = InputActions.createActions(this);

        FXControl.installDefaults(this, owner);

        setFocusTraversable(true);

        setOnMouseEntered(event -> getScene().setCursor(Cursor.TEXT));
        setOnMouseExited(event -> getScene().setCursor(Cursor.DEFAULT));
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.PASSWORD;
    }

    @NotNull
    @Override
    public StyleOrganizer<FXPasswordField> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Nullable
    @Override
    public UIToolbox getToolbox() {
        return toolbox;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @NotNull
    @Override
    public NotNullProperty<Password> propValue() {
        return value;
    }

    /**
     * Returns the same property as propValue, so while attached each keystroke changes the value
     * directly.
     */
    @NotNull
    @Override
    public ObservableNotNull<Password> getDisplayedText() {
        return value;
    }

    @NotNull
    @Override
    public NotNullProperty<UIText> propPromptText() {
        return promptText;
    }

    /** The skin the maker's style sheet gave this control: the text input actions and the styling need it. */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new LNPasswordFieldSkin(this);
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        promptTextProperty().bind(new DataToFormattedStringObservable<>(this, promptText));
        // bindBidirectional first copies the bridge's current value into the text, so on attach
        // the field shows the stored password.
        textProperty().bindBidirectional(textBridge);
        focusedProperty().addListener(focusListener);
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
        promptTextProperty().unbind();
        // After this, edits to the text no longer reach the value, and changes to the value no
        // longer reach the text.
        textProperty().unbindBidirectional(textBridge);
        focusedProperty().removeListener(focusListener);
    }

    @NotNull
    @Override
    public RList<Action> actionList() {
        return actionList;
    }

    @Override
    public double getDefaultMaxWidth() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void setCharacter(char ch) {
        // While bound, this replaces the stored password with the single character.
        this.textProperty().set(Character.toString(ch));
        this.positionCaret(this.textProperty().get().length());
    }

    @NotNull
    @Override
    public List<UINode.ValueRow> getSpecificValuesForInspection() {
        List<UINode.ValueRow> list = new ArrayList<>();
        list.add(new UINode.ValueRow("propChoosenValue", propValue()));
        return list;
    }

    private static final class PasswordWrapper extends FXNotNullConverterPropertyWrapper<Password, String> {

        PasswordWrapper(@NotNull NotNullProperty<Password> base) {
            super(base, Password.NIL);
        }

        @Override
        protected void updateNotNullAPIProperty(@NotNull NotNullProperty<Password> propPassword,
                                                @NotNull String newValue) {
            // Each new text is wrapped in a VarChar and converted through Password.TYPE before it
            // is stored.
            propPassword.set(Password.TYPE.convert(VarChar.valueOf(newValue)));
        }

        @Override
        protected String toTarget(@NotNull Password value) {
            // Turns the stored Password back into the String the field displays.
            return value.stringValue();
        }
    }
}
