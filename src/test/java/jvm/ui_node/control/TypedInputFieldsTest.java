/*
 * Checks the typed input controls built by the node factory by driving them as a user would. Each
 * test shows controls in a frame, replaces their text through synthetic key events, and then reads
 * one of three things: the committed value property, the displayed-text validity, or the invalid
 * pseudo-class. The helpers type, press and invalid work on the JavaFX node behind each control,
 * so every control is cast to TextInputControl or Node. All work runs inside FX.run, and each test
 * ends by hiding its frame.
 */
package jvm.ui_node.control;

import java.util.ArrayList;
import java.util.List;

import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Password;
import ln.base_data.text.Text;
import ln.base_data.text.TextBlock;
import ln.base_data.time.point.Date;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UIHistoryField;
import ln.ui_node.control.UIInputArea;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UIPasswordField;
import ln.ui_node.control.UITextArea;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Typed input fields, shown in a frame as the example does it. */
class TypedInputFieldsTest {

    /**
     * Shared by all tests; every field, area and password field below comes from this factory.
     */
    private static final UINodeFactory FACTORY = UINodeService.get().getNodeFactory();
    /**
     * Pseudo-class the fields set while their text is not acceptable; invalid() looks for it.
     */
    private static final PseudoClass INVALID = PseudoClass.getPseudoClass("invalid");

    /** Focuses the control and replaces its text as a user does: all selected, Backspace, the keys, Enter if asked. */
    static void type(Object control, String text, boolean enter) {
        // A control whose node is not a text input fails here with a ClassCastException.
        TextInputControl fx = (TextInputControl) control;
        fx.requestFocus();
        // Selecting everything first lets the single Backspace below remove all the old text, so
        // the keys replace it rather than extend it. With empty text the field ends up empty.
        fx.selectAll();
        press(fx, KeyCode.BACK_SPACE);
        for (char c : text.toCharArray()) {
            String ch = String.valueOf(c);
            // One KEY_TYPED event per character, with no modifiers and KeyCode.UNDEFINED, as
            // JavaFX uses for typed events.
            Event.fireEvent(fx, new KeyEvent(KeyEvent.KEY_TYPED, ch, ch, KeyCode.UNDEFINED, false, false, false, false));
        }
        if (enter) {
            // Without Enter the text stays uncommitted unless focus loss or per-keystroke commit
            // applies, which several tests rely on.
            press(fx, KeyCode.ENTER);
        }
    }

    /**
     * Fires a pressed and then a released event at the node, with no character text and no
     * modifiers.
     */
    static void press(Node node, KeyCode code) {
        for (var type : List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED)) {
            Event.fireEvent(node, new KeyEvent(type, "", "", code, false, false, false, false));
        }
    }

    static boolean invalid(Object control) {
        // Reads the CSS state itself, so it sees the mark whether or not a stylesheet styles it.
        return ((Node) control).getPseudoClassStates().contains(INVALID);
    }

    @Test
    void anIntegerFieldCommitsWhatIsTypedOnEnterAndOnFocusLossAndFormatsValuesFromCode() throws Exception {
        FX.run(() -> {
            UIInputField<Int32> field = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE));
            UIButton other = UIButton.create(Text.valueOf("weiter"));
            UIFrame frame = BasicControlsTest.show(field, other);

            // Enter commits 42 and the field carries no mark.
            type(field, "42", true);
            assertEquals(Int32.valueOf(42), field.propValue().get());
            assertFalse(invalid(field));

            // Typing without Enter leaves the value at 42 until focus moves to the button, which
            // commits 7.
            type(field, "7", false);
            assertEquals(Int32.valueOf(42), field.propValue().get());
            ((Node) other).requestFocus();
            assertEquals(Int32.valueOf(7), field.propValue().get());

            field.propValue().set(Int32.valueOf(12345));
            // A value set from code is formatted into the text: 12345 shows as 12.345, with a dot
            // grouping the thousands.
            assertEquals("12.345", ((TextInputControl) field).getText());
            frame.hide();
        });
    }

    @Test
    void textItsTypeRejectsIsMarkedInvalidAndKeepsTheOldValue() throws Exception {
        FX.run(() -> {
            UIInputField<Int32> field = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE));
            UIFrame frame = BasicControlsTest.show(field, UIButton.create(Text.valueOf("weiter")));
            type(field, "42", true);

            // Unparsable text sets both the pseudo-class and the displayed-text validity, but does
            // not touch the value.
            type(field, "4x2", false);
            assertTrue(invalid(field));
            assertTrue(field.getIsDisplayedTextValid().isFalse());
            // Clearing and pressing Enter commits nothing either, because an empty field is not
            // valid while NIL is not allowed, so 42 remains.
            type(field, "", true);
            assertEquals(Int32.valueOf(42), field.propValue().get());
            frame.hide();
        });
    }

    @Test
    void anEmptyFieldIsValidOnlyWhereNILIsAllowed() throws Exception {
        FX.run(() -> {
            UIInputField<Int32> field = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE));
            UIFrame frame = BasicControlsTest.show(field, UIButton.create(Text.valueOf("weiter")));
            // A fresh field is empty and NIL is not valid by default, so it is marked before any
            // typing.
            assertTrue(invalid(field));

            // Allowing NIL removes the mark without any new text.
            field.propIsNILValueValid().set(true);
            assertFalse(invalid(field));
            type(field, "5", true);
            // Clearing a committed 5 with Enter now commits Int32.NIL.
            type(field, "", true);
            assertEquals(Int32.NIL, field.propValue().get());

            // Forbidding NIL again marks the still empty field at once.
            field.propIsNILValueValid().set(false);
            assertTrue(invalid(field));
            frame.hide();
        });
    }

    @Test
    void fieldsOfOtherTypesTakeTheirValuesAndMayCommitEveryKeystroke() throws Exception {
        FX.run(() -> {
            UIInputField<Float64> decimal = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Float64.TYPE));
            UIInputField<Date> date = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Date.NIL.getDataType()));
            UIInputField<Text> text = FACTORY.newInputField(null, UserDefinedDataType.valueOf(Text.TYPE));
            // Set before showing; this field then commits on each typed character, so it needs no
            // Enter.
            text.propIsCommittingEveryKeystroke().set(true);
            UIFrame frame = BasicControlsTest.show(decimal, date, text);

            // The decimal field takes a comma as separator: 3,25 commits as 3.25.
            type(decimal, "3,25", true);
            assertEquals(Float64.valueOf(3.25), decimal.propValue().get());
            // Dates are typed as day, month and year separated by dots.
            type(date, "24.12.2026", true);
            assertEquals(Date.valueOf(2026, 12, 24), date.propValue().get());
            // February has no 31st day, so the text is refused and the earlier date stays
            // committed.
            type(date, "31.02.2026", true);
            assertEquals(Date.valueOf(2026, 12, 24), date.propValue().get());
            type(text, "Hallo", false);
            assertEquals(Text.valueOf("Hallo"), text.propValue().get());
            frame.hide();
        });
    }

    @Test
    void aHistoryFieldKeepsTheLastEnteredValuesUpToItsCapacity() throws Exception {
        FX.run(() -> {
            // Capacity 2: only two entries are kept.
            UIHistoryField<Int32> field = FACTORY.newHistoryField(null, UserDefinedDataType.valueOf(Int32.TYPE), 2);
            UIFrame frame = BasicControlsTest.show(field, UIButton.create(Text.valueOf("weiter")));
            // Entering 1, 2, 3, 2 leaves the history as 2, 3. The newest comes first, the repeated
            // 2 appears only once, and 1 is dropped as the oldest.
            for (String typed : List.of("1", "2", "3", "2")) {
                type(field, typed, true);
            }
            List<Int32> history = new ArrayList<>();
            // The history is read by iteration, so the expected list also checks its order.
            field.getHistory().forEach(history::add);
            assertEquals(List.of(Int32.valueOf(2), Int32.valueOf(3)), history);
            frame.hide();
        });
    }

    @Test
    void anInputAreaWithValidTextIsNotMarkedInvalid() throws Exception {
        FX.run(() -> {
            UIInputArea inputArea = FACTORY.newInputArea(null, UserDefinedDataType.valueOf(TextBlock.TYPE));
            UIFrame frame = BasicControlsTest.show(inputArea);
            // One character in a TextBlock area is acceptable text, so no invalid mark appears.
            type(inputArea, "a", false);
            assertFalse(invalid(inputArea));
            frame.hide();
        });
    }

    @Test
    void areasHoldMultiLineTextAndThePasswordFieldHidesItsText() throws Exception {
        FX.run(() -> {
            UIInputArea inputArea = FACTORY.newInputArea(null, UserDefinedDataType.valueOf(TextBlock.TYPE));
            UITextArea textArea = FACTORY.newTextArea(null);
            UIPasswordField password = FACTORY.newPasswordField(null);
            UIFrame frame = BasicControlsTest.show(inputArea, textArea, password, UIButton.create(Text.valueOf("weiter")));

            // The second line is appended straight to the text, not typed. Moving focus to the
            // text area then commits both lines together.
            type(inputArea, "a", false);
            ((TextArea) inputArea).appendText("\nb");
            ((Node) textArea).requestFocus();
            assertEquals(TextBlock.valueOf("a\nb"), inputArea.propValue().get());
            // A value set from code puts its lines into the visible text unchanged.
            textArea.propValue().set(TextBlock.valueOf("x\ny"));
            assertEquals("x\ny", ((TextArea) textArea).getText());

            // The committed password keeps the typed text, while getDisplayedText holds a Password
            // instance instead of plain text.
            type(password, "geheim", true);
            assertEquals("geheim", password.propValue().get().stringValue());
            Data<?> shown = password.getDisplayedText().get();
            assertEquals(Password.class, shown.getClass());
            // The .text lookup finds the Text node the password field's skin draws. It holds six
            // characters, one per typed letter, and none of them is the typed letter g.
            String drawn = ((javafx.scene.text.Text) ((PasswordField) password).lookup(".text")).getText();
            assertEquals(6, drawn.length());
            assertFalse(drawn.contains("g"));
            frame.hide();
        });
    }
}
