/*
 * Application-wide hub that hands out the clipboard, keeps the list of open frames and exposes the
 * active window as an observable property. The dummy implementation keeps frames in a plain list
 * and delegates the clipboard to the clipboard service. This gives code a working application
 * without a platform-specific one. A frame must be registered once and deregistered before it is
 * registered again.
 */
package ln.ui_node;

import java.util.ArrayList;
import java.util.List;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;

public interface UIApplication {

    static UIApplication createDummyApplication() {
        return new DummyApplication();
    }

    Clipboard getClipboard();

    void registerFrame(@NotNull UIFrame frame);

    void deregisterFrame(@NotNull UIFrame frame);

    List<UIFrame> getRegisteredFrames();

    ObjectProperty<UIWindow> propActiveWindow();

    class DummyApplication implements UIApplication {

        private ObjectProperty<UIWindow> activeWindow = new SimpleObjectProperty<>(null);
        private List<UIFrame> registeredFrames = new ArrayList<>();

        private DummyApplication() {
        }

        @Override
        public Clipboard getClipboard() {
            return ClipboardService.get().getClipboard();
        }

        @Override
        public void registerFrame(@NotNull UIFrame frame) {
            // Duplicate registration is caught only when assertions are enabled; otherwise the
            // frame would sit in the list twice.
            assert !registeredFrames.contains(frame);
            registeredFrames.add(frame);
        }

        @Override
        public void deregisterFrame(@NotNull UIFrame frame) {
            assert registeredFrames.contains(frame);
            registeredFrames.remove(frame);
        }

        @Override
        public List<UIFrame> getRegisteredFrames() {
            // Returns a copy, so a caller iterating the list cannot disturb later register or
            // deregister calls, nor be disturbed by them.
            return new ArrayList<>(registeredFrames);
        }

        @Override
        public ObjectProperty<UIWindow> propActiveWindow() {
            return activeWindow;
        }

    }

}
