/*
 * Tests the factory's secondary windows over a shown frame: a modal dialog, the OK/Cancel dialog
 * (including Escape), a frame leaving scroll mode, a toast, an input field's error popover, plain
 * popovers, a tooltip and centring. Each test opens its frame through openFrame on the FX thread,
 * which stacks the given nodes in a vertical pane, sizes the frame to 600 by 400 and keeps it for
 * closeFrame. What the platform delivers later, such as robot clicks and keys, pulses and timers,
 * is awaited in separate steps with FX.await, FX.awaitPulse or Thread.sleep. Popups are found by
 * filtering Window.getWindows by type.
 */
package jvm.ui_node.window;

import java.util.List;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.robot.Robot;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

import ln.base_data.i18n.UIText;
import ln.base_data.num.Int32;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.toast.ToastManager;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.OKCancelDialog;
import ln.ui_node.window.master.UIDialog;
import ln.ui_node.window.master.UIFrame;
import ln.ui_node.window.popover.InputFieldPopoverBehavior;
import ln.ui_node.window.popover.PopoverMessage;
import ln.ui_node.window.popover.PopoverPosition;
import ln.ui_node.window.popover.PopoverType;
import ln.ui_node.window.popover.UIPopover;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The factory's windows over a frame opened as the example does: dialogs, toasts, popovers, tooltips, centring. */
class WindowsTest {

    /**
     * Stays null in a test that fails before openFrame, which is why closeFrame checks it.
     */
    private UIFrame frame;

    /** Opens a frame with the given nodes, as {@code Example.open()} does; runs on the FX thread. */
    private UIFrame openFrame(UINode... nodes) {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        UIVerticalPane pane = factory.newVerticalPane(null);
        // The nodes go into one vertical pane in the order given, so the first node is the pane's
        // first child.
        pane.addAll(nodes);
        frame = Frames.frame(pane);
        frame.propTitle().set(Text.valueOf("windows"));
        ((Stage) frame).setWidth(600);
        ((Stage) frame).setHeight(400);
        // The fixed 600 by 400 size is what the toast bounds and the centring arithmetic below are
        // measured against.
        frame.show(IdentifierPath.valueOf("windowsTest"));
        return frame;
    }

    private static UILabel label(String text) {
        UILabel label = UINodeService.get().getNodeFactory().newLabel(null);
        label.propText().set(UIText.DE(text));
        return label;
    }

    /**
     * Lists each currently shown JavaFX window of the given type, e.g. PopupWindow for toasts,
     * popovers and tooltips; it is called only inside FX calls.
     */
    private static <T extends Window> List<T> showing(Class<T> type) {
        return Window.getWindows().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @AfterEach
    void closeFrame() throws Exception {
        FX.run(() -> {
            if (frame != null) {
                ((Stage) frame).close();
            }
        });
    }

    @Test
    void aModalDialogOverTheFrameShowsItsContentBlocksItsOwnerAndCloses() throws Exception {
        // An array so the action lambda can count clicks; it is read only on the FX thread through
        // FX calls.
        int[] clicks = {0};
        UIDialog dialog = FX.call(() -> {
            UIButton button = UINodeService.get().getNodeFactory().newButton(null);
            button.propText().set(UIText.DE("Klick"));
            button.propOnAction().set(event -> clicks[0]++);
            openFrame(button);
            UILabel content = label("Im Dialog");
            // OWNER_MODAL is meant to block input to the frame while the dialog shows.
            UIDialog shown = UINodeService.get().getNodeFactory().newDialog(frame, UIDialog.Modality.OWNER_MODAL,
                    MasterWindowDecorationType.DECORATED, content);
            shown.display();
            Stage stage = (Stage) shown;
            // Moves the dialog to x 900, away from the frame's button, so that the later robot
            // click is aimed at the frame rather than the dialog.
            stage.setX(900);
            assertTrue(stage.isShowing());
            assertSame(frame, stage.getOwner());
            assertSame(stage.getScene(), ((Node) content).getScene());
            assertEquals("Im Dialog", ((Label) content).getText());
            return shown;
        });
        // Waits for a layout pulse so the button has settled screen bounds before robotClick reads
        // them.
        FX.awaitPulse(() -> ((Stage) frame).getScene());
        // The frame's root is the vertical pane from openFrame, and its first child is the button.
        Node button = FX.call(() -> ((Parent) frame.propRoot().get()).getChildrenUnmodifiable().get(0));
        // robotClick runs on the FX thread; the click itself comes back later as platform input.
        FX.run(() -> FX.robotClick(button));
        FX.run(() -> {
            assertEquals(0, clicks[0], "the owner takes no input while the dialog is open");
            // Hiding the dialog lifts the owner modality, so the second click must reach the
            // button.
            dialog.hide();
            assertFalse(dialog.isShowing());
        });
        FX.run(() -> FX.robotClick(button));
        // Waits up to about 20 seconds for the second click; the assert below then requires
        // exactly 1, so the blocked first click must not have been counted.
        FX.await(() -> clicks[0] > 0);
        FX.run(() -> assertEquals(1, clicks[0], "the owner takes input again once the dialog is closed"));
    }

    /** Exposes the dialog of an {@link OKCancelDialog}, as its subclasses see it. */
    private static final class Question extends OKCancelDialog {
        Question(UIFrame owner) {
            // The dialog is titled Frage; its buttons are found below by their texts, OK and
            // Abbrechen.
            super(owner, Text.valueOf("Frage"));
        }

        Stage stage() {
            // dialog is the field inherited from OKCancelDialog; here it is cast to a Stage.
            return (Stage) dialog;
        }

        Button button(String text) {
            // Takes the first node with the button style class whose text matches, and throws
            // NoSuchElementException if none does.
            return (Button) stage().getScene().getRoot().lookupAll(".button").stream()
                    .filter(node -> node instanceof Button b && b.getText().equals(text)).findFirst().orElseThrow();
        }
    }

    @Test
    void okCancelDialogReportsTheButtonThatClosedIt() throws Exception {
        FX.run(() -> {
            openFrame(label("Rahmen"));
            Question ok = new Question(frame);
            ok.show();
            assertTrue(ok.stage().isShowing());
            // fire runs the button's action synchronously, as a click would, so the result can be
            // checked at once.
            ok.button("OK").fire();
            assertFalse(ok.stage().isShowing());
            assertTrue(ok.isCommitted() && !ok.isCanceled());

            Question cancel = new Question(frame);
            cancel.show();
            cancel.button("Abbrechen").fire();
            assertTrue(cancel.isCanceled() && !cancel.isCommitted());

            Question closed = new Question(frame);
            closed.show();
            // Closing the window without a button must count as a cancel; only isCanceled is
            // checked here.
            closed.stage().close();
            assertTrue(closed.isCanceled());
        });
    }

    @Test
    void aFrameLeavesScrollModeWithItsRootAsTheSceneRoot() throws Exception {
        FX.run(() -> openFrame(label("Rahmen")).propScrollable().set(true));
        // The pulse lets the frame lay out in scroll mode before the mode is turned off.
        FX.awaitPulse(() -> ((Stage) frame).getScene());
        FX.run(() -> {
            frame.propScrollable().set(false);
            // After leaving scroll mode the frame's own root must again be the scene root.
            assertSame(frame.propRoot().get(), ((Stage) frame).getScene().getRoot());
        });
    }

    @Test
    void aToastAppearsOverTheFrameAndGoesAwayAfterItsDuration() throws Exception {
        FX.run(() -> {
            openFrame(label("Rahmen"));
            // A toast with duration 0.3 and null as its second argument; the test expects it to be
            // hidden one second later.
            ToastManager.showSimpleToast(frame, null, UIText.DE("Gespeichert"), 0.3);
        });
        PopupWindow toast = FX.call(() -> {
            // Exactly one popup may show here, so nothing else, such as a tooltip, may be open at
            // this point.
            List<PopupWindow> toasts = showing(PopupWindow.class);
            assertEquals(1, toasts.size());
            PopupWindow shown = toasts.get(0);
            assertSame(frame, shown.getOwnerWindow());
            assertTrue(shown.getScene().getRoot().lookupAll(".label").stream()
                    .anyMatch(node -> ((Label) node).getText().equals("Gespeichert")));
            Stage owner = (Stage) frame;
            // The toast must lie horizontally within the frame, with one pixel of slack: with the
            // frame at x 100 and 600 wide, it must span from at least 100 to at most 701.
            assertTrue(shown.getX() >= owner.getX() && shown.getX() + shown.getWidth() <= owner.getX() + owner.getWidth() + 1);
            return shown;
        });
        // Sleeps in real time while the toast's timer runs on the FX thread.
        Thread.sleep(1000);
        FX.run(() -> assertFalse(toast.isShowing()));
    }

    @Test
    void anInputFieldsErrorPopoverShowsRightOfTheFieldFollowsItAndHidesWhenTheTextIsValid() throws Exception {
        FX.run(() -> {
            // An input field for Int32 values; text that does not parse makes it invalid.
            UIInputField<Int32> field = UINodeService.get().getNodeFactory().newInputField(null,
                    UserDefinedDataType.valueOf(Int32.TYPE));
            InputFieldPopoverBehavior behavior = new InputFieldPopoverBehavior();
            behavior.setOnInvalid(new PopoverMessage(UIText.DE("Keine Zahl"), PopoverType.ERROR, PopoverPosition.RIGHT));
            field.propPopoverBehavior().set(behavior);
            openFrame(field);
            TextField text = (TextField) field;
            // Setting text on the FX thread is expected to validate at once, so the popover
            // already shows on the next lines without a pulse.
            text.setText("abc");
            UIPopover popover = field.propPopover().get();
            assertNotNull(popover);
            assertTrue(popover.isShowing());
            PopupWindow window = (PopupWindow) popover;
            Bounds bounds = text.localToScreen(text.getLayoutBounds());
            // For a RIGHT popover the anchor x equals the field's right edge on screen, within one
            // pixel.
            assertEquals(bounds.getMaxX(), window.getAnchorX(), 1);
            assertTrue(window.getScene().getRoot().lookupAll(".label").stream()
                    .anyMatch(node -> ((Label) node).getText().equals("Keine Zahl")));
            Stage owner = (Stage) frame;
            // Moving the frame 50 pixels right must shift the anchor by 50 in the same FX call.
            owner.setX(owner.getX() + 50);
            assertEquals(bounds.getMaxX() + 50, window.getAnchorX(), 1, "the popover follows its node");
            // 12 parses as an Int32, so the field turns valid and the popover must hide.
            text.setText("12");
            assertFalse(popover.isShowing());
        });
    }

    @Test
    void aPopoverShowsBelowOrAboveItsNodeAsAsked() throws Exception {
        FX.run(() -> {
            UILabel below = label("Unten");
            UILabel above = label("Oben");
            // Two spacer labels come before the tested ones in the vertical pane.
            openFrame(label("Abstand"), label("Abstand"), below, above);
            for (UILabel node : List.of(below, above)) {
                boolean isBelow = node == below;
                UIPopover popover = UINodeService.get().getNodeFactory().newPopover(node);
                popover.display(new PopoverMessage(UIText.DE("Hinweis"), PopoverType.WARNING,
                        isBelow ? PopoverPosition.BELOW : PopoverPosition.ABOVE));
                PopupWindow window = (PopupWindow) popover;
                Bounds bounds = ((Node) node).localToScreen(((Node) node).getLayoutBounds());
                assertTrue(window.isShowing());
                if (isBelow) {
                    // BELOW: the popup's top equals the node's bottom edge on screen, within one
                    // pixel.
                    assertEquals(bounds.getMaxY(), window.getY(), 1);
                } else {
                    // ABOVE: the popup's bottom, its y plus its height, equals the node's top
                    // edge.
                    assertEquals(bounds.getMinY(), window.getY() + window.getHeight(), 1);
                }
                // Hidden before the next pass, so each pass sees only its own popover.
                popover.hide();
                assertFalse(window.isShowing());
            }
        });
    }

    @Test
    void escapeInADialogCancelsIt() throws Exception {
        Question question = FX.call(() -> {
            openFrame(label("Rahmen"));
            Question shown = new Question(frame);
            shown.show();
            // Focuses the dialog so the robot's Escape goes to it and not to the frame.
            shown.stage().requestFocus();
            return shown;
        });
        FX.run(() -> {
            // The Robot is made and used on the FX thread; the key events arrive later, which is
            // why the await follows.
            Robot robot = new Robot();
            robot.keyPress(KeyCode.ESCAPE);
            robot.keyRelease(KeyCode.ESCAPE);
        });
        FX.await(() -> !question.stage().isShowing());
        FX.run(() -> {
            assertFalse(question.stage().isShowing());
            assertTrue(question.isCanceled());
        });
    }

    @Test
    void aTooltipShowsTheNodesTooltipTextOnHover() throws Exception {
        UILabel label = FX.call(() -> {
            UILabel hovered = label("Mit Tipp");
            hovered.getTooltipManager().propTooltipText().set(Text.valueOf("Ein Tipp"));
            openFrame(hovered);
            Node node = (Node) hovered;
            Bounds bounds = node.localToScreen(node.getLayoutBounds());
            // Fires a synthetic mouse-moved event 2 pixels inside the node's top-left corner, both
            // locally and on screen, instead of moving the real pointer; the tooltip starts its
            // show delay from this event.
            node.fireEvent(new MouseEvent(MouseEvent.MOUSE_MOVED, 2, 2, bounds.getMinX() + 2, bounds.getMinY() + 2,
                    MouseButton.NONE, 0, false, false, false, false, false, false, false, false, false, false, null));
            return hovered;
        });
        // Sleeps 2.5 seconds for the tooltip's show delay, after which exactly one popup must be
        // showing.
        Thread.sleep(2500);
        FX.run(() -> {
            List<PopupWindow> tips = showing(PopupWindow.class);
            assertEquals(1, tips.size());
            assertTrue(tips.get(0).getScene().getRoot().lookupAll(".label").stream()
                    .anyMatch(node -> ((Label) node).getText().equals("Ein Tipp")));
            // The tooltip must be owned by the frame window that holds the label.
            assertSame(((Node) label).getScene().getWindow(), tips.get(0).getOwnerWindow());
        });
    }

    @Test
    void aDialogIsCentredOnItsParentAndOnTheScreen() throws Exception {
        FX.run(() -> {
            openFrame(label("Rahmen"));
            Stage owner = (Stage) frame;
            // A known frame origin, 100 by 80, for the arithmetic below.
            owner.setX(100);
            owner.setY(80);
            UIDialog dialog = UINodeService.get().getNodeFactory().newDialog(frame, UIDialog.Modality.NOT_MODAL,
                    MasterWindowDecorationType.DECORATED, label("Mitte"));
            Stage stage = (Stage) dialog;
            // A fixed 200 by 100 size so the expected positions can be computed.
            stage.setWidth(200);
            stage.setHeight(100);
            dialog.display();
            UINodeService.get().centerWindowOnParent(dialog, frame);
            // Centred on the parent: with the frame 600 by 400, x = 100 + (600 - 200) / 2 = 300
            // and y = 80 + (400 - 100) / 2 = 230, each within one pixel.
            assertEquals(100 + (owner.getWidth() - 200) / 2, stage.getX(), 1);
            assertEquals(80 + (owner.getHeight() - 100) / 2, stage.getY(), 1);

            UINodeService.get().centerWindowOnScreen(dialog);
            var screen = javafx.stage.Screen.getPrimary().getBounds();
            // Centred on the primary screen: on a 1920 by 1080 screen at 0,0 the dialog goes to x
            // 860 and y 490.
            assertEquals(screen.getMinX() + (screen.getWidth() - 200) / 2, stage.getX(), 1);
            assertEquals(screen.getMinY() + (screen.getHeight() - 100) / 2, stage.getY(), 1);
            // The dialog is hidden here because closeFrame closes only the frame.
            dialog.hide();
        });
    }
}
