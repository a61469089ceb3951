/*
 * Base skin that keeps a chart subclass wired to whichever model the chart currently holds. On
 * activation it listens to the chart's model property, installs the current model and validates
 * it. When the property changes it calls the modelChanged hook, uninstalls the old model, installs
 * the new one, revalidates and requests layout. Deactivation here removes only the property
 * listener; FXBulletChartSkin uninstalls the current model in its own deactivateSkin.
 */
package jvm.ui_node.fx.widgets.charting;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.ui_node.report.ChartModel;

import org.jetbrains.annotations.NotNull;

public abstract class FXChartSkin<M extends ChartModel, C extends FXChart<M>> extends LNSkin<C> {

    private final ValueChangeListener<M> modelListener;

    public FXChartSkin(@NotNull final C skinnable) {
        super(skinnable);
        // Kept in a field so that deactivateSkin removes the same listener instance that
        // activateSkin added.
        modelListener = this::onModelChange;
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        getSkinnable().propModel().addChangeListener(modelListener);
        installModel(getChartModel());
        getSkinnable().validateModel();
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().propModel().removeChangeListener(modelListener);
    }

    protected abstract void uninstallModel(@NotNull M model);

    protected abstract void installModel(@NotNull M model);

    protected void modelChanged() {}

    @NotNull
    protected final M getChartModel() {
        return getSkinnable().propModel().get();
    }

    private void handleModelChange(@NotNull final M oldModel, @NotNull final M newModel) {
        modelChanged();
        uninstallModel(oldModel);
        installModel(newModel);
        getSkinnable().validateModel();
        getSkinnable().requestLayout();
    }

    private void onModelChange(ObservableValue observableValue, M oldModel, M newModel) {
        handleModelChange(oldModel, newModel);
    }

}
