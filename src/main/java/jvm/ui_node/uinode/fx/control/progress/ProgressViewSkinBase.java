/*
 * The shared base for layout strategies that show a running task. It tracks the percentage text,
 * whether the text is shown, and a delay phase during which subclasses may hide their content.
 * install hooks onto the view's state, progress, text-visible and delay properties, and uninstall
 * removes those hooks. A determinate task drives the text, while an infinite task runs an
 * indeterminate animation through startIndeterminate and stopIndeterminate. Subclasses apply
 * visibility in updateVisibility.
 */
package jvm.ui_node.uinode.fx.control.progress;

import java.util.Objects;

import javafx.animation.PauseTransition;
import javafx.util.Duration;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.num.Float64;
import ln.base_data.other.Bool;
import ln.ui_node.control.progress.BackgroundTask;

import org.jetbrains.annotations.NotNull;

abstract class ProgressViewSkinBase implements ProgressLayoutStrategy {
    static final Duration HIDE_DELAY = Duration.millis(1000);
    /**
     * Length of the delay phase, which starts when the task goes from READY to RUNNING while the
     * skin is delayed.
     */
    private final static Duration TEXT_DELAY = Duration.millis(500);

    private final FXProgressView view;
    private final BackgroundTask<?> task;
    private final NotNullProperty<Data> text;
    private final W_ObservableBoolean textShown;
    private final W_ObservableBoolean delayed;
    private final PauseTransition delayTimer;
    private final ValueChangeListener<Float64> progressListener;
    private final ValueChangeListener<BackgroundTask.State> stateListener;
    private final ValueChangeListener<Bool> textVisibleListener;
    private final ValueChangeListener<Bool> delayListener;

    ProgressViewSkinBase(@NotNull FXProgressView view) {
        this.view = view;
        // The task is captured once, and construction throws if the view has none. A different
        // task needs a new strategy, which FXProgressViewSkin builds on each task change.
        this.task = Objects.requireNonNull(this.view.propTask().get());
        // Remains "0 %" until the first progress change calls updateText.
        this.text = new SimpleNotNullProperty<>(UIText.GLOBAL("0 %"));
        this.textShown = W_ObservableBoolean.of(true);
        this.delayed = W_ObservableBoolean.of(false);
        this.delayTimer = new PauseTransition(TEXT_DELAY);
        this.delayTimer.setOnFinished(event -> onDelayElapsed());

        this.progressListener = (val, oldV, newV) -> updateText();
        this.stateListener = (val, oldV, newV) -> onStateChanged(oldV, newV);
        this.textVisibleListener = (val, oldV, newV) -> setTextShown(newV.isTrue());
        this.delayListener = (val, oldV, newV) -> updateDelay();
    }

    @Override
    public void install() {
        this.view.stateProperty().addChangeListener(stateListener);
        // READY is passed as the old state. A task that is already RUNNING at install therefore
        // starts the delay timer and the animation as if it had just started. Any other current
        // state does nothing.
        onStateChanged(BackgroundTask.State.READY, Objects.requireNonNull(task.getState().getValueAsObject()));

        // bind item visibility
        if (isDeterminate()) {
            // Only determinate tasks follow progress and the text-visible flag. Infinite tasks
            // never show text.
            view.progressProperty().addChangeListener(progressListener);
            view.propIsTextVisible().addChangeListener(textVisibleListener);
            setTextShown(view.propIsTextVisible().getValueAsObject().isTrue());
        } else {
            setTextShown(false);
        }
        view.propDelay().addChangeListener(delayListener);
        // Applies the current delay flag right away, in case the task is still READY.
        updateDelay();
    }

    @Override
    public void uninstall() {
        view.propDelay().removeChangeListener(delayListener);
        view.stateProperty().removeChangeListener(stateListener);

        if (isDeterminate()) {
            view.progressProperty().removeChangeListener(progressListener);
            view.propIsTextVisible().removeChangeListener(textVisibleListener);
        } else {
            // Called for any infinite task, even if startIndeterminate never ran, so subclasses
            // must accept a stop without a start.
            stopIndeterminate();
        }
    }

    @NotNull
    FXProgressView getView() {
        return view;
    }

    @NotNull
    NotNullProperty<Data> getText() {
        return text;
    }

    @NotNull
    W_ObservableBoolean textShownProperty() {
        return textShown;
    }

    double getRelativeProgress() {
        return view.progressProperty().get();
    }

    boolean isDelayed() {
        return delayed.isTrue();
    }

    boolean isDeterminate() {
        return !task.isInfinite();
    }

    boolean isTextShown() {
        return textShown.isTrue();
    }

    void setTextShown(boolean state) {
        this.textShown.set(state);
        view.requestLayout();
    }

    /**
     * Update progress text shown on the progress bar.
     */
    void updateText() {
        double progress = getRelativeProgress();

        // Multiplies by 100 and rounds to whole percent. For example, 0.256 becomes 25.6, which is
        // printed as "26 %", with %% giving the literal percent sign.
        UIText text = UIText.textGlobal(String.format(
                "%.0f %%",
                progress * 100)).build();

        this.text.set(text);
    }

    abstract void startIndeterminate();

    abstract void stopIndeterminate();

    /**
     * Update the visibility of all controls.
     *
     * @param textShown sets whether the progress text shall be drawn or not.
     */
    abstract void updateVisibility(boolean textShown);

    private void onStateChanged(BackgroundTask.State oldState, @NotNull BackgroundTask.State newState) {
        // Only the READY-to-RUNNING transition triggers anything. Later transitions leave the
        // timer and animation as they are.
        if (oldState == BackgroundTask.State.READY && newState == BackgroundTask.State.RUNNING) {
            // -> starte den Delay-Timer und starte die unbestimmte Animation:
            if(isDelayed()) {
                // The timer runs only when the delay flag was captured while the task was still
                // READY.
                delayTimer.play();
            }
            if (!isDeterminate()) {
                startIndeterminate();
            }
        }
    }

    /**
     * Update the delayed state.
     */
    private void updateDelay() {
        // Acts only while the task is READY. Once the task has started, changes to propDelay no
        // longer affect the delayed state.
        if (task.getState().getValueAsObject() == BackgroundTask.State.READY) {
            delayed.set(view.propDelay().isTrue());
            updateVisibility(isDelayed());
        }
    }

    /**
     * Indicates the end of the delay phase.
     */
    private void onDelayElapsed() {
        // If the task has already left RUNNING when the timer ends, delayed stays true and
        // visibility is not updated.
        if (view.stateProperty().get() == BackgroundTask.State.RUNNING) {
            delayed.set(false);
            updateVisibility(isDelayed());
        }
    }
}
