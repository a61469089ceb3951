/*
 * Exercises UITabPane selection, header clicks, tab insertion and removal, and preferred width,
 * all on tabs shown in a real frame. showTabPane builds three label-content tabs, keeps them in
 * tabs for identity checks and shows them in a 400 by 300 frame. Most assertions go through
 * shownTexts, which lays out the scene and lists the visible labels in scene graph order, so the
 * selected content comes first and the headers follow. A change and the checks of its effect sit
 * in separate FX tasks or are separated by awaitPulse.
 */
package jvm.ui_node.tabpane;

import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.stage.Stage;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;

import ln.base_data.i18n.UIText;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabel;
import ln.ui_node.tabpane.SimpleTabContainer;
import ln.ui_node.tabpane.UITabPane;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.*;

class TabPaneTest {

    private final UINodeFactory factory = UINodeService.get().getNodeFactory();
    /**
     * Set by showTabPane or by the test itself; close hides it, so every test must show a frame.
     */
    private UIFrame frame;
    /**
     * Filled in insertion order, so indices 0 to 2 match "Eins", "Zwei" and "Drei".
     */
    private final List<SimpleTabContainer> tabs = new ArrayList<>();

    @AfterEach
    void close() throws Exception {
        FX.run(frame::hide);
    }

    /** A tab pane with the tabs "Eins", "Zwei", "Drei" in a shown frame. */
    private UITabPane showTabPane() {
        UITabPane tabPane = factory.newTabPane(null);
        for (String title : List.of("Eins", "Zwei", "Drei")) {
            UILabel content = factory.newLabel(null);
            content.propText().set(UIText.DE("Inhalt " + title));
            SimpleTabContainer tab = new SimpleTabContainer(UIText.DE(title), content);
            tabs.add(tab);
            // inject appends, so the tab order matches the order of tabs.
            tabPane.propContainerChildren().inject(tab);
        }
        frame = Frames.frame(tabPane);
        ((Stage) frame).setWidth(400);
        ((Stage) frame).setHeight(300);
        frame.show(IdentifierPath.valueOf("tabs"));
        return tabPane;
    }

    /**
     * Collects depth first, each node before its children and children in their order, which fixes
     * the order of shownTexts and of the headers found.
     */
    private static <N extends Node> List<N> find(Node node, Class<N> type) {
        List<N> found = new ArrayList<>();
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Parent parent) {
            parent.getChildrenUnmodifiable().forEach(child -> found.addAll(find(child, type)));
        }
        return found;
    }

    /** The texts of the labels that are shown (visible up to the tab pane) with a size: the content's, then the headers'. */
    private static List<String> shownTexts(Node tabPane) {
        // Forces a layout so widths reflect the current selection; a label that has just been
        // added would otherwise still report width 0.
        tabPane.getScene().getRoot().layout();
        List<String> texts = new ArrayList<>();
        for (Label label : find(tabPane, Label.class)) {
            // A label that was never given a width counts as hidden.
            boolean visible = label.getWidth() > 0;
            // Walks up from the label and stops at the first invisible ancestor or at the tab
            // pane; the tab pane and anything above it are not checked.
            for (Node n = label; n != tabPane && visible; n = n.getParent()) {
                visible = n.isVisible();
            }
            if (visible) {
                texts.add(label.getText());
            }
        }
        return texts;
    }

    private static void press(Node node) {
        // A synthesized primary-button press at (1,1) with a click count of 1, no modifier keys
        // and no pick result.
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_PRESSED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    /** Waits for the next layout pulse of the frame's scene. */
    private void awaitPulse() throws Exception {
        FX.awaitPulse(() -> ((Stage) frame).getScene());
    }

    @Test
    void theHeadersShowAndAClickOnAHeaderShowsItsContent() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        FX.run(() -> {
            Node node = (Node) tabPane;
            // Initially the first tab is selected, so only its content shows ahead of the three
            // headers.
            assertEquals(List.of("Inhalt Eins", "Eins", "Zwei", "Drei"), shownTexts(node));
            assertSame(tabs.get(0), tabPane.selectionModel().propSelectedTab().get());
            // Headers are found in tab order, so index 1 is the "Zwei" header.
            press(find(node, AbstractTabHeader.class).get(1));
        });
        FX.run(() -> {
            assertEquals(List.of("Inhalt Zwei", "Eins", "Zwei", "Drei"), shownTexts((Node) tabPane));
            assertEquals(1, tabPane.propDisplayedIndex().get());
            assertTrue(tabs.get(1).isSelected());
            assertFalse(tabs.get(0).isSelected());
        });
    }

    @Test
    void aLeftContainerSetBeforeTheTabPaneIsShownIsShownWithIt() throws Exception {
        UITabPane tabPane = FX.call(() -> {
            UITabPane pane = factory.newTabPane(null);
            UILabel left = factory.newLabel(null);
            left.propText().set(UIText.DE("Links"));
            pane.propLeftContainer().set(left);
            frame = Frames.show(pane);
            return pane;
        });
        // A pulse must pass before the left container's label has a size; with no tabs it is the
        // only label shown.
        awaitPulse();
        FX.run(() -> assertEquals(List.of("Links"), shownTexts((Node) tabPane)));
    }

    @Test
    void closingTheSelectedThirdTabSelectsItsLeftNeighbour() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        FX.run(() -> tabPane.selectionModel().selectLast());
        FX.run(() -> {
            assertEquals(2, tabPane.selectionModel().propSelectedIndex().get());
            // Removes the tab that is currently selected, at index 2.
            tabPane.propContainerChildren().extract(tabs.get(2));
        });
        FX.run(() -> {
            assertSame(tabs.get(1), tabPane.selectionModel().propSelectedTab().get());
            assertEquals(1, tabPane.selectionModel().propSelectedIndex().get());
            assertFalse(tabs.get(2).isSelected());
            // Only two headers remain, and the left neighbour's content shows.
            assertEquals(List.of("Inhalt Zwei", "Eins", "Zwei"), shownTexts((Node) tabPane));
        });
    }

    @Test
    void anAddedTabGetsAHeaderAndSelectNextAndPreviousMoveTheSelection() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        FX.run(() -> {
            UILabel content = factory.newLabel(null);
            content.propText().set(UIText.DE("Inhalt Vier"));
            // Inserts "Vier" at index 1, between "Eins" and "Zwei". tabs is not updated, so
            // tabs.get(0) is still "Eins".
            tabPane.propContainerChildren().injectAt(1, new SimpleTabContainer(UIText.DE("Vier"), content));
        });
        FX.run(() -> {
            assertEquals(List.of("Inhalt Eins", "Eins", "Vier", "Zwei", "Drei"), shownTexts((Node) tabPane));
            // Moves from index 0 to index 1, which is now "Vier".
            tabPane.selectionModel().selectNext();
        });
        FX.run(() -> {
            assertEquals(List.of("Inhalt Vier", "Eins", "Vier", "Zwei", "Drei"), shownTexts((Node) tabPane));
            tabPane.selectionModel().selectPrevious();
            // Back at index 0, which is "Eins".
            assertSame(tabs.get(0), tabPane.selectionModel().propSelectedTab().get());
        });
    }

    @Test
    void selectNextOnTheLastTabAndSelectPreviousOnTheFirstKeepTheSelection() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        FX.run(() -> {
            tabPane.selectionModel().selectLast();
            // Already at the last index, so the selection stays on "Drei".
            tabPane.selectionModel().selectNext();
            assertSame(tabs.get(2), tabPane.selectionModel().propSelectedTab().get());
            tabPane.selectionModel().selectFirst();
            tabPane.selectionModel().selectPrevious();
            assertSame(tabs.get(0), tabPane.selectionModel().propSelectedTab().get());
            assertEquals(0, tabPane.selectionModel().propSelectedIndex().get());
        });
    }

    @Test
    void removingTheLastTabLeavesNoSelection() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        FX.run(() -> tabPane.propContainerChildren().clear());
        FX.run(() -> {
            assertNull(tabPane.selectionModel().propSelectedTab().get());
            // No selection reads as a null tab and an index of -1.
            assertEquals(-1, tabPane.selectionModel().propSelectedIndex().get());
            assertEquals(List.of(), shownTexts((Node) tabPane));
        });
    }

    @Test
    void aRemovedWideTabNoLongerWidensTheTabPane() throws Exception {
        UITabPane tabPane = FX.call(this::showTabPane);
        Region region = (Region) tabPane;
        awaitPulse();
        // The preferred width is read after a pulse, so it includes the three initial tabs.
        double before = FX.call(() -> region.prefWidth(-1));
        SimpleTabContainer wide = FX.call(() -> {
            UILabel content = factory.newLabel(null);
            // The content is far wider than the other tabs, so it sets the tab pane's preferred
            // width.
            content.propText().set(UIText.DE("Inhalt Neu, so breit, dass er die Breite aller anderen Tabs weit übertrifft"));
            SimpleTabContainer tab = new SimpleTabContainer(UIText.DE("Neu"), content);
            tabPane.propContainerChildren().inject(tab);
            return tab;
        });
        awaitPulse();
        assertTrue(FX.call(() -> region.prefWidth(-1)) > before, "the wide tab widens the tab pane");
        FX.run(() -> tabPane.propContainerChildren().extract(wide));
        awaitPulse();
        // After extraction and another pulse, the width must be back to the value taken before,
        // within 0.01.
        assertEquals(before, FX.call(() -> region.prefWidth(-1)), 0.01);
    }
}
