/*
 * A JavaFX text field that edits a value of a user-defined data type and keeps that value and the
 * shown text in step. Each text change is checked by the validity binding against the data type.
 * Valid text is parsed with dataType.accept into the value, either on every keystroke or on commit
 * when focus is lost. A change to the value made from elsewhere rewrites the text through
 * updateText. While attached to a surface, a popover behavior hears onValid or onInvalid as the
 * text and focus change, so attach and detach must come in pairs.
 */
package jvm.ui_node.uinode.fx.control.input;

import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.control.Skin;
import javafx.scene.control.TextField;

import jvm.ui_node.fx.widgets.skin.LNTextFieldSkin;
import jvm.ui_node.uinode.fx.binding.DataToFormattedStringObservable;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXTextInputControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Text;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.Action;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.popover.InputFieldPopoverBehavior;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The generic type is the data being edited; the text field's own String text is only its
 * editable, formatted form.
 */
public class FXInputField<T extends Data<T>> extends TextField implements FXTextInputControl<Text>, UIInputField<T> {

    private FXToolbox toolbox;

    private final FXStyleOrganizer<FXInputField> styleOrganizer;

    private final UserDefinedDataType<T> dataType;

    private final NotNullProperty<T> value;

    private final InvalidStateBinding displayedTextValidity;

    private final RList<Action> actionList;

    /**
     * Null means no popover; every caller reads it fresh and checks for null before use.
     */
    private final ObjectProperty<InputFieldPopoverBehavior> popoverBehavior = new SimpleObjectProperty<InputFieldPopoverBehavior>(null) {};

    /**
     * Starts false; each change re-runs validation of the current text (see the constructor), so
     * toggling it can flip the validity of text that has not changed.
     */
    private final W_ObservableBoolean nilValueValid = W_ObservableBoolean.of(false);

    private final NotNullProperty<UIText> promptText = new SimpleNotNullProperty<>(UIText.NIL);

    /**
     * Mirrors the raw text as a Text on every edit, valid or not, unlike the value, which only
     * takes parsed, valid input.
     */
    private final NotNullProperty<Text> displayedText = new SimpleNotNullProperty<>(Text.NIL);

    /**
     * When false, typed text reaches the value only through commitText, which runs on focus loss
     * or a UI context change.
     */
    private final W_ObservableBoolean committingEveryKeystroke = W_ObservableBoolean.of(false);

    /**
     * Added to the text property only between onAttachToSurface and onDetachFromSurface.
     */
    private final ChangeListener<String> textChangeListener = new PopoverListener();

    /**
     * Raised by TextListener around its own value.set, so ValueListener does not call updateText,
     * which would rewrite the text and move the caret to the end mid-typing.
     */
    private Boolean updatingValue = false;

    public FXInputField(@Nullable UINodeOwner owner, @NotNull UserDefinedDataType<T> dataType) {
        FXControl.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_INPUT_FIELD);

        this.dataType = dataType;
        // The value starts as the data type's NIL, never null.
        value = new SimpleNotNullProperty<>(dataType.NIL());
        displayedTextValidity = new InvalidStateBinding(this, this.nilValueValid, new SimpleNotNull<>(this.dataType));
        actionList = InputActions.createActions(this);

        focusedProperty().addListener(new FocusListener());
        textProperty().addListener(new TextListener());
        this.value.addChangeListener(new ValueListener());
        // Re-validates because the validity depends on this flag as well as on the text.
        nilValueValid.addChangeListener((observable, oldValue, newValue) -> displayedTextValidity.validate(getText()));

        // Sets the validity flag for the initial text before any listener has fired.
        displayedTextValidity.validate(getText());

        setFocusTraversable(true);

        setOnMouseEntered(event -> getScene().setCursor(Cursor.TEXT));
        setOnMouseExited(event -> getScene().setCursor(Cursor.DEFAULT));
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TEXT_16;
    }

    @NotNull
    @Override
    public String toString() {
        return "FXInputField " + StyleableUINode.getStylingSetup(this);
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
    public StyleOrganizer<FXInputField> getStyleOrganizer() {
        return styleOrganizer;
    }

    @NotNull
    @Override
    public List<UINode.ValueRow> getSpecificValuesForInspection() {
        List<UINode.ValueRow> list = new ArrayList<>();
        list.add(new UINode.ValueRow("propText", propValue()));
        return list;
    }

    /**
     * If the shown text is valid, the value is treated as the source and re-formatted; if not, the
     * user's text is kept, re-checked, and committed only if it now passes, and commitText then
     * re-formats it as well.
     */
    @Override
    public void onUIContextChanged() {
        if (displayedTextValidity.isTrue()) {
          updateText();
        } else {
            displayedTextValidity.validate(getText());
            if (displayedTextValidity.isTrue()) {
                commitText();
            }
        }
    }

    @NotNull
    @Override
    public NotNullProperty<T> propValue() {
        return value;
    }

    @NotNull
    @Override
    public NotNullProperty<Text> getDisplayedText() {
        return displayedText;
    }

    @NotNull
    @Override
    public R_ObservableBoolean getIsDisplayedTextValid() {
        return displayedTextValidity;
    }

    @NotNull
    @Override
    public NotNullProperty<UIText> propPromptText() {
        return promptText;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propIsCommittingEveryKeystroke() {
        return committingEveryKeystroke;
    }

    @NotNull
    @Override
    public UserDefinedDataType<T> getDataType() {
        return dataType;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propIsNILValueValid() {
        return nilValueValid;
    }

    /** The skin the maker's style sheet gave this control: the text input actions and the styling need it. */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new LNTextFieldSkin(this);
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // The JavaFX prompt text follows the promptText property in formatted form until detach
        // unbinds it.
        this.promptTextProperty().bind(new DataToFormattedStringObservable<>(this, promptText));
        // JavaFX notifies listeners in the order they were added, so this one runs after the
        // TextListener from the constructor and reads the validity it has just computed.
        this.textProperty().addListener(textChangeListener);
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
        this.promptTextProperty().unbind();
        this.textProperty().removeListener(textChangeListener);
    }

    @Override
    public double getDefaultMaxWidth() {
        // Passed as a double, so in practice the field can grow to any width its parent gives it.
        return Integer.MAX_VALUE;
    }

    @NotNull
    @Override
    public RList<Action> actionList() {
        return actionList;
    }

    @Override
    public void setCharacter(char ch) {
        // Replaces the whole text with the one character, which runs TextListener like any other
        // edit.
        this.textProperty().set(Character.toString(ch));
        this.positionCaret(this.textProperty().get().length());
    }

    @Override
    public ObjectProperty<InputFieldPopoverBehavior> propPopoverBehavior() {
        return popoverBehavior;
    }

    private class FocusListener implements ChangeListener<Boolean> {
        @Override
        public void changed(javafx.beans.value.ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            InputFieldPopoverBehavior popoverBehavior = propPopoverBehavior().get();
            if (newValue) {
                // The caret moves to the end first, then everything is selected, so the next
                // keystroke replaces the whole content.
                positionCaret(getLength());
                selectAll();

                if(displayedTextValidity.isFalse() && popoverBehavior != null) {
                    popoverBehavior.onInvalid(FXInputField.this);
                }

            } else {
                // After commitText the text always comes from the value, so invalid input is
                // dropped and the popover is always told onValid.
                commitText();

                if(popoverBehavior != null) {
                    popoverBehavior.onValid(FXInputField.this);
                }
            }
        }
    }

    private class TextListener implements ChangeListener<String> {
        @Override
        public void changed(javafx.beans.value.ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // The unparsed text and its validity are updated before any commit, so both still
            // follow invalid input.
            displayedText.set(textOf(newValue));
            displayedTextValidity.validate(newValue);
            if (committingEveryKeystroke.isTrue() && displayedTextValidity.isTrue()) {
                updatingValue = true;
                // For example, with keystroke commit on, each valid prefix typed becomes the value
                // in turn, while an invalid prefix leaves the last valid value in place.
                value.set(dataType.accept(textOf(getText())));
                updatingValue = false;
            }
        }
    }

    private class ValueListener implements ValueChangeListener<T> {
        @Override
        public void changed(ObservableValue<T> observable, T oldValue,
                T newValue) {
            // Skips the rewrite when the text already formats to the new value or when this field
            // set the value itself, which keeps the caret where the user is typing.
            if(!formatValue(newValue).equals(getText()) && !updatingValue) {
                updateText();
            }
        }
    }

    private class PopoverListener implements ChangeListener<String> {
        @Override
        public void changed(javafx.beans.value.ObservableValue<? extends String> observable,
                String oldValue, String newValue) {
            InputFieldPopoverBehavior popoverBehavior = FXInputField.this.propPopoverBehavior().get();
            if(popoverBehavior == null) {
                return;
            }

            // Reads the validity TextListener set for this same text change.
            if (displayedTextValidity.isFalse()) {
                popoverBehavior.onInvalid(FXInputField.this);
            } else {
                popoverBehavior.onValid(FXInputField.this);
            }
        }
    }

    /**
     * setText runs TextListener again, which re-validates and, with keystroke commit on, sets the
     * value from the formatted text under the updatingValue guard.
     */
    void updateText() {
        setText(formatValue(value.get()));
        this.positionCaret(this.getText().length());
    }

    private String formatValue(@NotNull T value) {
        // Formats by converting the value to Text through Text.TYPE and taking its string.
        return Text.TYPE.convert(value).stringValue();
    }

    private @NotNull Text textOf(String text) {
        return Text.valueOf(text);
    }

    /**
     * Parses only valid text; either way the text is then rebuilt from the value, so text that
     * fails leaves the value unchanged and is replaced by the formatted current value.
     */
    void commitText() {
        if (displayedTextValidity.isTrue()) {
            value.set(dataType.accept(textOf(getText())));
        }
        updateText();
    }
}
