/*
 * A JavaFX text area that keeps its content, prompt, row and column counts, wrapping and
 * editability in LN properties, and links them to the matching JavaFX properties only while
 * attached to a surface. onAttachToSurface creates the links and onDetachFromSurface removes them,
 * so the two calls are meant to come in pairs. The text is linked both ways through a
 * TextBlock/String converter, and the prompt and sizes are bound from the LN side. Wrapping is
 * pushed to JavaFX on each change rather than bound. Scroll position and scroll-bar visibility are
 * read from the LNTextAreaSkin and built lazily on first request.
 */
package jvm.ui_node.uinode.fx.control.input;

import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Skin;
import javafx.scene.control.TextArea;

import jvm.ui_node.fx.widgets.skin.LNTextAreaSkin;
import jvm.ui_node.uinode.fx.binding.DataToFormattedStringObservable;
import jvm.ui_node.uinode.fx.binding.FXNotNullConverterPropertyWrapper;
import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXTextInputControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.text.TextBlock;
import ln.base_data.text.VarChar;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UITextArea;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.Action;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTextArea extends TextArea implements FXTextInputControl<TextBlock>, UITextArea {

    private final FXStyleOrganizer<FXTextArea> styleOrganizer;

    private FXToolbox toolbox = null;

    private final RList<Action> actionList;

    /**
     * Starts as TextBlock.NIL and is also returned by getDisplayedText, so both accessors share
     * this one property.
     */
    private final NotNullProperty<TextBlock> value = new SimpleNotNullProperty<>(TextBlock.NIL);

    private final NotNullProperty<UIText> promptText = new SimpleNotNullProperty<>(UIText.NIL);

    private final IntProperty prefRowCount = new SimpleIntProperty(10);

    private final IntProperty prefColumnCount = new SimpleIntProperty(10);

    /**
     * Null until getVerticalScrollPosition first runs, then cached so later calls return the same
     * observable.
     */
    private ObservableDouble verticalScrollPosition;

    private R_ObservableBoolean verticalScrollBarVisibility;

    /**
     * Unlike the other flags, this one reaches JavaFX through its change callback, independent of
     * attach and detach.
     */
    private final W_ObservableBoolean wrapText = new WrapTextFlag();

    /**
     * Starts false, and the JavaFX editable property only follows it after attach.
     */
    private final W_ObservableBoolean editable = W_ObservableBoolean.of(false);

    private TextBlockWrapper textWrapper;

    public FXTextArea(@Nullable UINodeOwner owner) {
        FXControl.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_TEXT_AREA);
        actionList = InputActions.createActions(this);

        setFocusTraversable(true);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.TEXTAREA_16;
    }

    @NotNull
    @Override
    public StyleOrganizer<FXTextArea> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Nullable
    @Override
    public UIToolbox getToolbox() {
        return toolbox;
    }

    @NotNull
    @Override
    public RList<Action> actionList() {
        return actionList;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Built once on demand, so getToolbox returns null until the first call here.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public double getDefaultMaxWidth() {
        // Integer.MAX_VALUE as a double lets the control grow without a practical width limit.
        return Integer.MAX_VALUE;
    }

    @Override
    public double getDefaultMaxHeight() {
        return Integer.MAX_VALUE;
    }

    @NotNull
    @Override
    public NotNullProperty<TextBlock> getDisplayedText() {
        return value;
    }

    @NotNull
    @Override
    public ObservableDouble getVerticalScrollPosition() {
        // The assertion only runs with assertions enabled, so call this only once the skin exists.
        // The cast also requires the skin to be an LNTextAreaSkin; a replaced skin of another type
        // throws ClassCastException.
        assert getSkin() != null : "No Skin: To call the method is only allowed if the skin exists.";
        if (verticalScrollPosition == null) {
            verticalScrollPosition = PropertyBridge.asLNObservableDouble(((LNTextAreaSkin) getSkin()).propVerticalScrollPosition());
        }
        return verticalScrollPosition;
    }

    @NotNull
    @Override
    public R_ObservableBoolean getVerticalScrollBarVisibility() {
        assert getSkin() != null : "No Skin: At this time the skin doesn't exists, so it's not allowed to call the method";
        // Cached after the first call, like the scroll position.
        if (verticalScrollBarVisibility == null) {
            verticalScrollBarVisibility = PropertyBridge
                    .asLNObservableBoolean(((LNTextAreaSkin) getSkin()).propVerticalScrollBarVisibility());
        }
        return verticalScrollBarVisibility;
    }

    @NotNull
    @Override
    public NotNullProperty<TextBlock> propValue() {
        return value;
    }

    @NotNull
    @Override
    public NotNullProperty<UIText> propPromptText() {
        return promptText;
    }

    @NotNull
    @Override
    public IntProperty propPrefColumnCount() {
        return prefColumnCount;
    }

    @NotNull
    @Override
    public IntProperty propPrefRowCount() {
        return prefRowCount;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propWrapText() {
        return wrapText;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propEditable() {
        return editable;
    }

    /** The skin the maker's style sheet gave this control: the text input actions and the styling need it. */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new LNTextAreaSkin(this);
    }

    @Override
    public void onAttachToSurface() {
        // A fresh wrapper is created on each attach. bindBidirectional first copies the wrapper's
        // value into textProperty, so the LN value wins over any text already shown.
        textWrapper = new TextBlockWrapper(value);
        textProperty().bindBidirectional(textWrapper);
        // The prompt is formatted through this control, so changes to promptText update the JavaFX
        // prompt while attached.
        promptTextProperty().bind(new DataToFormattedStringObservable<>(this, promptText));
        PropertyBridge.syncFXWithLN(editableProperty(), editable);
        PropertyBridge.bindFXToLN(prefColumnCountProperty(), prefColumnCount);
        PropertyBridge.bindFXToLN(prefRowCountProperty(), prefRowCount);
        install();
        installToolbox();
    }

    @Override
    public void onDetachFromSurface() {
        // The null check lets a detach without a prior attach pass, and clearing the field leaves
        // the next attach to build a new wrapper.
        if (textWrapper != null) {
            textProperty().unbindBidirectional(textWrapper);
            textWrapper.uninstall();
            textWrapper = null;
        }
        promptTextProperty().unbind();
        PropertyBridge.unsyncFX(editableProperty());
        prefColumnCountProperty().unbind();
        prefRowCountProperty().unbind();
        uninstall();
        uninstallToolbox();
    }

    private final class WrapTextFlag extends W_ChangeAwareBoolean {

        private WrapTextFlag() {
            // Starting at false and then setting true produces a real change, so changed() runs
            // once and JavaFX wrapping begins switched on.
            super(false);
            set(true);
        }

        protected void changed(boolean oldValue, boolean newValue) {
            // Runs on every change, so the JavaFX wrap flag always mirrors this value.
            wrapTextProperty().set(newValue);
        }

    }

    @NotNull
    @Override
    public List<UINode.ValueRow> getSpecificValuesForInspection() {
        List<UINode.ValueRow> list = new ArrayList<>();
        // Only the value is listed for inspection, under the label "propChosenValue".
        list.add(new UINode.ValueRow("propChosenValue", propValue()));
        return list;
    }

    private static final class TextBlockWrapper extends FXNotNullConverterPropertyWrapper<TextBlock, String> {

        TextBlockWrapper(@NotNull NotNullProperty<TextBlock> base) {
            super(base, TextBlock.NIL);
        }

        @Override
        protected void updateNotNullAPIProperty(@NotNull NotNullProperty<TextBlock> propPassword, @NotNull String newValue) {
            // Text typed into the control arrives here and goes String to VarChar to TextBlock
            // through TextBlock.TYPE.convert. It is then stored in the base value property, which
            // this parameter refers to.
            propPassword.set(TextBlock.TYPE.convert(VarChar.valueOf(newValue)));
        }

        @Override
        protected String toTarget(@NotNull TextBlock value) {
            // The reverse direction: the stored TextBlock is shown as its stringValue.
            return value.stringValue();
        }
    }
}
