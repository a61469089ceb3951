package testsupport;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;

/** Runs test code on the JavaFX thread (headless Monocle, see the pom), starting the toolkit once per JVM. */
public final class FX {

    /**
     * Only read and written inside the synchronized start().
     */
    private static boolean started;

    private FX() {
    }

    public static synchronized void start() {
        if (!started) {
            try {
                // startup throws IllegalStateException when the toolkit is already running.
                Platform.startup(() -> { });
            } catch (IllegalStateException alreadyStarted) {
                // started by another class of this JVM
            }
            // Otherwise closing a test's last window would end the toolkit, and it cannot be
            // started again in this JVM.
            Platform.setImplicitExit(false);
            started = true;
        }
    }

    /** Calls the work on the FX thread and waits for it, then for what it left queued there (styling, layout). */
    public static <T> T call(Callable<T> work) throws Exception {
        start();
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                // Any failure, assertion errors included, reaches the calling thread through get()
                // instead of being lost on the FX thread.
                result.completeExceptionally(t);
            }
        });
        T value = result.get(20, TimeUnit.SECONDS);
        CompletableFuture<Void> drained = new CompletableFuture<>();
        // This is queued after whatever the work queued, so those tasks have run once it
        // completes; tasks they queue in turn may not have.
        Platform.runLater(() -> drained.complete(null));
        drained.get(20, TimeUnit.SECONDS);
        return value;
    }

    public interface Work {
        void run() throws Exception;
    }

    /**
     * Waits until the condition, read on the FX thread, holds, for 20 seconds at most: for what the platform delivers
     * later, such as the robot's input or a page load. The caller asserts what it expects after it.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // At most 200 checks, 100 ms apart, so about 20 seconds. It returns without failing when
        // the condition never holds.
        for (int i = 0; i < 200 && !call(condition); i++) {
            Thread.sleep(100);
        }
    }

    /** Clicks the middle of the node through the platform's input, as a user does; call it on the FX thread, then {@link #await} what it does. */
    public static void robotClick(Node node) {
        Bounds bounds = node.localToScreen(node.getLayoutBounds());
        // A JavaFX Robot, so this must run on the FX thread.
        Robot robot = new Robot();
        robot.mouseMove(bounds.getCenterX(), bounds.getCenterY());
        robot.mouseClick(MouseButton.PRIMARY);
    }

    /** Waits for the next layout pulse of the scene, found on the FX thread. */
    public static void awaitPulse(Callable<Scene> sceneOnFXThread) throws Exception {
        CompletableFuture<Void> pulsed = new CompletableFuture<>();
        run(() -> {
            Scene scene = sceneOnFXThread.call();
            scene.addPostLayoutPulseListener(new Runnable() {
                @Override
                public void run() {
                    // Removes itself so it completes only once.
                    scene.removePostLayoutPulseListener(this);
                    pulsed.complete(null);
                }
            });
            // A pulse is requested, so one comes even when nothing in the scene is dirty.
            Platform.requestNextPulse();
        });
        pulsed.get(20, TimeUnit.SECONDS);
    }

    public static void run(Work work) throws Exception {
        call(() -> {
            work.run();
            return null;
        });
    }
}
