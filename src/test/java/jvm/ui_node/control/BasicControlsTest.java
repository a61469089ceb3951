/*
 * Tests the basic controls made by the factory and by the controls' create methods. These are
 * label, check box, hyperlink, separator, scroll bar, image view, SVG path, button, radio and
 * toggle buttons. Each test shows its controls in a decorated frame through show. It then fires
 * synthetic mouse and key events straight at the JavaFX nodes and checks both the JavaFX state and
 * the bound properties. Most tests run wholly inside one FX.run. The button test splits its steps
 * so that a pulse can pass after disabling. Each test hides its own frame at its end.
 */
package jvm.ui_node.control;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import javafx.event.Event;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.Separator;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.SVGPath;
import javafx.stage.Stage;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.other.Binary;
import ln.base_data.other.Bool;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_data.text.IdentifierPath;
import ln.ui_data.ContentDisplay;
import ln.ui_data.svg.ClosePath;
import ln.ui_data.svg.HorizontalLineTo;
import ln.ui_data.svg.MoveTo;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.VerticalLineTo;
import ln.ui_node.UIApplication;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.UIScrollBar;
import ln.ui_node.control.UISeparator;
import ln.ui_node.control.UIToggleButton;
import ln.ui_node.control.radiobutton.UIRadioButton;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.shape.UISVGPath;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The basic controls, shown in a frame as the example does it. */
class BasicControlsTest {

    /**
     * Read once, when the class loads; every test and show use this one factory.
     */
    private static final UINodeFactory FACTORY = UINodeService.get().getNodeFactory();

    /** Opens a frame showing the nodes, as {@code Example.open()} does; runs on the FX thread. */
    static UIFrame show(UINode... nodes) {
        // Each call builds a fresh window context from a dummy application and the DE data format
        // context.
        UIWindowContext context = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIVerticalPane pane = FACTORY.newVerticalPane(null);
        pane.addAll(nodes);
        UIFrame frame = FACTORY.newFrame(context, MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(pane);
        frame.show(IdentifierPath.valueOf("controls"));
        return frame;
    }

    /** A primary-button click in the middle of the node, through the scene as the mouse would give it. */
    static void click(Node node) {
        // The centre of the node in scene coordinates is used for both the scene and the screen
        // fields. Only the press has the primary button down. Every event is marked synthesized
        // and still since press, and is fired at the node, so no hit test takes place.
        Point2D p = node.localToScene(node.getLayoutBounds().getWidth() / 2, node.getLayoutBounds().getHeight() / 2);
        for (var type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
            Event.fireEvent(node, new MouseEvent(type, p.getX(), p.getY(), p.getX(), p.getY(), MouseButton.PRIMARY, 1,
                    false, false, false, false, type != MouseEvent.MOUSE_RELEASED && type != MouseEvent.MOUSE_CLICKED,
                    false, false, true, false, true, null));
        }
    }

    /** Space pressed and released on the focused node. */
    static void pressSpace(Node node) {
        // Focus is requested first, where a keyboard's focus would be, before the events are fired
        // at the node.
        node.requestFocus();
        for (var type : List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED)) {
            // Both events carry a space as character and text together with the SPACE key code.
            Event.fireEvent(node, new KeyEvent(type, " ", " ", KeyCode.SPACE, false, false, false, false));
        }
    }

    @Test
    void eachControlShowsAndDoesWhatItsCallerSets() throws Exception {
        FX.run(() -> {
            UILabel label = FACTORY.newLabel(null);
            label.propText().set(UIText.DE("Name"));
            label.propGraphic().set(UIImageView.create(Image.valueOf(Symbol.OK_16)));
            label.propContentDisplay().set(ContentDisplay.LEFT);
            UICheckBox checkBox = UICheckBox.create(UIText.DE("Aktiv"));
            List<String> linked = new ArrayList<>();
            UIHyperlink link = FACTORY.newHyperlink(null);
            link.propText().set(UIText.DE("Mehr"));
            link.propOnAction().set(event -> linked.add("ran"));
            UIScrollBar scrollBar = FACTORY.newScrollBar(null);
            UIImageView missingArt = FACTORY.newImageView(null);
            // Only pixel (0, 0) is set, to opaque red; the other pixels of the 3 by 2 ARGB image
            // stay 0. The image is encoded to PNG in memory, and those bytes become the image
            // data.
            BufferedImage red = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
            red.setRGB(0, 0, 0xffff0000);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(red, "png", png);
            UIImageView picture = UIImageView.create(Image.valueOf(Binary.valueOf(png.toByteArray())));
            UISeparator separator = FACTORY.newSeparator(null);
            UISVGPath path = FACTORY.newSVGPath(null);
            // MoveTo is given false and the line commands true; the expected string below shows
            // these as the absolute "M" and the relative "h" and "v".
            path.propPathData().set(SVGPathData.valueOf(new MoveTo(0, 0, false), new HorizontalLineTo(8, true),
                    new VerticalLineTo(8, true), new ClosePath()));
            UIFrame frame = show(label, checkBox, link, separator, scrollBar, missingArt, picture, path);

            Label fxLabel = (Label) label;
            assertEquals("Name", fxLabel.getText());
            assertEquals(javafx.scene.control.ContentDisplay.LEFT, fxLabel.getContentDisplay());
            ImageView graphic = (ImageView) fxLabel.getGraphic();
            assertEquals(Symbol.SIZE, graphic.getImage().getWidth());
            Node text = fxLabel.lookup(".text");
            // With ContentDisplay.LEFT, the icon's right edge must not pass the left edge of the
            // label's text node.
            assertTrue(graphic.getBoundsInParent().getMaxX() <= text.getBoundsInParent().getMinX());

            click((CheckBox) checkBox);
            assertEquals(Bool.TRUE, checkBox.propSelected().get());
            checkBox.propSelected().set(Bool.FALSE);
            assertFalse(((CheckBox) checkBox).isSelected());

            click((Node) link);
            assertEquals(List.of("ran"), linked);
            assertEquals(javafx.geometry.Orientation.HORIZONTAL, ((Separator) separator).getOrientation());
            assertTrue(((Separator) separator).getWidth() >= fxLabel.getWidth());

            ScrollBar fxScrollBar = (ScrollBar) scrollBar;
            scrollBar.setMin(10);
            scrollBar.setMax(20);
            scrollBar.setValue(18);
            assertEquals(18, scrollBar.propValue().get());
            // With the unit increment of 1, the value steps 18 to 19 to 20; the third increment
            // stays at the maximum of 20.
            fxScrollBar.increment();
            fxScrollBar.increment();
            fxScrollBar.increment();
            assertEquals(20, scrollBar.propValue().get());

            // These three bytes are not an image, yet the view still gets a placeholder image; its
            // top-left ARGB value of 0 means fully transparent.
            missingArt.propImageData().set(Image.valueOf(Binary.valueOf(new byte[]{1, 2, 3})));
            javafx.scene.image.Image placeholder = ((ImageView) missingArt).getImage();
            assertNotNull(placeholder);
            assertEquals(0, placeholder.getPixelReader().getArgb(0, 0));
            javafx.scene.image.Image shown = ((ImageView) picture).getImage();
            assertEquals(3, shown.getWidth());
            assertEquals(0xffff0000, shown.getPixelReader().getArgb(0, 0));

            assertEquals("M 0 0 h 8 v 8 Z", ((SVGPath) path).getContent());
            assertTrue(((SVGPath) path).getBoundsInLocal().getWidth() >= 8);
            frame.hide();
        });
    }

    /**
     * A click and a Space press each fire the action once, giving two entries. Once the button is
     * disabled, a click, a Space press and even fire() add nothing, so the count stays at 2.
     */
    @Test
    void aButtonRunsItsActionOnClickAndOnSpaceButNotWhenDisabled() throws Exception {
        List<String> fired = new ArrayList<>();
        UIButton button = FX.call(() -> UIButton.create(UIText.DE("OK"), event -> fired.add("fired")));
        UIFrame frame = FX.call(() -> show(button, FACTORY.newLabel(null)));
        // The cast runs off the FX thread but only reuses the reference; the node is touched only
        // inside FX.run.
        ButtonBase fxButton = (ButtonBase) button;
        FX.run(() -> {
            click(fxButton);
            pressSpace(fxButton);
            assertEquals(List.of("fired", "fired"), fired);
            button.propEnableFlag().set(false);
        });
        Thread.sleep(200); // a pulse passes: the scene takes the focus from the disabled button
        FX.run(() -> {
            click(fxButton);
            pressSpace(fxButton);
            fxButton.fire();
            assertEquals(2, fired.size());
            frame.hide();
        });
    }

    /**
     * The three radios belong together only because each one's data is synchronised with the same
     * property, starting at "b". Clicking "c" selects it and deselects the others, in JavaFX and
     * in isUISelected alike. A second click on "c" leaves it selected.
     */
    @Test
    void selectingOneRadioButtonOfAGroupDeselectsTheOthers() throws Exception {
        FX.run(() -> {
            SimpleObjectProperty<String> choice = new SimpleObjectProperty<>("b");
            List<UIRadioButton<String>> group = new ArrayList<>();
            for (String value : List.of("a", "b", "c")) {
                UIRadioButton<String> radio = UIRadioButton.create(UIText.DE(value), value);
                // Each radio writes its own value into choice when selected and reads choice to
                // decide whether it is selected.
                radio.propData().synchronizeWith(choice);
                group.add(radio);
            }
            UIFrame frame = show(group.toArray(UINode[]::new));
            assertEquals(List.of(false, true, false), group.stream().map(r -> r.isUISelected().isTrue()).toList());

            click((Node) group.get(2));
            assertEquals("c", choice.get());
            assertEquals(List.of(false, false, true), group.stream().map(r -> ((ToggleButton) r).isSelected()).toList());
            assertEquals(List.of(false, false, true), group.stream().map(r -> r.isUISelected().isTrue()).toList());

            click((Node) group.get(2));
            assertTrue(((ToggleButton) group.get(2)).isSelected());
            frame.hide();
        });
    }

    /**
     * The toggle is created with "normal" for unselected and "fett" for selected. Clicks flip
     * weight between the two and set the active state, and setting "fett" from code selects the
     * button.
     */
    @Test
    void aToggleButtonsValueFollowsItsSelection() throws Exception {
        FX.run(() -> {
            SimpleObjectProperty<String> weight = new SimpleObjectProperty<>("normal");
            UIToggleButton<String> toggle = UIToggleButton.create(UIText.DE("Fett"), "normal", "fett");
            toggle.propData().synchronizeWith(weight);
            UIFrame frame = show(toggle);
            ToggleButton fxToggle = (ToggleButton) toggle;
            assertFalse(fxToggle.isSelected());

            click(fxToggle);
            assertTrue(fxToggle.isSelected());
            assertEquals("fett", weight.get());
            assertTrue(toggle.isUIActive().isTrue(), "active after select");

            click(fxToggle);
            assertEquals("normal", weight.get());
            assertFalse(toggle.isUIActive().isTrue());

            weight.set("fett");
            assertTrue(fxToggle.isSelected());
            frame.hide();
        });
    }

    /**
     * A value that is neither of the toggle's two values is kept as set, and the button shows as
     * unselected.
     */
    @Test
    void aSelectedToggleButtonLeavesAnotherValueSetOnItsDataAlone() throws Exception {
        FX.run(() -> {
            SimpleObjectProperty<String> weight = new SimpleObjectProperty<>("fett");
            UIToggleButton<String> toggle = UIToggleButton.create(UIText.DE("Fett"), "normal", "fett");
            toggle.propData().synchronizeWith(weight);
            UIFrame frame = show(toggle);
            assertTrue(((ToggleButton) toggle).isSelected());

            weight.set("kursiv");
            assertEquals("kursiv", weight.get());
            assertFalse(((ToggleButton) toggle).isSelected());
            frame.hide();
        });
    }

    /**
     * A factory-made toggle with no data set starts unselected, with its data at the unselected
     * value "aus".
     */
    @Test
    void aNewToggleButtonStartsUnselectedWithItsUnselectedValue() throws Exception {
        FX.run(() -> {
            UIToggleButton<String> toggle = FACTORY.newToggleButton(null, "aus", "an");
            UIFrame frame = show(toggle);
            ToggleButton fxToggle = (ToggleButton) toggle;
            assertFalse(fxToggle.isSelected());
            assertEquals("aus", toggle.propData().get());
            assertFalse(toggle.isUIActive().isTrue());

            click(fxToggle);
            assertEquals("an", toggle.propData().get());
            frame.hide();
        });
    }

    /**
     * Sets 45 on one bar through the setter and on the other through the property, before showing.
     * Both keep 45 after show, and afterwards each path still reaches both the JavaFX bar and the
     * property.
     */
    @Test
    void aScrollBarsValueSetBeforeShowingSticks() throws Exception {
        FX.run(() -> {
            UIScrollBar bySetter = FACTORY.newScrollBar(null);
            UIScrollBar byProperty = FACTORY.newScrollBar(null);
            for (UIScrollBar bar : List.of(bySetter, byProperty)) {
                bar.setMin(0);
                bar.setMax(50);
            }
            bySetter.setValue(45);
            byProperty.propValue().set(45);
            UIFrame frame = show(bySetter, byProperty);
            for (UIScrollBar bar : List.of(bySetter, byProperty)) {
                assertEquals(45, ((ScrollBar) bar).getValue());
                assertEquals(45, bar.propValue().get());
            }

            bySetter.setValue(20);
            assertEquals(20, bySetter.propValue().get());
            byProperty.propValue().set(30);
            assertEquals(30, ((ScrollBar) byProperty).getValue());
            frame.hide();
        });
    }
}
