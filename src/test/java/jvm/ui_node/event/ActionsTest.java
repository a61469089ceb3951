/*
 * Tests the ActionManager's short cuts and the frame's built-in key actions in a shown frame. open
 * builds nested panes with a label and a button and focuses the button. Key presses with Ctrl,
 * optionally with Shift, are fired at the scene's focus owner. Whether an action consumed a key is
 * judged by whether the press still reached a handler on the scene. Actions added to the button
 * are removed in finally blocks, and printed output is captured by swapping System.out.
 */
package jvm.ui_node.event;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.base_data.text.IdentifierPath;
import ln.ui_data.keyboard.KeyModifiers;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UILabel;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionManager;
import ln.ui_node.event.NonConsumingAbstractAction;
import ln.ui_node.event.actionproxy.InputFieldActionProxy;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Actions under their short cuts in a shown frame, and the application actions of the window. */
class ActionsTest {

    /**
     * The one identifier used by all the action tests; each of them maps Ctrl+K to it.
     */
    private static final ActionIdentifier PING = new ActionIdentifier(Identifier.valueOf("testPing"), UIText.DE("Ping"));

    private final UINodeFactory factory = UINodeService.get().getNodeFactory();
    private final ActionManager actions = UINodeService.get().getActionManager();
    /**
     * Set by open, which every test calls first; close hides the frame without a null check.
     */
    private UIFrame frame;
    private UIButton button;
    private UILabel leaf;

    /** A frame as the example opens it: outer vertical pane > inner horizontal pane > label, and a button. */
    private void open() throws Exception {
        frame = FX.call(() -> {
            UIVerticalPane outer = factory.newVerticalPane(null);
            UIHorizontalPane inner = factory.newHorizontalPane(null);
            leaf = factory.newLabel(null);
            leaf.propText().set(UIText.DE("Blatt"));
            button = factory.newButton(null);
            outer.setIdentifier(Identifier.valueOf("outer"));
            inner.setIdentifier(Identifier.valueOf("inner"));
            leaf.setIdentifier(Identifier.valueOf("leaf"));
            button.setIdentifier(Identifier.valueOf("button"));
            button.propText().set(UIText.DE("Knopf"));
            inner.addAll(leaf);
            // This nesting gives the leaf the address /outer/inner/leaf and the button
            // /outer/button.
            outer.addAll(inner, button);
            UIFrame f = Frames.frame(outer);
            f.show(IdentifierPath.valueOf("actions"));
            ((Node) button).requestFocus();
            return f;
        });
    }

    @AfterEach
    void close() throws Exception {
        FX.run(() -> frame.hide());
    }

    /** Types the key with Ctrl into the focused node of the frame; true if an action took (consumed) it. */
    private boolean typeCtrl(KeyCode code) throws Exception {
        return type(code, false);
    }

    private boolean typeCtrlShift(KeyCode code) throws Exception {
        return type(code, true);
    }

    private boolean type(KeyCode code, boolean shift) throws Exception {
        return FX.call(() -> {
            var scene = ((Stage) frame).getScene();
            boolean[] reached = new boolean[1];
            // A scene handler runs only in the bubbling phase, so it is reached only if no node on
            // the way consumed the press.
            javafx.event.EventHandler<KeyEvent> arrival = event -> reached[0] = true;
            scene.addEventHandler(KeyEvent.KEY_PRESSED, arrival);
            // The KeyEvent has empty character and text, the given shift flag, Control down and
            // Alt and Meta up. Event.fireEvent dispatches it synchronously, before the handler is
            // removed.
            Event.fireEvent(scene.getFocusOwner(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, shift, true, false, false));
            scene.removeEventHandler(KeyEvent.KEY_PRESSED, arrival);
            // A press that never reached the scene counts as consumed, so the method returns true.
            return !reached[0];
        });
    }

    private static String printed(FX.Work work) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The replacement stream flushes on every println; the finally block restores the old
        // stream even if the work throws.
        System.setOut(new PrintStream(bytes, true));
        try {
            work.run();
        } finally {
            System.setOut(out);
        }
        // The bytes are decoded with the platform's default charset.
        return bytes.toString();
    }

    /**
     * An action whose enabled state is fixed at construction and which counts its executions.
     */
    private static final class Counting extends AbstractAction {
        private final AtomicInteger runs = new AtomicInteger();
        private final boolean enabled;

        Counting(boolean enabled) {
            super(PING);
            this.enabled = enabled;
        }

        @Override
        protected boolean determineIfEnabled() {
            return enabled;
        }

        @Override
        protected void doExecute(ActionContext context) {
            runs.incrementAndGet();
        }
    }

    @Test
    void aShortCutRunsTheActionOfTheFocusedNode() throws Exception {
        open();
        Counting ping = new Counting(true);
        FX.run(() -> {
            actions.registerShortCut(PING.getIdentifier(), KeyStroke.valueOf(ln.ui_data.keyboard.KeyCode.K, KeyModifiers.CONTROL));
            actions.addExecutableActionsTo(button, ping);
        });
        try {
            assertTrue(FX.call(() -> button.propFocused().isTrue() || ((Node) button).isFocused()));
            // Ctrl+K on the focused button is consumed by the enabled action, which runs once.
            assertTrue(typeCtrl(KeyCode.K));
            assertEquals(1, ping.runs.get());
        } finally {
            FX.run(() -> actions.removeExecutableActionsFrom(button, ping));
        }
    }

    @Test
    void anActionThatItsContextDisablesDoesNotRun() throws Exception {
        open();
        Counting ping = new Counting(false);
        FX.run(() -> {
            actions.registerShortCut(PING.getIdentifier(), KeyStroke.valueOf(ln.ui_data.keyboard.KeyCode.K, KeyModifiers.CONTROL));
            actions.addExecutableActionsTo(button, ping);
        });
        try {
            // The disabled action neither runs nor consumes the key, so the press reaches the
            // scene.
            assertFalse(typeCtrl(KeyCode.K));
            assertEquals(0, ping.runs.get());
        } finally {
            FX.run(() -> actions.removeExecutableActionsFrom(button, ping));
        }
    }

    @Test
    void anInputFieldProxyLeavesTheKeyToOthersWhenTheActionDoesNotConsumeIt() throws Exception {
        open();
        AtomicInteger runs = new AtomicInteger();
        NonConsumingAbstractAction ping = new NonConsumingAbstractAction(PING) {
            @Override
            protected void doExecute(ActionContext context) {
                runs.incrementAndGet();
            }
        };
        FX.run(() -> {
            actions.registerShortCut(PING.getIdentifier(), KeyStroke.valueOf(ln.ui_data.keyboard.KeyCode.K, KeyModifiers.CONTROL));
            actions.addExecutableActionsTo(button, ping);
            // With this proxy on the button, the non-consuming action runs and the key still
            // travels on to the scene.
            button.propActionProxy().set(InputFieldActionProxy.NO_START_END);
        });
        try {
            assertFalse(typeCtrl(KeyCode.K));
            // The action ran exactly once, though the key was not consumed.
            assertEquals(1, runs.get());
        } finally {
            FX.run(() -> actions.removeExecutableActionsFrom(button, ping));
        }
    }

    @Test
    void theAddressOfANestedNodeNamesItsPathAndCtrlLProducesItForTheFocusedNode() throws Exception {
        open();
        assertEquals("/outer/inner/leaf", FX.call(() -> UINode.LEAF_IDENTIFIER_ADDRESS_PRODUCER.produceAddress(leaf).stringValue()));
        // Ctrl+L prints the focused button's address; trim drops the line end.
        assertEquals("/outer/button", printed(() -> typeCtrl(KeyCode.L)).trim());
    }

    @Test
    void theTreeActionsPrintTheFXAndTheUITree() throws Exception {
        open();
        String ui = printed(() -> typeCtrlShift(KeyCode.Q));
        // Ctrl+Shift+Q prints the UI tree by identifiers, and two spaces show that children are
        // indented.
        assertTrue(ui.contains("outer") && ui.contains("  ") && ui.contains("leaf"), ui);
        String fx = printed(() -> typeCtrlShift(KeyCode.R));
        // Ctrl+Shift+R prints the FX tree, which names the node classes.
        assertTrue(fx.contains("Label") && fx.contains("Button"), fx);
    }

    @Test
    void inspectionMarksTheNodeUnderTheMouseAndEndsOnTheSecondStroke() throws Exception {
        open();
        typeCtrl(KeyCode.I);
        FX.run(() -> {
            Parent sceneRoot = ((Stage) frame).getScene().getRoot();
            assertNotNull(frame.getInspectionPane());
            assertEquals("$rootStackPane", sceneRoot.getId());
            Node label = (Node) leaf;
            var center = label.localToScene(label.getLayoutBounds().getCenterX(), label.getLayoutBounds().getCenterY());
            // A synthetic MOUSE_MOVED at the label's center uses scene coordinates for both the
            // scene and screen positions and a pick result on the label.
            Event.fireEvent(label, new MouseEvent(MouseEvent.MOUSE_MOVED, center.getX(), center.getY(), center.getX(), center.getY(),
                    MouseButton.NONE, 0, false, false, false, false, false, false, false, false, false, false,
                    new javafx.scene.input.PickResult(label, center.getX(), center.getY())));
            double[] marked = frame.getInspectionPane().getAbsoluteNodeCoords();
            // The marked position must match the label's top-left corner in the scene within half
            // a pixel.
            assertEquals(label.localToScene(0, 0).getX(), marked[0], 0.5);
            assertEquals(label.localToScene(0, 0).getY(), marked[1], 0.5);
        });
        typeCtrl(KeyCode.I);
        FX.run(() -> {
            assertNull(frame.getInspectionPane());
            // The inspection pane is gone and the frame's root is the scene root again.
            assertEquals(frame.propRoot().get(), ((Stage) frame).getScene().getRoot());
        });
    }

}
