/*
 * Runs a four-step StepTask in the background against a progress view in bar form, and checks the
 * view's text and bars before the task starts and after it ends. The task's callable completes the
 * future ended on the UI thread once the task has published SUCCEEDED. The main thread can
 * therefore wait for the end without polling and then read the view in an FX step.
 */
package jvm.ui_node.toolbox;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import ln.base_data.text.IdentifierPath;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.progress.BackgroundTask;
import ln.ui_node.control.progress.ProgressForm;
import ln.ui_node.control.progress.UIProgressView;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.*;

class ProgressViewTest {

    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        if (frame != null) {
            FX.run(frame::hide);
        }
    }

    @Test
    void aProgressBarReachesHundredPercentWhenItsBackgroundTaskFinishes() throws Exception {
        StepTask task = new StepTask(4);
        CompletableFuture<BackgroundTask.State> ended = new CompletableFuture<>();
        // StepTask calls this callable in the last task it queues, after all of its progress
        // updates.
        task.setBackgroundTaskCallable((state, value) -> ended.complete(state));
        UIProgressView view = FX.call(() -> {
            UINodeFactory factory = UINodeService.get().getNodeFactory();
            UIProgressView v = factory.newProgressView(null, ProgressForm.BAR);
            v.propTask().set(task);
            frame = Frames.frame(v);
            frame.show(IdentifierPath.valueOf("progress"));
            return v;
        });
        FX.run(() -> {
            // Before the task runs the text shows 0 %; texts(view).get(0) is the first Text child
            // of the view.
            assertEquals("0 %", texts(view).get(0).getText());
            assertTrue(((Parent) view).getChildrenUnmodifiable().stream().allMatch(Node::isVisible), "track, indicator and text are shown");
        });

        // Hands runInBackground to the service's background runner; the task then queues its
        // updates back with runLater.
        FX.run(() -> UINodeService.get().runInBackground(task::runInBackground));
        // Waits up to ten seconds; a timeout fails the test with a TimeoutException.
        assertEquals(BackgroundTask.State.SUCCEEDED, ended.get(10, TimeUnit.SECONDS));
        FX.run(() -> {
            assertEquals("100 %", texts(view).get(0).getText());
            // The Rectangle children in child order, the track first and then the indicator, as
            // the message of the next assertion has it.
            List<Rectangle> bars = ((Parent) view).getChildrenUnmodifiable().stream().filter(Rectangle.class::isInstance).map(Rectangle.class::cast).toList();
            assertEquals(2, bars.size(), "track and indicator");
            assertTrue(bars.get(0).getWidth() > 0);
            // At 100 % the indicator must be as wide as the track, within half a pixel.
            assertEquals(bars.get(0).getWidth(), bars.get(1).getWidth(), 0.5, "the indicator fills the track");
        });
    }

    private static List<Text> texts(UIProgressView view) {
        return ((Parent) view).getChildrenUnmodifiable().stream().filter(Text.class::isInstance).map(Text.class::cast).toList();
    }
}
