/*
 * Starts the JavaFX platform and, on its thread, builds a frame holding a label, an integer input
 * field and a button stacked in a vertical pane. Pressing the button copies the field's current
 * value into the label's text. Every node comes from the service's node factory, and the frame is
 * made under a window context built from a dummy application and the DE data format context.
 */
package example;

import javafx.application.Platform;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.num.Int32;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.ui_node.UIApplication;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UILabel;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

/**
 * The start: a caller of the toolkit. It opens a frame with a label, an integer field and a button that writes the
 * field's value into the label.
 */
public final class Example {

    public static void main(String[] args) {
        // Platform.startup runs open on the JavaFX application thread once the toolkit has
        // started; the returned frame is discarded.
        Platform.startup(Example::open);
    }

    /** Opens the frame; runs on the JavaFX thread. */
    public static UIFrame open() {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        // The frame needs this context when newFrame creates it below.
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));

        UILabel label = factory.newLabel(null);
        label.propText().set(UIText.DE("Bitte eine Zahl eingeben"));
        UIInputField<Int32> field = factory.newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE));
        UIButton button = factory.newButton(null);
        button.propText().set(UIText.DE("Übernehmen"));
        // The value is read when the button fires, not when the handler is built, so the label
        // gets whatever the field holds at that moment.
        button.propOnAction().set(event -> label.propText().set(field.propValue().get()));

        UIVerticalPane pane = factory.newVerticalPane(null);
        pane.addAll(label, field, button);

        UIFrame frame = factory.newFrame(context, MasterWindowDecorationType.DECORATED);
        frame.propTitle().set(Text.valueOf("ui_node"));
        // The root is set before show, so the pane is in place when the frame first appears.
        frame.propRoot().set(pane);
        frame.show(IdentifierPath.valueOf("example"));
        return frame;
    }
}
