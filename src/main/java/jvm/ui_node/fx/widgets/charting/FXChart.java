/*
 * Base for chart controls. It holds three not-null properties: a diagram title, a chart model and
 * a block of error messages, and exposes them through UIChart. Subclasses supply the starting
 * model through createEmptyChartModel. Skins call validateModel after the model or its contents
 * change. That call asks the model for its errors and rewrites the error property, which callers
 * can only observe.
 */
package jvm.ui_node.fx.widgets.charting;

import java.util.List;

import jvm.ui_node.fx.widgets.base.LNControl;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.i18n.UITextBlock;
import ln.base_data.other.UITextBlockGlobalBuilder;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UIChart;
import ln.ui_node.report.ChartModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FXChart<M extends ChartModel> extends LNControl implements UIChart<M> {
    private final NotNullProperty<Data> diagramTitle = new SimpleNotNullProperty<>(Text.NIL);
    /**
     * createEmptyChartModel runs from this field initializer, inside the FXChart part of
     * construction. Subclass fields and constructor bodies have not run yet, so an override must
     * not rely on them.
     */
    private final NotNullProperty<M> model = new SimpleNotNullProperty<>(createEmptyChartModel());
    /**
     * Exposed only as ObservableNotNull through getErrorMessages. The value is written solely by
     * setErrorMessages.
     */
    private final NotNullProperty<UITextBlock> errorMessages = new SimpleNotNullProperty<>(UITextBlock.NIL);

    public FXChart(@Nullable final UINodeOwner owner, @NotNull final Identifier typeID) {
        super(owner, typeID);
    }

    @Override
    @NotNull
    public final NotNullProperty<Data> propDiagramTitle() {
        return diagramTitle;
    }

    @Override
    @NotNull
    public final NotNullProperty<M> propModel() {
        return model;
    }

    @Override
    @NotNull
    public final ObservableNotNull<UITextBlock> getErrorMessages() {
        return errorMessages;
    }

    protected abstract M createEmptyChartModel();

    public final void validateModel() {
        final List<UIText> errors = propModel().get().validateModel();
        // An empty error list resets the messages to NIL. Otherwise the block is a German heading
        // line followed by one "* "-prefixed line per error, so two errors give three lines.
        if (errors.isEmpty()) {
            setErrorMessages(UITextBlock.NIL);
        } else {
            UITextBlockGlobalBuilder builder = UITextBlockGlobalBuilder.create(UIText.DE("Werte sind invalide:")).appendLine();
            for (UIText error : errors) {
                builder.append(Text.valueOf("* ")).append(error).appendLine();
            }
            setErrorMessages(builder.toUITextBlock());
        }
    }

    private void setErrorMessages(@NotNull final UITextBlock messages) {
        errorMessages.set(messages);
    }

}
