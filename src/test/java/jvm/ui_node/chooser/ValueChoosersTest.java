/*
 * Tests the value-choosing controls made by the node factory: spinner, slider, time, date and
 * colour choosers. Each test builds its control through FX.call and opens it in a 500 by 400 frame
 * with openFrame. It then drives the control with synthetic mouse and key events, or robot clicks,
 * and checks the value property the control exposes. The frame field is shared between each test
 * and the AfterEach hook, which hides it. Where a check needs layout, the test first waits for a
 * pulse. After a robot click, the value is awaited with FX.await rather than asserted at once.
 */
package jvm.ui_node.chooser;

import java.time.LocalDate;
import java.util.List;

import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Slider;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_data.Data;
import ln.base_data.num.Int32;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.IdentifierPath;
import ln.base_data.time.period.Time;
import ln.base_data.time.point.Date;
import ln.ui_data.Color;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UITimeChooser;
import ln.ui_node.control.chooser.data.SliderModel;
import ln.ui_node.control.chooser.data.UIColorChooser;
import ln.ui_node.control.chooser.data.UIDateChooser;
import ln.ui_node.control.chooser.data.UISlider;
import ln.ui_node.control.spinner.Int32SpinnerModel;
import ln.ui_node.control.spinner.UISpinner;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Spinner, slider, time, date and colour choosers, shown in a frame as the example does. */
class ValueChoosersTest {

    /**
     * Set by every test to the frame it opens; it stays null if a test fails before opening one,
     * which close allows for.
     */
    private UIFrame frame;

    /**
     * Puts the nodes, in argument order, into a new vertical pane, wraps it in a frame from
     * Frames, sizes it and shows it. It must run on the FX thread, and every caller runs it inside
     * FX.run. The Stage casts hold only because the frame is a JavaFX Stage.
     */
    static UIFrame openFrame(UINode... nodes) {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        UIVerticalPane pane = factory.newVerticalPane(null);
        pane.addAll(nodes);
        UIFrame frame = Frames.frame(pane);
        ((Stage) frame).setWidth(500);
        ((Stage) frame).setHeight(400);
        frame.show(IdentifierPath.valueOf("choosersTest"));
        return frame;
    }

    /**
     * The events are fired straight at the node at local and screen point (1, 1), so no hit test
     * or layout is involved. Only the press has the primary button down. All three events are
     * marked still since press, so the sequence reads as a single click with a click count of 1.
     */
    static void click(Node node) {
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_PRESSED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, true, null));
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, false, false, false, false, false, true, null));
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, false, false, false, false, false, true, null));
    }

    /** Presses the key in the node's scene, as a keyboard does: at the focus owner. */
    static void key(Node node, KeyCode code) {
        // The given node only leads to its scene; the event goes to whatever owns the focus, so
        // callers request focus on the target first.
        node = node.getScene().getFocusOwner();
        // Character and text are empty; the controls here react to the key code alone.
        Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
        Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, false, false, false, false));
    }

    /** Waits for a layout pulse of the node's scene. */
    private static void awaitPulse(Node node) throws Exception {
        FX.awaitPulse(node::getScene);
    }

    @AfterEach
    void close() throws Exception {
        // Hiding runs on the FX thread; the null check covers a test that never got as far as
        // opening its frame.
        FX.run(() -> { if (frame != null) frame.hide(); });
    }

    /**
     * Clicks go straight at the arrow nodes, so this tests the model's stepping without needing a
     * laid-out scene. From 0, two increases give 2, a third wraps to 0, and a decrease from 0
     * wraps to 2.
     */
    @Test
    void spinnerStepsWithinItsRangeAndStopsAtItsMaximum() throws Exception {
        UISpinner<Int32> spinner = FX.call(() -> UINodeService.get().getNodeFactory().newSpinner(null, new Int32SpinnerModel(0, 2)));
        FX.run(() -> frame = openFrame(spinner));
        FX.run(() -> {
            Region fx = (Region) spinner;
            // Child 0 is taken as the decrease arrow and child 2 as the increase arrow; the layout
            // check below confirms increase lies to the right.
            Node decrease = fx.getChildrenUnmodifiable().get(0);
            Node increase = fx.getChildrenUnmodifiable().get(2);
            assertTrue(fx.getWidth() > 0 && increase.getLayoutX() > decrease.getLayoutX());
            assertEquals(Int32.valueOf(0), spinner.propValue().get());
            click(increase);
            click(increase);
            assertEquals(Int32.valueOf(2), spinner.propValue().get());
            click(increase); // past the maximum the model starts again at its minimum: never beyond 2
            assertEquals(Int32.valueOf(0), spinner.propValue().get());
            click(decrease);
            assertEquals(Int32.valueOf(2), spinner.propValue().get());
        });
    }

    /**
     * Robot clicks land on screen, so the arrows must have a real size. The test therefore waits
     * for a pulse before reading them.
     */
    @Test
    void spinnerArrowsHaveASizeAndAMouseClickOnEachStepsTheValue() throws Exception {
        UISpinner<Int32> spinner = FX.call(() -> UINodeService.get().getNodeFactory().newSpinner(null, new Int32SpinnerModel(0, 5)));
        FX.run(() -> frame = openFrame(spinner));
        awaitPulse((Node) spinner);
        // The children are read on the FX thread after the pulse, so they are the laid-out arrow
        // nodes.
        Node decrease = FX.call(() -> ((Region) spinner).getChildrenUnmodifiable().get(0));
        Node increase = FX.call(() -> ((Region) spinner).getChildrenUnmodifiable().get(2));
        FX.run(() -> {
            assertTrue(decrease.getLayoutBounds().getWidth() > 0 && decrease.getLayoutBounds().getHeight() > 0);
            assertTrue(increase.getLayoutBounds().getWidth() > 0 && increase.getLayoutBounds().getHeight() > 0);
            FX.robotClick(increase);
        });
        // The robot's click is processed after robotClick returns, so the value is polled until it
        // reaches 1 before being asserted.
        FX.await(() -> spinner.propValue().get().equals(Int32.valueOf(1)));
        FX.run(() -> {
            assertEquals(Int32.valueOf(1), spinner.propValue().get());
            FX.robotClick(decrease);
        });
        FX.await(() -> spinner.propValue().get().equals(Int32.valueOf(0)));
        FX.run(() -> assertEquals(Int32.valueOf(0), spinner.propValue().get()));
    }

    /**
     * With the model (10, 20, 5, 4), the range is 10 to 20. The step is 5 / (4 + 1) = 1, so 13.4
     * snaps to 13, the Right key moves one step to 14, and 99 is held at the maximum of 20.
     */
    @Test
    void sliderMovesWithinTheModelAndSnapsToItsStep() throws Exception {
        // Model is the caller-side SliderModel defined at the end of this class, not a factory
        // model.
        UISlider slider = FX.call(() -> UINodeService.get().getNodeFactory().newSlider(null, new Model(10, 20, 5, 4)));
        FX.run(() -> frame = openFrame(slider));
        FX.run(() -> {
            Slider fx = (Slider) slider;
            assertEquals(10, fx.getMin());
            assertEquals(20, fx.getMax());
            assertEquals(10, slider.propChosenValue().get());
            fx.adjustValue(13.4); // as a click on the track does: snapped to the step 5 / (4 + 1)
            assertEquals(13.0, slider.propChosenValue().get());
            // Focus is needed because key delivers the Right key at the scene's focus owner.
            fx.requestFocus();
            key(fx, KeyCode.RIGHT);
            assertEquals(14.0, slider.propChosenValue().get());
            fx.adjustValue(99);
            assertEquals(20.0, slider.propChosenValue().get());
        });
    }

    /**
     * From 23:59:30, the hour-up button wraps the hour to 0 and keeps minutes and seconds. Typing
     * 7 into the hour field and pressing Enter gives 07:59:30.
     */
    @Test
    void timeChooserHoldsTheTimeOfItsFields() throws Exception {
        UITimeChooser chooser = FX.call(() -> UINodeService.get().getNodeFactory().newTimeChooser(null));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> {
            chooser.propTime().set(Time.valueOf(23, 59, 30));
            // The hour field and hour-up button are found by their ids inside the chooser.
            javafx.scene.control.TextField hours = (javafx.scene.control.TextField) ((Node) chooser).lookup("#hour_input");
            assertEquals("23", hours.getText());
            ((javafx.scene.control.Button) ((Node) chooser).lookup("#hour_up")).fire(); // wraps within the day
            assertEquals(Time.valueOf(0, 59, 30), chooser.propTime().get());
            hours.requestFocus();
            hours.setText("7");
            // Enter is delivered to the focused hour field and takes its text into propTime; the
            // minutes and seconds stay at 59 and 30.
            key(hours, KeyCode.ENTER);
            assertEquals(Time.valueOf(7, 59, 30), chooser.propTime().get());
        });
    }

    /**
     * Checks both directions of the binding. A value set on the DatePicker reaches
     * propChosenValue, and a value set on propChosenValue reaches the DatePicker.
     */
    @Test
    void dateChooserHoldsTheDatePickedInItsPopupAndShowsADateSetFromCode() throws Exception {
        UIDateChooser chooser = FX.call(() -> UINodeService.get().getNodeFactory().newDateChooser(null));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> {
            DatePicker fx = (DatePicker) chooser;
            fx.show();
            fx.setValue(LocalDate.of(2026, 12, 24)); // what a click on a day of the popup's calendar does
            fx.hide();
            assertEquals(Date.valueOf(2026, 12, 24), chooser.propChosenValue().get());
            chooser.propChosenValue().set(Date.valueOf(2027, 1, 2));
            assertEquals(LocalDate.of(2027, 1, 2), fx.getValue());
        });
    }

    /**
     * The opaque chooser's palette has 48 swatches and the alpha chooser's has 49; its extra last
     * swatch, index 48, has alpha 0. Picking a swatch closes the popup, so no swatches are left
     * showing.
     */
    @Test
    void colorChooserPicksAColourFromItsPopupWithOrWithoutAlpha() throws Exception {
        UIColorChooser opaque = FX.call(() -> UINodeService.get().getNodeFactory().newColorChooser(null, false));
        UIColorChooser alpha = FX.call(() -> UINodeService.get().getNodeFactory().newColorChooser(null, true));
        FX.run(() -> frame = openFrame(opaque, alpha));
        // Opening the popup and checking it run in separate FX.run calls.
        FX.run(() -> click((Node) opaque));
        FX.run(() -> {
            assertTrue(opaque.propShowing().isTrue());
            // popupSwatches gathers from every showing popup, so it is called while only this
            // chooser's popup is open.
            List<Rectangle> swatches = popupSwatches();
            assertEquals(48, swatches.size()); // 12 hues in 3 shades, 12 greys: no transparent one
            // The click goes to the swatch's parent cell, not to the Rectangle itself.
            click(swatches.get(47).getParent()); // white
            assertEquals(Color.valueOf(255, 255, 255, 255), opaque.propChosenValue().get());
            assertTrue(opaque.propShowing().isFalse() && popupSwatches().isEmpty());
        });
        FX.run(() -> click((Node) alpha));
        FX.run(() -> {
            List<Rectangle> swatches = popupSwatches();
            assertEquals(49, swatches.size());
            // Index 48 exists only in the alpha palette; picking it gives a colour whose alpha is
            // 0.
            click(swatches.get(48).getParent());
            assertEquals(0, alpha.propChosenValue().get().getAlpha());
        });
    }

    /**
     * Enter in the input field moves the focus off it. The palette is checked to be a grid of 12
     * columns: swatch 1 sits right of swatch 0 on the same row, and swatch 12 sits below swatch 0
     * in the same column. A robot click on swatch 5 becomes the chosen colour and is then shown in
     * the chooser itself.
     */
    @Test
    void colorChooserAndItsSwatchesHaveASizeThePaletteIsAGridAndEnterBesideItMovesTheFocus() throws Exception {
        UIInputField<Int32> field = FX.call(() -> UINodeService.get().getNodeFactory().newInputField(null, UserDefinedDataType.valueOf(Int32.TYPE)));
        UIColorChooser chooser = FX.call(() -> UINodeService.get().getNodeFactory().newColorChooser(null, false));
        FX.run(() -> frame = openFrame(field, chooser));
        awaitPulse((Node) chooser);
        FX.run(() -> {
            assertTrue(((Region) chooser).getWidth() > 0 && ((Region) chooser).getHeight() > 0);
            ((Node) field).requestFocus();
            key((Node) field, KeyCode.ENTER);
            assertNotSame(field, ((Node) field).getScene().getFocusOwner());
            click((Node) chooser);
        });
        // Swatch 0 is used only to reach the popup's scene, so the wait covers the popup's layout
        // rather than the frame's.
        awaitPulse(FX.call(() -> popupSwatches().get(0)));
        // The fill is read before the click, because a pick closes the popup and popupSwatches is
        // then empty.
        Paint picked = FX.call(() -> popupSwatches().get(5).getFill());
        FX.run(() -> {
            List<Rectangle> swatches = popupSwatches();
            assertTrue(swatches.stream().allMatch(s -> s.getParent().getLayoutBounds().getWidth() > 0 && s.getParent().getLayoutBounds().getHeight() > 0));
            // Screen coordinates put swatches from different parent cells into one space. This
            // lets the row and column checks compare them, with 0.5 px allowed for the centre
            // lines.
            Bounds first = swatches.get(0).localToScreen(swatches.get(0).getLayoutBounds());
            Bounds right = swatches.get(1).localToScreen(swatches.get(1).getLayoutBounds());
            Bounds below = swatches.get(12).localToScreen(swatches.get(12).getLayoutBounds());
            assertTrue(right.getCenterX() > first.getMaxX() && below.getCenterY() > first.getMaxY());
            assertEquals(first.getCenterY(), right.getCenterY(), 0.5);
            assertEquals(first.getCenterX(), below.getCenterX(), 0.5);
            FX.robotClick(swatches.get(5));
        });
        // Both sides are compared as JavaFX colours, so the chosen value is converted with
        // toFXColor to match the swatch's Paint.
        FX.await(() -> picked.equals(FXTransformFacade.toFXColor(chooser.propChosenValue().get())));
        FX.run(() -> assertEquals(picked, FXTransformFacade.toFXColor(chooser.propChosenValue().get())));
        awaitPulse((Node) chooser);
        // lookupAll("*") walks the chooser and its descendants; the first Rectangle met is taken
        // as the swatch that shows the current colour.
        FX.run(() -> assertEquals(picked, ((Node) chooser).lookupAll("*").stream().filter(Rectangle.class::isInstance)
                .findFirst().map(swatch -> ((Rectangle) swatch).getFill()).orElse(null), "the chooser shows the chosen colour"));
    }

    /** The colour swatches in the showing popups. */
    private static List<Rectangle> popupSwatches() {
        // Keeps only PopupWindows that are showing and collects every Rectangle under their scene
        // roots, in lookupAll order. The tests' indexes rely on that order matching the palette's.
        // With no popup showing, the list is empty.
        return Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing())
                .flatMap(w -> w.getScene().getRoot().lookupAll("*").stream())
                .filter(Rectangle.class::isInstance).map(Rectangle.class::cast).toList();
    }

    /** A caller's slider model. */
    private static final class Model implements SliderModel {
        /**
         * Each value lives in its own property, filled once by the constructor; the slider reads
         * its range and ticks through the accessors below.
         */
        private final DoubleProperty min, max, major;
        private final IntProperty minor;

        Model(double min, double max, double major, int minor) {
            this.min = new SimpleDoubleProperty(min);
            this.max = new SimpleDoubleProperty(max);
            this.major = new SimpleDoubleProperty(major);
            this.minor = new SimpleIntProperty(minor);
        }

        @Override public @NotNull DoubleProperty propMinValue() { return min; }
        @Override public @NotNull DoubleProperty propMaxValue() { return max; }
        @Override public @NotNull DoubleProperty propMajorTickUnit() { return major; }
        @Override public @NotNull IntProperty propMinorTickCount() { return minor; }
        /**
         * No tick labels are given; an empty list is returned.
         */
        @Override public @NotNull W_ObservableList<? extends Data> propTickLabels() { return W_ObservableList.of(); }
        /**
         * Activation has nothing to start or stop, since the properties are plain values.
         */
        @Override public void activateModel() { }
        @Override public void deactivateModel() { }
    }
}
