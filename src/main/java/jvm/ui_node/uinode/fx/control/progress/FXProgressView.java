/*
 * A control that shows the progress of a BackgroundTask, as a bar or an indicator depending on its
 * form. While the control is attached, switchTask moves the listeners from the old task to the new
 * one whenever the task property changes. It binds the state property to the task's state and
 * copies the task's relative progress into the progress property. The skin reads those two
 * properties through progressProperty and stateProperty. When there is no task, progress is set to
 * -1.
 */
package jvm.ui_node.uinode.fx.control.progress;

import java.util.Objects;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.FXControl;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.num.Float32;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.progress.BackgroundTask;
import ln.ui_node.control.progress.ProgressForm;
import ln.ui_node.control.progress.UIProgressView;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Control for showing the progress of a background task.
 */
public class FXProgressView extends LNControl implements FXControl, UIProgressView {
    private final ObjectProperty<BackgroundTask<?>> task = new SimpleObjectProperty<>(null);
    /**
     * Bound to the current task's state while a task is set, and unbound in switchTask when the
     * task is replaced.
     */
    private final ObjectProperty<BackgroundTask.State> state = new SimpleObjectProperty<>(null);
    private final NotNullProperty<ProgressForm> form = new SimpleNotNullProperty<>(ProgressForm.BAR);
    private final W_ObservableBoolean textVisible = W_ObservableBoolean.of(true);
    private final W_ObservableBoolean delay = W_ObservableBoolean.of(false);
    /**
     * The task's relative progress, or -1 when there is no task. The skin base multiplies it by
     * 100 for the text, so 0.42 is shown as 42 %.
     */
    private final DoubleProperty progress = new SimpleDoubleProperty(0);
    private final IntProperty radius = new SimpleIntProperty(30);
    /**
     * Ignores the values it receives and re-reads the current task in updateProgress.
     */
    private final ValueChangeListener<Float32> progressListener = (value, oldV, newV) -> updateProgress();
    private final ValueChangeListener<BackgroundTask<?>> taskListener = (value, oldTask, newTask) -> switchTask(oldTask, newTask);

    public FXProgressView(@Nullable UINodeOwner owner, @NotNull ProgressForm form) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW);
        // The constructor argument replaces the BAR default.
        propForm().set(form);

        FXControl.installDefaults(this, owner);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.TASK_IN_PROGRESS_16;
    }

    @Override
    public @NotNull ObjectProperty<BackgroundTask<?>> propTask() {
        return task;
    }

    @Override
    public @NotNull NotNullProperty<ProgressForm> propForm() {
        return form;
    }

    @Override
    public @NotNull W_ObservableBoolean propIsTextVisible() {
        return textVisible;
    }

    @Override
    public @NotNull W_ObservableBoolean propDelay() {
        return delay;
    }

    @Override
    public @NotNull IntProperty propRadius() {
        return radius;
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // The listener only reports later changes, so the task that is already set is wired up
        // right away, with null as the old task.
        task.addChangeListener(taskListener);
        switchTask(null, task.get());
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        task.removeChangeListener(taskListener);
        // Treats detach as replacing the current task with none: the task's listeners are removed,
        // state is unbound and progress becomes -1.
        switchTask(task.get(), null);
    }

    @NotNull
    DoubleProperty progressProperty() {
        return progress;
    }

    @NotNull
    ObservableObject<BackgroundTask.State> stateProperty() {
        return state;
    }

    @Override
    protected @NotNull LNSkin createSkin() {
        return new FXProgressViewSkin(this);
    }

    /**
     * The old task is unwired before the new one is wired, so only one task's progress listener is
     * ever registered by this view.
     */
    private void switchTask(@Nullable BackgroundTask<?> oldTask, @Nullable BackgroundTask<?> newTask) {
        if (oldTask != null) {
            oldTask.getRelativeProgress().removeChangeListener(progressListener);
            state.unbind();
        }
        if (newTask != null) {
            newTask.getRelativeProgress().addChangeListener(progressListener);
            state.bindTo(newTask.getState());
            // The listener fires only on changes, so the task's current progress is copied once at
            // the switch. This copy happens for infinite tasks too.
            progress.set(newTask.getRelativeProgress().get());
        } else {
            // no task -> mark progress as indeterminate
            progress.set(-1);
        }
        requestLayout();
    }

    private void updateProgress() {
        if (task.get() != null) {
            // For infinite tasks, progress keeps the value copied in switchTask, but layout is
            // still requested on every change.
            if (!Objects.requireNonNull(task.get()).isInfinite()) {
                progress.set(Objects.requireNonNull(task.get()).getRelativeProgress().get());
            }
            requestLayout();
        }
    }
}
