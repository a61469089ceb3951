/*
 * The skin for FXProgressView, which hands all layout and sizing to a ProgressLayoutStrategy
 * delegate. With no task the delegate is a RootPaneSkin. With a task it is a bar or spinner skin,
 * chosen by the form. The delegate is rebuilt whenever the form or task changes. It exists only
 * between activateSkin and deactivateSkin, so the layout and size methods need an active skin.
 */
package jvm.ui_node.uinode.fx.control.progress;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_binding.ValueChangeListener;
import ln.ui_node.control.progress.BackgroundTask;
import ln.ui_node.control.progress.ProgressForm;

import org.jetbrains.annotations.NotNull;

public class FXProgressViewSkin extends LNSkin<FXProgressView> {

    /**
     * Set by rebuildDelegate and cleared in deactivateSkin.
     */
    private ProgressLayoutStrategy delegate;
    private final ValueChangeListener<ProgressForm> formListener = (value, oldForm, newForm) -> rebuildDelegate();
    private final ValueChangeListener<BackgroundTask<?>> taskListener = (value, oldTask, newTask) -> rebuildDelegate();

    FXProgressViewSkin(@NotNull FXProgressView view) {
        super(view);
    }

    @Override
    protected double computeBaselineOffset(final double width, final double height, final double top, final double right) {
        return Double.NEGATIVE_INFINITY;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        delegate.layoutChildren(x, y, w, h);
    }

    @Override
    protected double computeMinWidth(final double height, final double top, final double right, final double bottom, final double left) {
        // Minimum width is the delegate's preferred width, so the control is never narrower than
        // its preferred size.
        return delegate.computePrefWidth(height, top, right, bottom, left);
    }

    @Override
    protected double computePrefWidth(double height, double top, double right, double bottom, double left) {
        return delegate.computePrefWidth(height, top, right, bottom, left);
    }

    @Override
    protected double computePrefHeight(double width, double top, double right, double bottom, double left) {
        return delegate.computePrefHeight(width, top, right, bottom, left);
    }

    @Override
    protected double computeMaxWidth(double height, double top, double right, double bottom, double left) {
        return delegate.computeMaxWidth(height, top, right, bottom, left);
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        getSkinnable().propForm().addChangeListener(formListener);
        getSkinnable().propTask().addChangeListener(taskListener);

        // The listeners only see later changes, so the first delegate is built here.
        rebuildDelegate();
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().propForm().removeChangeListener(formListener);
        getSkinnable().propTask().removeChangeListener(taskListener);

        delegate.uninstall();
        delegate = null;
    }

    private void rebuildDelegate() {
        // The old delegate is uninstalled before its replacement installs, so its listeners on the
        // view stop firing.
        if (delegate != null) {
            delegate.uninstall();
        }
        delegate = createDelegate();
        delegate.install();
        getSkinnable().requestLayout();
    }

    private @NotNull ProgressLayoutStrategy createDelegate() {
        // Checked before the form, because the task-based skins require a non-null task when they
        // are constructed.
        if (getSkinnable().propTask().get() == null) {
            return new RootPaneSkin(getSkinnable());
        }

        ProgressForm form = getSkinnable().propForm().get();
        // BAR maps to a bar skin and INDICATOR to a spinner skin. Any other form throws a
        // RuntimeException when the delegate is built.
        return switch (form) {
            case BAR -> new BarProgressSkin(getSkinnable());
            case INDICATOR -> new SpinnerProgressSkin(getSkinnable());
            default -> {
                throw new RuntimeException("ProgressForm not supported: " + form);
            }
        };
    }
}
