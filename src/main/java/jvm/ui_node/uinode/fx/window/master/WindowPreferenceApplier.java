/*
 * Restores a master window's size, position and maximized state from its preferences and shows it,
 * then writes those values back when the window starts hiding. The hiding handler is kept in the
 * window's property map, so a repeated apply swaps the handler instead of stacking a second one.
 * Size and position are each restored only when both of their values are stored and parse as
 * numbers.
 */
package jvm.ui_node.uinode.fx.window.master;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

import ln.base_preferences.Preferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a master window with the position, size and maximized state stored in its preferences, and stores them
 * again when the window is hidden.
 */
final class WindowPreferenceApplier {

	private static final String X = "x";
	private static final String Y = "y";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String MAXIMIZED = "maximized";
	/**
	 * Key of the window property map entry that holds the current storing handler.
	 */
	private static final String STORER = "ln-preferenceStorer";

	private WindowPreferenceApplier() {
	}

	@SuppressWarnings("unchecked")
	static void apply(@NotNull FXMasterWindow window, @NotNull Preferences preferences) {
		Double x = read(preferences, X);
		Double y = read(preferences, Y);
		Double width = read(preferences, WIDTH);
		Double height = read(preferences, HEIGHT);
		// Width and height are set together or not at all, so a half-stored size leaves the
		// window's own size untouched.
		if (width != null && height != null) {
			window.setWidth(width.doubleValue());
			window.setHeight(height);
		}
		if (x != null && y != null) {
			window.setX(x);
			window.setY(y);
		}
		// A missing maximized entry reads as "false", so the window starts unmaximized.
		window.setMaximized(Boolean.parseBoolean(preferences.get(MAXIMIZED, "false")));
		EventHandler<WindowEvent> storer = event -> store(window, preferences);
		// The put returns the handler a previous apply stored under the same key, which is removed
		// just below.
		Object previous = window.getProperties().put(STORER, storer);
		if (previous != null) {
			window.removeEventHandler(WindowEvent.WINDOW_HIDING, (EventHandler<WindowEvent>) previous);
		}
		window.addEventHandler(WindowEvent.WINDOW_HIDING, storer);
		window.show();
		// Centering happens only after show and only when no full position was stored, so a saved
		// position is never overridden.
		if (x == null || y == null) {
			window.centerOnScreen();
		}
	}

	private static void store(@NotNull FXMasterWindow window, @NotNull Preferences preferences) {
		preferences.put(MAXIMIZED, Boolean.toString(window.isMaximized()));
		// While maximized, only the flag is saved; the earlier bounds stay stored, so unmaximizing
		// after the next start goes back to them.
		if (!window.isMaximized()) {
			preferences.put(X, Double.toString(window.getX()));
			preferences.put(Y, Double.toString(window.getY()));
			preferences.put(WIDTH, Double.toString(window.getWidth()));
			preferences.put(HEIGHT, Double.toString(window.getHeight()));
		}
	}

	private static @Nullable Double read(@NotNull Preferences preferences, @NotNull String key) {
		String value = preferences.get(key, null);
		try {
			// A missing or unparsable entry both give null, which apply treats as "not stored".
			return value == null ? null : Double.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
