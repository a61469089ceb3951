/*
 * Checks when the toolbox popup of a vertical pane shows and hides, and that a clicked action
 * runs. A toolbox may show on hover, show on focus when hover is turned off, or hide once faded
 * out while another toolbox fades in. Mouse entries and exits are fired as synthetic events on the
 * pane. The tests then either sleep 300 ms for the toolbox to show or wait through awaitOpacity
 * for the end value of the fade timeline. Each test shows its own frame through show, and close
 * hides that frame afterwards.
 */
package jvm.ui_node.toolbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.beans.value.ChangeListener;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.stage.PopupWindow;

import ln.base_data.i18n.UIText;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Identifier;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.toolbox.SymbolButtonToolboxAction;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.*;

class ToolboxTest {

    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        if (frame != null) {
            FX.run(frame::hide);
        }
    }

    /**
     * Creates and shows a window, so every test calls it inside FX.call.
     */
    private void show(UINode node) {
        frame = Frames.frame(node);
        frame.show(IdentifierPath.valueOf("toolbox"));
    }

    private static MouseEvent mouse(javafx.event.EventType<MouseEvent> type) {
        // A mouse event at (5, 5) with no button and no modifiers; the tests vary only its type.
        return new MouseEvent(type, 5, 5, 5, 5, null, 0, false, false, false, false, false, false, false, false, false, false, null);
    }

    /** Waits until the toolbox's opacity timeline has brought it to the opacity; the pulse that ends a timeline sets its end value. */
    private static void awaitOpacity(PopupWindow toolbox, double opacity) throws Exception {
        CompletableFuture<Void> reached = new CompletableFuture<>();
        FX.run(() -> {
            // Checked in the same FX task that adds the listener, so the opacity cannot change
            // between the check and the listener.
            if (toolbox.getOpacity() == opacity) {
                reached.complete(null);
            } else {
                toolbox.opacityProperty().addListener(new ChangeListener<>() {
                    @Override
                    public void changed(javafx.beans.value.ObservableValue<? extends Number> value, Number oldValue, Number newValue) {
                        // An exact comparison with the end value, so intermediate frames of the
                        // timeline pass without completing the future.
                        if (newValue.doubleValue() == opacity) {
                            // The listener removes itself, so it does not stay on the popup once
                            // the target is reached.
                            toolbox.opacityProperty().removeListener(this);
                            reached.complete(null);
                        }
                    }
                });
            }
        });
        // Fails with a TimeoutException if the opacity is not reached within 20 seconds.
        reached.get(20, TimeUnit.SECONDS);
    }

    @Test
    void aHoveredPaneShowsItsToolboxAndAClickedActionRuns() throws Exception {
        List<String> ran = new ArrayList<>();
        SymbolButtonToolboxAction action = FX.call(() -> new SymbolButtonToolboxAction(Symbol.NIL,
                new ActionIdentifier(Identifier.valueOf("toolboxTest"), UIText.DE("Test")), event -> ran.add("ran")));
        UIVerticalPane pane = FX.call(() -> {
            UIVerticalPane p = UINodeService.get().getNodeFactory().newVerticalPane(null);
            UILabel label = UINodeService.get().getNodeFactory().newLabel(null);
            label.propText().set(UIText.DE("Inhalt"));
            p.add(label);
            // createToolbox attaches the toolbox to the pane; the test reads it back later with
            // getToolbox.
            UIToolbox toolbox = p.createToolbox();
            toolbox.propToolboxContent().inject(action);
            show(p);
            return p;
        });
        UIToolbox toolbox = pane.getToolbox();
        FX.run(() -> {
            assertFalse(toolbox.propVisible().isTrue(), "hidden until hovered");
            Event.fireEvent((Node) pane, mouse(MouseEvent.MOUSE_ENTERED));
        });
        // Gives the show triggered by the entry time to happen; the test depends on it happening
        // within 300 ms.
        Thread.sleep(300);
        FX.run(() -> {
            assertTrue(toolbox.propVisible().isTrue(), "shown on hover");
            assertTrue(((PopupWindow) toolbox).isShowing());
            Button button = (Button) action.getUINode();
            // The action's button lives in the popup's scene, not in the frame's.
            assertSame(((PopupWindow) toolbox).getScene(), button.getScene());
            // fire runs the action's handler directly, without a mouse event.
            button.fire();
            assertEquals(List.of("ran"), ran);
        });
    }

    @Test
    void aToolboxThatWantsNoHoverIgnoresTheMouseButShowsWhileThePaneHasTheFocus() throws Exception {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        // The input field inside the pane, which later takes the focus.
        UIInputField<Int32> inside = FX.call(() -> factory.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE)));
        UIVerticalPane pane = FX.call(() -> {
            UIVerticalPane p = factory.newVerticalPane(null);
            p.add(inside);
            UIToolbox toolbox = p.createToolbox();
            // Hover is turned off before the content is injected and the frame is shown.
            toolbox.propShowOnHover().set(false);
            toolbox.propToolboxContent().inject(new SymbolButtonToolboxAction(Symbol.NIL,
                    new ActionIdentifier(Identifier.valueOf("toolboxFocusTest"), UIText.DE("Test")), event -> { }));
            UIVerticalPane root = factory.newVerticalPane(null);
            // A second input field outside the pane, placed first in root, so focus in the window
            // does not by itself mean focus in the pane.
            root.addAll(factory.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE)), p);
            show(root);
            return p;
        });
        UIToolbox toolbox = pane.getToolbox();
        // The hover is fired anyway and must not show the toolbox.
        FX.run(() -> Event.fireEvent((Node) pane, mouse(MouseEvent.MOUSE_ENTERED)));
        Thread.sleep(300);
        FX.run(() -> {
            assertFalse(toolbox.propVisible().isTrue(), "no hover wanted");
            ((Node) inside).requestFocus();
        });
        // Gives the focus change time to show the toolbox.
        Thread.sleep(300);
        FX.run(() -> assertTrue(toolbox.propVisible().isTrue(), "shown while a node in the pane has the focus"));
    }

    @Test
    void aToolboxThatFadesOutWhileAnotherShowsIsHiddenOnceFadedOut() throws Exception {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        List<UIVerticalPane> panes = FX.call(() -> {
            List<UIVerticalPane> made = new ArrayList<>();
            UIVerticalPane root = factory.newVerticalPane(null);
            for (String name : List.of("Bearbeiten", "Löschen")) {
                UIVerticalPane p = factory.newVerticalPane(null);
                UILabel label = factory.newLabel(null);
                label.propText().set(UIText.DE("Inhalt " + name));
                p.add(label);
                // Each pane gets its own toolbox with one action, whose identifier includes the
                // pane's name.
                p.createToolbox().propToolboxContent().inject(new SymbolButtonToolboxAction(Symbol.NIL,
                        new ActionIdentifier(Identifier.valueOf("toolboxFade" + name), UIText.DE(name)), event -> { }));
                root.add(p);
                made.add(p);
            }
            show(root);
            return made;
        });
        PopupWindow first = (PopupWindow) panes.get(0).getToolbox();
        FX.run(() -> Event.fireEvent((Node) panes.get(0), mouse(MouseEvent.MOUSE_ENTERED)));
        // Waits until the first toolbox has fully faded in.
        awaitOpacity(first, 1);
        FX.run(() -> {
            // The exit and the entry fire in one FX step, so the second toolbox starts to show
            // while the first starts to fade out.
            Event.fireEvent((Node) panes.get(0), mouse(MouseEvent.MOUSE_EXITED));
            Event.fireEvent((Node) panes.get(1), mouse(MouseEvent.MOUSE_ENTERED));
        });
        // Opacity 0 marks the end of the fade-out; the hide is checked right after.
        awaitOpacity(first, 0);
        FX.run(() -> {
            assertTrue(((PopupWindow) panes.get(1).getToolbox()).isShowing(), "the other toolbox shows");
            // Once faded out, the first toolbox is neither showing as a window nor visible as a
            // property, while the second one keeps showing.
            assertFalse(first.isShowing(), "faded out, hidden");
            assertFalse(panes.get(0).getToolbox().propVisible().isTrue());
        });
    }
}
