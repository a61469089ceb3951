/*
 * Opens the example frame and checks, in one FX.run block, that it shows a label, a text field and
 * a button, and that firing the button after typing 42 puts that number into the label.
 */
package example;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import ln.base_data.num.Int32;
import ln.ui_node.UINode;
import ln.ui_node.control.UILabel;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExampleTest {

    @Test
    void theFrameShowsItsContentAndTheButtonPutsTheTypedIntegerIntoTheLabel() throws Exception {
        UIFrame frame = FX.call(Example::open);
        FX.run(() -> {
            Stage stage = (Stage) frame;
            assertTrue(stage.isShowing());
            var children = frame.propRoot().get().children();
            assertEquals(3, children.size());
            Label label = (Label) children.get(0);
            TextField field = (TextField) children.get(1);
            Button button = (Button) children.get(2);
            // A width above zero shows the label has been laid out in the frame's own scene, not
            // just created.
            assertTrue(label.getScene() == stage.getScene() && label.getWidth() > 0);
            assertEquals("Bitte eine Zahl eingeben", label.getText());

            field.requestFocus();
            field.setText("42");
            button.requestFocus();
            button.fire();
            // The label's value is an Int32, so the typed text was read as a number; its JavaFX
            // text shows it written back as 42.
            assertEquals(Int32.valueOf(42), ((UILabel) children.get(0)).propText().get());
            assertEquals("42", label.getText());
            frame.hide();
        });
    }
}
