/*
 * Exposes a Data observable to JavaFX as an ObservableStringValue whose text is the value
 * formatted with the data format context of the node's current window. Data changes, window
 * switches and format-context changes all notify registered listeners through ExpressionHelper.
 * The window and context listeners are attached when the first listener is added and detached once
 * the last one is removed. The data listener is attached in the constructor.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableStringValue;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.object.ObservableObject;
import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.ui_node.UINode;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataToFormattedStringObservable <T extends Data<T>> implements ObservableStringValue {
    
    private final UINode node;
    private final ObservableNotNull<T> data;
    
    /**
     * Moves the format-context listener from the old window to the new one, so only the current
     * window's context is watched.
     */
    private final ValueChangeListener<UIWindow> windowChangeListener = (observable, oldWindow, newWindow) -> onWindowChanged(oldWindow, newWindow);
    private final ValueChangeListener<DataFormatContext> formatContextChangeListener = (observable, oldContext, newContext) -> fireValueChanged();
    
    /**
     * Null while nothing is registered, which also marks whether the window and context listeners
     * are currently installed.
     */
    private ExpressionHelper<String> helper;
    
    public DataToFormattedStringObservable(@NotNull UINode node, @NotNull ObservableNotNull<T> data) {
        this.node = node;
        this.data = data;
        // Data changes fire on whatever thread changed the data, unlike format-context changes,
        // which fireValueChanged moves to the FX thread.
        this.data.addChangeListener((observable, oldValue, newValue) -> ExpressionHelper.fireValueChangedEvent(helper));
    }
    
    @Override
    public String get() {
        UIWindow window = node.getUIWindow().get();
        T dt = data.get();
        // NIL data gives null instead of a formatted string.
        if (dt.isNIL()) {
            return null;
        }
        // Without a window, the value is formatted with the fixed DE context.
        return window == null ? dt.format(DefaultDataFormatContext.DE).stringValue() : dt.format(window.getDataFormatContext().get()).stringValue();
    }
    
    @Override
    public String getValue() {
        return get();
    }
    
    @Override
    public void addListener(ChangeListener<? super String> listener) {
        installListeners();
        helper = ExpressionHelper.addListener(helper, this, listener);
    }
    
    @Override
    public void removeListener(ChangeListener<? super String> listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
        // The last listener is gone, so this undoes installListeners by detaching from the window
        // property and from the current window's context.
        if (helper == null) {
            node.getUIWindow().removeChangeListener(windowChangeListener);
            UIWindow currentWindow = node.getUIWindow().get();
            if (currentWindow != null) {
                currentWindow.getDataFormatContext().removeChangeListener(formatContextChangeListener);
            }
        }
    }
    
    @Override
    public void addListener(InvalidationListener listener) {
        installListeners();
        helper = ExpressionHelper.addListener(helper, this, listener);
    }
    
    @Override
    public void removeListener(InvalidationListener listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
        if (helper == null) {
            node.getUIWindow().removeChangeListener(windowChangeListener);
            UIWindow currentWindow = node.getUIWindow().get();
            if (currentWindow != null) {
                currentWindow.getDataFormatContext().removeChangeListener(formatContextChangeListener);
            }
        }
    }
    
    private void onWindowChanged(@Nullable UIWindow oldWindow, @Nullable UIWindow newWindow) {
        // The event fires before the context listener moves, but get() already reads the new
        // window, so listeners see the new formatting.
        ExpressionHelper.fireValueChangedEvent(helper);
        if (oldWindow != null) {
            oldWindow.getDataFormatContext().removeChangeListener(formatContextChangeListener);
        }
        if (newWindow != null) {
            newWindow.getDataFormatContext().addChangeListener(formatContextChangeListener);
        }
    }

    private void fireValueChanged() {
        // A context change that arrives off the FX application thread is deferred with runLater,
        // so listeners are notified on that thread.
        if (Platform.isFxApplicationThread()) {
            ExpressionHelper.fireValueChangedEvent(helper);
        } else {
            Platform.runLater(() -> ExpressionHelper.fireValueChangedEvent(helper));
        }
    }
    
    private void installListeners() {
        // Only the first listener installs these, because helper is still null then, so repeated
        // adds never register duplicates.
        if (helper == null) {
            ObservableObject<UIWindow> window = node.getUIWindow();
            window.addChangeListener(windowChangeListener);
            UIWindow currentWindow = window.get();
            if (currentWindow != null) {
                currentWindow.getDataFormatContext().addChangeListener(formatContextChangeListener);
            }
        }
    }
    
}
