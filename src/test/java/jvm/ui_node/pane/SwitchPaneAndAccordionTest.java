/*
 * Checks the switch pane, which keeps one of its nodes selected, and the accordion, which keeps at
 * most one titled pane expanded. A switch pane selection shows in two places, the node's enable
 * flag and the selected pseudo class on the node's parent. It changes through the index property
 * or through clicks on that parent. For the accordion, the expanded pane and the displayed index
 * follow each other, and replacing a tab renews its title.
 */
package jvm.ui_node.pane;

import java.util.List;

import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.text.Text;
import ln.ui_node.UINode;
import ln.ui_node.pane.UIAccordion;
import ln.ui_node.pane.UISwitchPane;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static testsupport.Frames.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The switch pane's selection and the accordion's one expanded pane. */
class SwitchPaneAndAccordionTest {
    /**
     * The switch pane marks the parent holding each node with this pseudo class.
     */
    private static final PseudoClass SELECTED = PseudoClass.getPseudoClass("selected");

    private static void assertSelected(UINode node, boolean selected) {
        assertEquals(selected, node.propEnableFlag().isTrue(), "enabled " + node);
        // Read on the parent the switch pane puts around the node, not on the node itself.
        assertEquals(selected, ((Node) node).getParent().getPseudoClassStates().contains(SELECTED), "marked " + node);
    }

    private static void click(Node node) {
        // A primary button single click at 0, 0, fired straight at the node with no real mouse
        // involved.
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
            false, false, false, false, true, false, false, false, false, false, null));
    }

    @Test
    void switchPaneSelectsTheInitialNodeAndSwitchesOnSelectionAndClick() throws Exception {
        UINode a = FX.call(() -> box(40, 20));
        UINode b = FX.call(() -> box(30, 25));
        // The last argument, 1, selects b from the start.
        UISwitchPane pane = FX.call(() -> factory().newSwitchPane(null, List.of(a, b), 1));
        UIFrame frame = FX.call(() -> show(pane));
        FX.run(() -> {
            assertSelected(a, false);
            assertSelected(b, true);
            // a is not selected, yet its parent has been laid out with a width.
            assertTrue(((Node) a).getParent().getLayoutBounds().getWidth() > 0);

            pane.propSelectedIndex().set(0);
            assertSelected(a, true);
            assertSelected(b, false);

            // Clicking b's parent selects it; a second click on the selected one clears the
            // selection to -1.
            click(((Node) b).getParent());
            assertEquals(1, pane.propSelectedIndex().get());
            click(((Node) b).getParent());
            assertEquals(-1, pane.propSelectedIndex().get(), "a click on the selected one deselects it");
            assertSelected(b, false);
            frame.hide();
        });
    }

    @Test
    void accordionKeepsOnePaneExpanded() throws Exception {
        UIAccordion accordion = FX.call(() -> {
            UIAccordion acc = factory().newAccordion(null);
            // Each tab pairs a node with a property holding its title.
            acc.propContainerChildren().inject(new UIAccordion.AccordionPaneTab(box(40, 20), new SimpleNotNullProperty<Data>(Text.valueOf("A"))));
            acc.propContainerChildren().inject(new UIAccordion.AccordionPaneTab(box(40, 20), new SimpleNotNullProperty<Data>(Text.valueOf("B"))));
            return acc;
        });
        UIFrame frame = FX.call(() -> show(accordion));
        FX.run(() -> {
            List<TitledPane> panes = ((Accordion) accordion).getPanes();
            assertTrue(panes.stream().filter(TitledPane::isExpanded).count() <= 1, "at most one expanded at the start");
            accordion.propDisplayedIndex().set(0);
            assertTrue(panes.get(0).isExpanded());
            assertFalse(panes.get(1).isExpanded());

            // Expanding the second pane directly collapses the first and moves the displayed index
            // to 1, with the second child as the displayed content.
            panes.get(1).setExpanded(true);
            assertFalse(panes.get(0).isExpanded());
            assertEquals(1, accordion.propDisplayedIndex().get());
            assertEquals(accordion.children().get(1), accordion.getDisplayedContainer().get().getContent());

            // Collapsing the only expanded pane leaves none expanded, index -1 and no displayed
            // container.
            panes.get(1).setExpanded(false);
            assertEquals(-1, accordion.propDisplayedIndex().get());
            assertNull(accordion.getDisplayedContainer().get());
            frame.hide();
        });
    }

    @Test
    void aReplacedAccordionPaneShowsTheTitleOfTheNewTab() throws Exception {
        UIAccordion accordion = FX.call(() -> {
            UIAccordion acc = factory().newAccordion(null);
            acc.propContainerChildren().inject(new UIAccordion.AccordionPaneTab(box(40, 20), new SimpleNotNullProperty<Data>(Text.valueOf("A"))));
            return acc;
        });
        UIFrame frame = FX.call(() -> show(accordion));
        FX.run(() -> {
            // Replaces the only tab with one titled B; the titled pane at index 0 must show the
            // new title.
            accordion.propContainerChildren().replaceAt(0, new UIAccordion.AccordionPaneTab(box(40, 20), new SimpleNotNullProperty<Data>(Text.valueOf("B"))));
            assertEquals("B", ((Accordion) accordion).getPanes().get(0).getText());
            frame.hide();
        });
    }
}
