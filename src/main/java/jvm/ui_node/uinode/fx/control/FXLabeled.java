/*
 * Adapts a JavaFX Labeled control to the UILabeled abstraction. Each label property is created
 * lazily in the layout properties store, keyed by a KeyHolder constant, so repeated calls return
 * the stored instance. install binds the node's font, text fill, underline, wrap text and label
 * padding to converted views of those stored properties, and uninstall releases the same bindings.
 * LabelPropertyChangeHandler keeps the node's displayed text and graphic in step with its own text
 * and graphic properties.
 */
package jvm.ui_node.uinode.fx.control;

import javafx.css.StyleableObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Labeled;

import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.binding.FXObservableFontProperty;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIUnicodeData;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.Bool;
import ln.base_data.text.Text;
import ln.base_data.text.UnicodeData;
import ln.base_locale.BaseLocaleManager;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_data.geom.Padding;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UIRegion;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.UILabeled;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FXLabeled extends FXControl, UILabeled {

  @Override
  @NotNull
  default Labeled asNode() {
    // The cast requires every implementation to itself be a Labeled subclass; any other
    // implementor fails here with a ClassCastException.
    return (Labeled) this;
  }

  @Override
  @NotNull
  default NotNullProperty<ln.ui_data.Alignment> propAlignment() {
    // On first access this builds a styling property whose operation converts the Alignment
    // through FXTransformFacade and writes it to the node, with LEFT_CENTER passed as the initial
    // value; later calls return that same stored property.
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.ALIGNMENT, () -> {
      final UIRegion.StylingOperation<Labeled, ln.ui_data.Alignment> stylingOperation =
          (labeled, alignment) -> labeled.setAlignment(FXTransformFacade.toFXAlignment(alignment));

      return new FXLabeledStylingProperty<>(this, ln.ui_data.Alignment.LEFT_CENTER, stylingOperation);
    });
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.ContentDisplay> propContentDisplay() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.CONTENT_DISPLAY, () -> {
      final UIRegion.StylingOperation<Labeled, ln.ui_data.ContentDisplay> stylingOperation =
          (labeled, display) -> labeled.setContentDisplay(FXTransformFacade.toFXContentDisplay(display));

      return new FXLabeledStylingProperty<>(this, ln.ui_data.ContentDisplay.LEFT, stylingOperation);
    });
  }

  @Override
  @NotNull
  default W_ObservableBoolean propUnderline() {
    // Underline always starts false, whereas wrap text below is seeded from the node's current
    // isWrapText value.
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.UNDERLINE, () -> W_ObservableBoolean.of(false));
  }

  @Override
  @NotNull
  default W_ObservableBoolean propWrapText() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.WRAP_TEXT, () -> W_ObservableBoolean.of(asNode().isWrapText()));
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.TextAlignment> propTextAlignment() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.TEXT_ALIGNMENT, () -> {
      final UIRegion.StylingOperation<Labeled, ln.ui_data.TextAlignment> stylingOperation =
          (labeled, alignment) -> labeled.setTextAlignment(FXTransformFacade.toFXTextAlignment(alignment));

      return new FXLabeledStylingProperty<>(this, ln.ui_data.TextAlignment.LEFT, stylingOperation);
    });
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.font.FontSize> propFontSize() {
    // The four font properties carry no styling operation of their own; the node sees them only
    // through the FXObservableFontProperty that install binds to fontProperty.
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_SIZE, () ->
        new SimpleNotNullProperty<>(ln.ui_data.font.FontSize.FS_11));
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.font.FontWeight> propFontWeight() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_WEIGHT, () ->
        new SimpleNotNullProperty<>(ln.ui_data.font.FontWeight.NORMAL));
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.font.FontStyle> propFontStyle() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_STYLE, () ->
        new SimpleNotNullProperty<>(ln.ui_data.font.FontStyle.NORMAL));
  }

  @Override
  default @NotNull NotNullProperty<ln.ui_data.font.FontFamily> propFontFamily() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.FONT_FAMILY, () ->
        new SimpleNotNullProperty<>(ln.ui_data.font.FontFamily.SEGOE_UI));
  }

  @Override
  default @NotNull NotNullProperty<Paint> propTextFill() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.TEXT_FILL, () ->
        new SimpleNotNullProperty<>(ColorStore.BLACK));
  }

  @Override
  default @NotNull NotNullProperty<Padding> propLabelPadding() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Labeled.LABEL_PADDING, () ->
        new SimpleNotNullProperty<>(Padding.NONE));
  }

  @Override
  default void install() {
    FXControl.super.install();

    final FXObservableFontProperty fxObservableFontProperty = new FXObservableFontProperty(this);
    // While bound, the node's font can no longer be set directly, so font changes must go through
    // the font properties above.
    asNode().fontProperty().bind(fxObservableFontProperty);

    // Each wrapper converts the stored value to the JavaFX type on the way through, for example a
    // Paint via toFXPaint and a Bool via booleanValue.
    asNode().textFillProperty().bind(new FXObjectConverterObservableWrapper<>(propTextFill(), FXTransformFacade::toFXPaint));
    asNode().underlineProperty().bind(new FXObjectConverterObservableWrapper<>(propUnderline(), Bool::booleanValue));
    asNode().wrapTextProperty().bind(new FXObjectConverterObservableWrapper<>(propWrapText(), Bool::booleanValue));
    // labelPadding is read-only in JavaFX (set by CSS); its implementation is a StyleableObjectProperty, which may be bound
    ((StyleableObjectProperty<Insets>) asNode().labelPaddingProperty()).bind(new FXObjectConverterObservableWrapper<>(propLabelPadding(), FXTransformFacade::toFXInsets));

    // Listeners are started only after the font binding exists.
    fxObservableFontProperty.initListeners();
  }

  @Override
  default void uninstall() {
    // The stored properties keep their values after unbinding, so a later install binds the node
    // to the same values again.
    FXControl.super.uninstall();

    asNode().textFillProperty().unbind();
    asNode().underlineProperty().unbind();
    asNode().fontProperty().unbind();
    asNode().wrapTextProperty().unbind();
    ((StyleableObjectProperty<Insets>) asNode().labelPaddingProperty()).unbind();
  }

  /**
   * Fixes the node type to Labeled and takes the FXLabeled wrapper rather than the node. The
   * private constructor limits creation to code inside this interface.
   */
  class FXLabeledStylingProperty<T extends Data<T>> extends UIRegion.StylingProperty<Labeled, T> {

    private FXLabeledStylingProperty(@NotNull FXLabeled labeled, @NotNull T initValue,
                                     @NotNull UIRegion.StylingOperation<Labeled, T> stylingOperation) {
      super(labeled.asNode(), initValue, stylingOperation);
    }
  }

  class LabelPropertyChangeHandler {

    private final FXLabeled labeled;
    /**
     * The text property starts as Text.NIL, and any change re-renders the node text through
     * onUIContextChanged.
     */
    private final NotNullProperty<Data> text = new ChangeAwareNotNullProperty<Data>(Text.NIL) {
      @Override
      protected void changed(@NotNull Data oldValue, @NotNull Data newValue) {
        LabelPropertyChangeHandler.this.onUIContextChanged();
      }
    };

    /**
     * On each graphic change, an old node that is styleable is removed from the style document
     * model before setGraphic. A new styleable node is registered with this labeled as its owner
     * afterwards. A null old or new value fails the instanceof checks and skips that step.
     */
    private final ObjectProperty<UINode> graphic = new ChangeAwareObjectProperty<UINode>(null) {
      @Override
      protected void changed(@Nullable UINode oldNode, @Nullable UINode newNode) {
        if (oldNode instanceof StyleableUINode) {
          StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) oldNode);
        }

        ((Labeled) labeled).setGraphic((Node) newNode);

        if (newNode instanceof StyleableUINode) {
          StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(labeled, (StyleableUINode) newNode);
        }
      }
    };

    /**
     * Construction sets no node text; the node shows text only after the text property changes or
     * onUIContextChanged is called.
     */
    public LabelPropertyChangeHandler(@NotNull FXLabeled labeled) {
      this.labeled = labeled;
    }

    public @NotNull NotNullProperty<Data> propText() {
      return text;
    }

    public @NotNull ObjectProperty<UINode> propGraphic() {
      return graphic;
    }

    /**
     * The text is chosen by the data's kind, and the checks run in this order. NIL gives an empty
     * string and UnicodeData gives its raw string. UIUnicodeData is translated with a format
     * context, and any other Data goes through the labeled's format method.
     */
    public void onUIContextChanged() {
      if (text.get().isNIL()) {
        labeled.asNode().setText("");
      }
      else if (text.get() instanceof UnicodeData) {
        labeled.asNode().setText(((UnicodeData) text.get()).stringValue());
      }
      else if (text.get() instanceof UIUnicodeData) {
        // A null window means the label is not attached to one yet. In that case the translation
        // falls back to the global context from BaseLocaleManager. A label added later shows that
        // global text until this method runs again.
        final UIWindow targetUIWindow = labeled.getUIWindow().get();
        if (targetUIWindow == null) {
          final DataFormatContext dataFormatContext = BaseLocaleManager.getDataFormatContext();
          labeled.asNode().setText(((UIUnicodeData) text.get()).translate(dataFormatContext).stringValue());
        }
        else {
          labeled.asNode().setText(((UIUnicodeData) text.get()).translate(targetUIWindow.getDataFormatContext().get()).stringValue());
        }
      }
      else {
        // Catch-all case for any other Data kind, turned into a string through the label's own
        // format method.
        labeled.asNode().setText(labeled.format(text.get()).stringValue());
      }
    }
  }
}
