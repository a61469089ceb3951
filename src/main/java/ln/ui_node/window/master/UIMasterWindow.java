/*
 * Declares the surface shared by top-level windows, which both frames and dialogs extend. It
 * offers an observable title, a boolean-returning close callback, a list of registered actions,
 * and system and user preferences looked up by root-relative path. It also covers a scrollable
 * flag, size, width and location setters, current bounds, focus requests and an observable zoom
 * scale.
 */
package ln.ui_node.window.master;

import com.lucanet.base.collection.list.RList;

import java.util.function.BooleanSupplier;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.text.IdentifierPath;
import ln.base_preferences.Preferences;
import ln.ui_data.geom.Bounds;
import ln.ui_node.event.Action;
import ln.ui_node.window.UIParentWindow;

import org.jetbrains.annotations.NotNull;

public interface UIMasterWindow extends UIParentWindow {
    @NotNull NotNullProperty<Data> propTitle();

    /**
     * Replaces any earlier close callback only if the implementation keeps a single one; the
     * contract here just takes a non-null supplier.
     */
    void setOnCloseFunction( @NotNull BooleanSupplier onClosed );

    /* actions */

    @NotNull RList<Action> getActions();

    /* Preferences */

    @NotNull
    Preferences getSystemPreferences( @NotNull IdentifierPath rootRelativePath );

    @NotNull
    Preferences getUserPreferences( @NotNull IdentifierPath rootRelativePath );

    /* Scroll */

    @NotNull W_ObservableBoolean propScrollable();

    /* bounds */

    void setSize( int width, int height );

    void setWidth( int width );

    void setLocation( int x, int y );

    @NotNull Bounds getBounds();

    void requestFocus();

    /* zoom */

    @NotNull
    ObservableDouble getZoomScale();
}
