/*
 * Edits a typed Data value as text in a text area. Text changes are validated against the data
 * type and, if commit-on-keystroke is on, converted straight into the value, while focus loss and
 * the commit action convert the whole text. A value change is run back through the data type and
 * then written into the text. The valueUpdating and textUpdating flags keep these two directions
 * from feeding each other while one of them is in progress. Attaching to a surface installs the
 * control and toolbox and binds the prompt text, and detaching undoes each step.
 */
package jvm.ui_node.uinode.fx.control.input;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Skin;
import javafx.scene.control.TextArea;

import jvm.ui_node.fx.widgets.skin.LNTextAreaSkin;
import jvm.ui_node.uinode.fx.binding.DataToFormattedStringObservable;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXTextInputControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.TextBlock;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.UIInputArea;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.NonConsumingAbstractAction;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXInputArea extends TextArea
        implements FXTextInputControl<TextBlock>, UIInputArea {


    private final FXStyleOrganizer<FXInputArea> styleOrganizer;
    private final NotNullProperty<UserDefinedDataType> dataType;
    /**
     * Whether the NIL value is valid is fed into the validator together with the data type.
     */
    private final W_ObservableBoolean isNilValueValid = W_ObservableBoolean.of(false);
    private final NotNullProperty<UIText> promptText = new SimpleNotNullProperty<>(UIText.NIL);
    private final NotNullProperty<TextBlock> displayedText = new SimpleNotNullProperty<>(TextBlock.NIL);
    private final NotNullProperty<Data<?>> value;
    private final RList<Action> actions;
    private final InvalidStateBinding validator;
    private final W_ObservableBoolean commitsEveryKeystroke = W_ObservableBoolean.of(false);
    private FXToolbox toolbox;
    /**
     * Set while a value change is written into the text, so the text listener does not commit that
     * text back into the value.
     */
    private boolean valueUpdating;
    /**
     * Set while typed text is committed on a keystroke, so the value listener does not rewrite the
     * text under the caret.
     */
    private boolean textUpdating;


    public FXInputArea(@Nullable UINodeOwner owner,
                       UserDefinedDataType userDefinedDataType) {
        FXControl.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_INPUT_AREA);
        dataType = new SimpleNotNullProperty<>(userDefinedDataType);
        // The value starts as the data type's NIL, so it is never null.
        value = new SimpleNotNullProperty<>(userDefinedDataType.NIL());
        // The validator is built from isNilValueValid and dataType, so it has to come after
        // dataType is created.
        validator = new InvalidStateBinding(this, isNilValueValid, dataType);
        actions = IList.of(new CommitAction(),
                           new CancelAction());
        textProperty().addListener(new TextChangeListener());
        focusedProperty().addListener(new FocusChangeListener());
        value.addChangeListener(new DataChangeListener());
        dataType.addChangeListener(new DataTypeChangeListener());
        setFocusTraversable(true);
        // Starting at one row, the text listener then grows the preferred row count to match the
        // number of lines.
        setPrefRowCount(1);
    }


    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.TEXTAREA_16;
    }


    @Override
    public double layoutPrefHeight(double prefWidth) {
        double prefHeight = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.PREF_HEIGHT, -1);
        // Both -1, meaning the property is not set, and Integer.MIN_VALUE fall back to the node's
        // own preferred height.
        if (prefHeight == -1 || prefHeight == Integer.MIN_VALUE) {
            return asNode().prefHeight(prefWidth);
        }
        return prefHeight;
    }


    @Nullable
    @Override
    public UIToolbox getToolbox() {
        return toolbox;
    }


    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // The toolbox is created on first request and then reused; getToolbox returns null until
        // then.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }


    @NotNull
    @Override
    public RList<Action> actionList() {
        return actions;
    }


    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }


    @NotNull
    @Override
    public ObservableNotNull<TextBlock> getDisplayedText() {
        return displayedText;
    }


    @NotNull
    @Override
    public NotNullProperty<Data<?>> propValue() {
        return value;
    }


    @NotNull
    @Override
    public NotNullProperty<UIText> propPromptText() {
        return promptText;
    }


    @NotNull
    @Override
    public NotNullProperty<UserDefinedDataType> propDataType() {
        return dataType;
    }


    @NotNull
    @Override
    public W_ObservableBoolean propIsNILValueValid() {
        return isNilValueValid;
    }


    @Override
    public void setCharacter(char c) {
        // The whole text is replaced by this one character and the caret moves after it; the text
        // listener then validates it like any typed input.
        textProperty().set(Character.toString(c));
        positionCaret(textProperty().get().length());
    }


    @NotNull
    @Override
    public W_ObservableBoolean propIsCommittingEveryKeystroke() {
        return commitsEveryKeystroke;
    }


    /** The skin the maker's style sheet gave this control: the text input actions and the styling need it. */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new LNTextAreaSkin(this);
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        promptTextProperty().bind(new DataToFormattedStringObservable<>(this, promptText));
    }


    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
        promptTextProperty().unbind();
    }


    private static String toText(@NotNull Data data) {
        // Any Data is first converted to a TextBlock and then turned into its string form.
        return TextBlock.TYPE.convert(data).stringValue();
    }


    @NotNull
    private static TextBlock toTextBlock(String s) {
        return TextBlock.valueOf(s);
    }


    private void refreshText(@NotNull NotNullProperty<Data<?>> value) {
        setText(toText(value.get()));
        // The caret goes after the new text; setting the text has already run the text listener,
        // which validates it.
        positionCaret(textProperty().get().length());
    }


    private void commitText() {
        // Invalid text leaves the value as it was; in both cases the text is then rebuilt from the
        // value, so an invalid edit reverts and a valid one shows in the form the data type
        // accepted.
        if (validator.isTrue()) {
            value.set(dataType.get().accept(toTextBlock(getText())));
        }
        refreshText(value);
    }

    //
    // ---------------------------------------- listeners ----------------------------------------
    //


    private class TextChangeListener implements ChangeListener<String> {


        @Override
        public void changed(ObservableValue<? extends String> observableValue, String s, String s2) {
            validator.validate(s2);
            if (validator.isTrue()) {
                // Committing here is skipped while a value change is being written into the text,
                // which would otherwise loop back into the value.
                if (commitsEveryKeystroke.isTrue() && !valueUpdating) {
                    textUpdating = true;
                    try {
                        value.set(dataType.get().accept(TextBlock.valueOf(s2)));
                    }
                    finally {
                        textUpdating = false;
                    }
                }
            }
            // With a positive limit, split keeps trailing empty parts and returns at most 20:
            // "a\nb\n" gives 3 rows, and 25 lines give 20.
            String[] split = s2.split("\n", 20);
            // 20 is a maximal number of divisions
            prefRowCountProperty().setValue(Math.max(1, split.length));
        }


    }


    private class FocusChangeListener implements ChangeListener<Boolean> {


        @Override
        public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
            if (newValue) {
                // On focus gain the caret moves to the end and all text is selected; on focus loss
                // the text is committed.
                positionCaret(getLength());
                selectAll();
            }
            else {
                commitText();
            }
        }


    }


    private class DataChangeListener implements ValueChangeListener<Data<?>> {


        @Override
        public void changed(@NotNull ln.base_binding.ObservableValue<Data<?>> observableValue, @NotNull Data<?> oldData, @NotNull Data<?> newData) {
            if (!textUpdating) {
                valueUpdating = true;
                try {
                    UserDefinedDataType dataType0 = dataType.get();
                    // When accepting the new data would change it, the accepted form is stored in
                    // its place; otherwise only the text is refreshed from the value.
                    if (dataType0.isAcceptGoingToChange(newData)) {
                        value.set(dataType0.accept(newData));
                    }
                    else {
                        //
                        // the value is already accepted by the data type,
                        // so only the shown text is updated:
                        //
                        refreshText(value);
                    }
                }
                finally {
                    valueUpdating = false;
                }
            }
        }


    }


    private class DataTypeChangeListener implements ValueChangeListener<UserDefinedDataType> {


        @Override
        public void changed(ln.base_binding.ObservableValue<UserDefinedDataType> observableValue, UserDefinedDataType oldDataType, UserDefinedDataType newDataType) {
            // Changing the data type runs the current value through the new type, but only if that
            // would change it.
            if (newDataType.isAcceptGoingToChange(value.get())) {
                value.set(newDataType.accept(value.get()));
            }
        }


    }

    //
    // ---------------------------------------- Actions ----------------------------------------
    //


    private class CommitAction extends NonConsumingAbstractAction {


        private CommitAction() {
            super(UIInputArea.INPUT_AREA_COMMIT);
        }


        @Override
        protected void doExecute(@NotNull ActionContext context) {
            commitText();
        }


    }


    private class CancelAction extends NonConsumingAbstractAction {


        CancelAction() {
            super(UIInputArea.INPUT_AREA_CANCEL);
        }


        @Override
        protected void doExecute(@NotNull ActionContext context) {
            // The text is restored from the last committed value before the edit is cancelled.
            refreshText(value);
            cancelEdit();
        }


    }


}
