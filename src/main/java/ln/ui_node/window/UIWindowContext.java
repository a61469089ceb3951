/*
 * Bundles a window's application, its observable data format context and a font size factor
 * property. The factor starts at FONT_SIZE_80. When it changes, its multiplier is pushed to the
 * document model of the UI node style sheet manager obtained from StyleService, so the style
 * sheets follow the chosen factor.
 */
package ln.ui_node.window;

import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.locale.DataFormatContext;
import ln.ui_node.StyleService;
import ln.ui_node.UIApplication;

import org.jetbrains.annotations.NotNull;

public final class UIWindowContext {

    private final UIApplication application;
    private final ObservableNotNull<DataFormatContext> dataFormatContext;

    private final NotNullProperty<FontSizeFactor> fontSizeFactor = new ChangeAwareNotNullProperty<>(FontSizeFactor.FONT_SIZE_80) {
        @Override
        protected void changed(@NotNull FontSizeFactor oldFactor, @NotNull FontSizeFactor newFactor) {
            // Only the new factor is used; for example, switching to FONT_SIZE_120 passes 1.2.
            // StyleService is looked up when the change happens, not when this context is
            // constructed.
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().updateFontSizeFactor(newFactor.sizeFactor);
        }
    };


    public UIWindowContext(@NotNull UIApplication application, @NotNull ObservableNotNull<DataFormatContext> dataFormatContext) {
        this.application = application;
        this.dataFormatContext = dataFormatContext;
    }

    public @NotNull ObservableNotNull<DataFormatContext> getDataFormatContext() {
        return dataFormatContext;
    }

    public @NotNull UIApplication getApplication() {
        return application;
    }

    public @NotNull NotNullProperty<FontSizeFactor> propFontSizeFactor() {
        return fontSizeFactor;
    }
}
