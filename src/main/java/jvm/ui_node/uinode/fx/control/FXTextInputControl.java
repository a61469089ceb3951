/*
 * Supplies default JavaFX behaviour for text input controls: each styling getter creates its
 * property once, stores it in the layout properties store and returns the stored one afterwards.
 * Font properties react to any change by rebuilding the whole font from the control through
 * FXTransformFacade. Colour and caret properties forward their value to the control's
 * LNTextInputControlSkin. Skin access goes through extractInputControlSkinAndApplyValue, which
 * applies a value at once when that skin is present and otherwise waits for it to be installed.
 * Implementations must themselves be TextInputControl instances, since asNode simply casts this.
 */
package jvm.ui_node.uinode.fx.control;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Skin;
import javafx.scene.control.TextInputControl;

import jvm.ui_node.fx.widgets.skin.LNTextInputControlSkin;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.text.UnicodeData;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.UIRegion;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.UITextInputControl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public interface FXTextInputControl<T extends UnicodeData<T>> extends FXControl, UITextInputControl<T> {

    /**
     * Implementing classes must extend TextInputControl; any other implementor gets a
     * ClassCastException here and in every property that calls asNode.
     */
    @Override
    default TextInputControl asNode() {
        return (TextInputControl) this;
    }

    /**
     * Computed once per control under FONT_SIZE; later calls return the stored property. The
     * styling operation ignores its value argument and rebuilds the full font from the control, so
     * size, family, style and weight are always applied together; the other three font getters
     * work the same way.
     */
    @Override
    default @NotNull NotNullProperty<FontSize> propFontSize() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_SIZE, () ->
                new FXTextInputControlStylingProperty<>(this, FontSize.FS_11,
                                                      (control, value) -> control.setFont(FXTransformFacade.toFXFont(this))));
    }

    @Override
    default @NotNull NotNullProperty<FontFamily> propFontFamily() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_FAMILY, () ->
                new FXTextInputControlStylingProperty<>(this, FontFamily.SEGOE_UI,
                                                      (control, value) -> control.setFont(FXTransformFacade.toFXFont(this))));
    }

    @Override
    default @NotNull NotNullProperty<FontStyle> propFontStyle() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_STYLE, () ->
                new FXTextInputControlStylingProperty<>(this, FontStyle.NORMAL,
                                                      (control, value) -> control.setFont(FXTransformFacade.toFXFont(this))));
    }

    @Override
    default @NotNull NotNullProperty<FontWeight> propFontWeight() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_WEIGHT, () ->
                new FXTextInputControlStylingProperty<>(this, FontWeight.NORMAL,
                                                      (control, value) -> control.setFont(FXTransformFacade.toFXFont(this))));
    }

    /**
     * Unlike the font properties, the paint value goes to the skin rather than to the control, so
     * it takes effect only once an LNTextInputControlSkin exists; the other paint getters follow
     * the same path.
     */
    @Override
    default @NotNull NotNullProperty<Paint> propTextFill() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.TEXT_FILL, () ->
                new FXTextInputControlStylingProperty<>(this, ColorStore.BLACK,
                                                      (control, value) -> extractInputControlSkinAndApplyValue(
                                                              control,
                                                              skin -> skin.setTextFill(value)
                                                      )
                ));
    }

    @Override
    default @NotNull NotNullProperty<Paint> propPromptTextFill() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.PROMPT_TEXT_FILL, () ->
                new FXTextInputControlStylingProperty<>(this, ColorStore.DARK_GREY_35,
                                                      (control, value) -> extractInputControlSkinAndApplyValue(
                                                              control,
                                                              skin -> skin.setPromptTextFill(value)
                                                      )
                ));
    }

    @Override
    default @NotNull NotNullProperty<Paint> propHighlightFill() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.HIGHLIGHT_FILL, () ->
                new FXTextInputControlStylingProperty<>(this, ColorStore.LIGHT_BLUE_50,
                                                      (control, value) -> extractInputControlSkinAndApplyValue(
                                                              control,
                                                              skin -> skin.setHighlightFill(value)
                                                      )
                ));
    }

    @Override
    default @NotNull NotNullProperty<Paint> propHighlightTextFill() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.HIGHLIGHT_TEXT_FILL, () ->
                new FXTextInputControlStylingProperty<>(this, ColorStore.WHITE,
                                                      (control, value) -> extractInputControlSkinAndApplyValue(
                                                              control,
                                                              skin -> skin.setHighlightTextFill(value)
                                                      )
                ));
    }

    /**
     * Built as an anonymous W_ChangeAwareBoolean starting at true, whose changed hook forwards the
     * new state to the skin wrapped as Bool; inside that anonymous class, FXTextInputControl.this
     * names the owning control.
     */
    @Override
    default @NotNull W_ObservableBoolean propDisplayCaret() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.DISPLAY_CARET,
                               () -> new W_ChangeAwareBoolean(true) {
                                   @Override
                                   protected void changed(boolean before, boolean now) {
                                       FXTextInputControl.extractInputControlSkinAndApplyValue(
                                               FXTextInputControl.this.asNode(),
                                               skin -> skin.setDisplayCaret(Bool.valueOf(now))
                                       );
                                   }
                               }
        );
    }

    /**
     * Applies valueSetter to the control's skin now if it is an LNTextInputControlSkin, or defers
     * it if no skin exists yet; a skin of any other type fails with IllegalStateException.
     */
    @Nullable
    static void extractInputControlSkinAndApplyValue(TextInputControl textInputControl, Consumer<LNTextInputControlSkin> valueSetter) {
        Skin<?> skin = textInputControl.getSkin();
        if (skin instanceof LNTextInputControlSkin) {
            valueSetter.accept((LNTextInputControlSkin) skin);
        } else {
            if (skin != null) {
                throw new IllegalStateException("TextInputControl should have a LNTextInputControlSkin, please check this in exampleco.css");
            }
            // no skin yet: apply the value once a matching skin is installed
            textInputControl.skinProperty().addListener(new ChangeListener<Skin<?>>() {
                @Override
                public void changed(ObservableValue<? extends Skin<?>> observable, Skin<?> oldValue, Skin<?> newValue) {
                    // Skins of other types installed later are ignored and the listener keeps
                    // waiting. After the first matching skin it applies the captured value and
                    // detaches itself, so each deferred call runs once. Several calls made before
                    // the skin exists each register their own listener, so all of them are
                    // replayed.
                    if (newValue instanceof LNTextInputControlSkin) {
                        valueSetter.accept((LNTextInputControlSkin) newValue);
                        textInputControl.skinProperty().removeListener(this);
                    }
                }
            });
        }
    }

    /**
     * Targets the JavaFX node behind an FXTextInputControl, so the styling operation receives the
     * TextInputControl itself as its first argument.
     */
    class FXTextInputControlStylingProperty<D extends Data>
            extends UIRegion.StylingProperty<TextInputControl, D> {
        FXTextInputControlStylingProperty(@NotNull FXTextInputControl control, @NotNull D initialValue, @NotNull UIRegion.StylingOperation<TextInputControl, D> stylingOperation) {
            super(control.asNode(), initialValue, stylingOperation);
        }
    }

}
