/*
 * UI tests for the item chooser, filter box, node chooser, tabbed node chooser and chooser
 * container. Each test creates its widget through the node factory on the FX thread and opens it
 * in a frame with openFrame. It drives the widget with the click and key helpers and reads what
 * the popup shows by scanning the showing popup windows. The collapse test is the exception and
 * works on a TreeContentModel directly, without a frame. The frame is hidden after each test.
 */
package jvm.ui_node.chooser;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

import com.lucanet.binding.collection.list.I_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.fx.widgets.chooser.nodechooser.FXChooserContainer;
import jvm.ui_node.fx.widgets.tabpane.simple.TabHeader;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Text;
import ln.ui_node.UINodeService;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.chooser.item.DefaultUIChooserModel;
import ln.ui_node.control.chooser.item.EnumChooserModel;
import ln.ui_node.control.chooser.item.UIFilteredItemChooser;
import ln.ui_node.control.chooser.item.UIItemChooser;
import ln.ui_node.control.chooser.node.DefaultNodeChooserModel;
import ln.ui_node.control.chooser.node.NamedNodeChooserModel;
import ln.ui_node.control.chooser.node.UINodeChooser;
import ln.ui_node.control.chooser.node.tabbed.UITabbedNodeChooser;
import ln.ui_node.control.tree.TreeContentModel;
import ln.ui_node.control.tree.UIChooserContainer;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;

import static jvm.ui_node.chooser.ValueChoosersTest.click;
import static jvm.ui_node.chooser.ValueChoosersTest.key;
import static jvm.ui_node.chooser.ValueChoosersTest.openFrame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Item, filter, node and tabbed node choosers and the chooser container, in a frame as the example's. */
class ItemAndNodeChoosersTest {

    /**
     * Set inside each test on the FX thread. The collapse test never opens a frame, which is why
     * close checks it for null.
     */
    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        FX.run(() -> { if (frame != null) frame.hide(); });
    }

    private static DefaultUIChooserModel<String> items(String... names) {
        // Each item is named by UIName.DE of itself, so a row's shown name equals the item string.
        return new DefaultUIChooserModel<>(W_ObservableList.of(names), item -> new SimpleNotNull<>(UIName.DE(item)));
    }

    /** A tree model: the root "root" with the given children; each node is shown with the prefix before its name. */
    private static DefaultNodeChooserModel<String> tree(String prefix, String... children) {
        // Only "root" has children, so the tree is two levels deep. With the prefix "1:",
        // tree("1:", "a") shows the rows "1:root" and "1:a".
        return new DefaultNodeChooserModel<>("root",
                node -> node.equals("root") ? I_ObservableList.of(children) : I_ObservableList.of(),
                GraphicAccess.withoutGraphics(), node -> new SimpleNotNull<>(UIName.DE(prefix + node)));
    }

    /** The names shown by the rows of the showing popups. */
    private static List<String> popupRows() {
        // Walks every node of each showing popup window and keeps the FXChooserContainer nodes
        // with no invisible node up their parent chain; order follows lookupAll's traversal of the
        // scene graph.
        return Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing())
                .flatMap(w -> w.getScene().getRoot().lookupAll("*").stream())
                .filter(n -> n instanceof FXChooserContainer && shown(n))
                .map(n -> ((FXChooserContainer) n).propName().get().toString()).toList();
    }

    /** The non-empty texts of the labels in the node. */
    private static List<String> labels(Node node) {
        // Only nodes with the "label" style class count; null and empty texts are dropped.
        return node.lookupAll(".label").stream().map(n -> ((Label) n).getText()).filter(t -> t != null && !t.isEmpty()).toList();
    }

    private static boolean shown(Node node) {
        // Climbs from the node to the scene root; one invisible node on the way makes the whole
        // node count as not shown.
        for (Node n = node; n != null; n = n.getParent()) {
            if (!n.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** Waits for the next layout pulse, which shows the rows of a list changed by the filter. */
    private void awaitPulse() throws Exception {
        // The frame is cast to Stage to reach the scene whose pulse is awaited.
        FX.awaitPulse(() -> ((Stage) frame).getScene());
    }

    private static List<TabHeader> tabHeaders() {
        // Headers are returned in scene-graph order, so get(1) is the second tab's header.
        return Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing())
                .flatMap(w -> w.getScene().getRoot().lookupAll("*").stream())
                .filter(n -> n instanceof TabHeader).map(TabHeader.class::cast).toList();
    }

    private static Node popupRow(String name) {
        // Unlike popupRows this does not check visibility, and it takes the first container with
        // the exact name. The failure message lists the rows that are shown.
        return Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing())
                .flatMap(w -> w.getScene().getRoot().lookupAll("*").stream())
                .filter(n -> n instanceof FXChooserContainer && ((FXChooserContainer) n).propName().get().toString().equals(name))
                .findFirst().orElseThrow(() -> new AssertionError("no row " + name + " in " + popupRows()));
    }

    @Test
    void itemChooserShowsTheItemsAndSelectsOneByClickOrKeyboard() throws Exception {
        UIItemChooser<String> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newItemChooser(null, items("Alpha", "Beta", "Gamma")));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> {
            assertEquals(List.of("Bitte wählen"), labels((Node) chooser)); // the prompt text while nothing is chosen
            click((Node) chooser);
        });
        FX.run(() -> {
            assertTrue(chooser.propShowing().isTrue());
            assertEquals(List.of("Alpha", "Beta", "Gamma"), popupRows());
            // Clicking a row commits its item and closes the popup, and the field then shows the
            // item's name.
            click(popupRow("Beta"));
            assertEquals("Beta", chooser.propChosenValue().get());
            assertTrue(chooser.propShowing().isFalse());
            assertEquals(List.of("Beta"), labels((Node) chooser));
        });
        FX.run(() -> chooser.show());
        FX.run(() -> {
            // From the chosen Beta, DOWN moves to the next item and ENTER commits Gamma and closes
            // the popup.
            key((Node) chooser, KeyCode.DOWN);
            key((Node) chooser, KeyCode.ENTER);
            assertEquals("Gamma", chooser.propChosenValue().get());
            assertTrue(chooser.propShowing().isFalse());
        });
    }

    @Test
    void itemChooserWithAnEmptyListShowsAnEmptyPopup() throws Exception {
        UIItemChooser<String> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newItemChooser(null, items()));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> click((Node) chooser));
        FX.run(() -> {
            assertTrue(chooser.propShowing().isTrue());
            // An empty item list still opens a popup, with no rows in it.
            assertEquals(List.of(), popupRows());
            chooser.hidePopup();
            assertTrue(chooser.propShowing().isFalse());
        });
    }

    /**
     * Two constants start with "AL", so the filter "al" in the test below matches exactly those
     * two, ignoring case.
     */
    private enum Instrument { ALPHORN, BANJO, ALTO_SAX }

    @Test
    void filterBoxNarrowsTheItemsMarksUnmatchedTextInvalidAndSelectsTheChosenItem() throws Exception {
        // The enum model offers each constant as a Text of its name, so the chosen value is
        // compared with Text.valueOf.
        UIFilteredItemChooser<Text> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newFilterBox(null, new EnumChooserModel<>(Instrument.class)));
        FX.run(() -> {
            // With the default not allowed, having nothing chosen counts as invalid.
            chooser.propDefaultIsAllowed().set(false);
            frame = openFrame(chooser);
        });
        FX.run(() -> {
            assertTrue(chooser.getInvalidProperty().isTrue()); // nothing chosen yet
            TextField field = (TextField) ((Node) chooser).lookup(".text-field");
            // The field gets focus before the text is set, because the skin filters only while the
            // field is focused.
            field.requestFocus();
            field.setText("al");
        });
        awaitPulse();
        FX.run(() -> {
            assertEquals(List.of("ALPHORN", "ALTO_SAX"), popupRows());
            // The keyboard picks ALTO_SAX, the second of the two filtered rows. Committing clears
            // the invalid state and writes the name into the field.
            key((Node) chooser, KeyCode.DOWN);
            key((Node) chooser, KeyCode.ENTER);
            assertEquals(Text.valueOf("ALTO_SAX"), chooser.propChosenValue().get());
            assertTrue(chooser.getInvalidProperty().isFalse());
            TextField field = (TextField) ((Node) chooser).lookup(".text-field");
            assertEquals("ALTO_SAX", field.getText());
            field.requestFocus();
            // "xyz" matches no constant, so the popup lists no row.
            field.setText("xyz");
        });
        awaitPulse();
        FX.run(() -> {
            assertEquals(List.of(), popupRows());
            // ENTER with no selected row commits Text.NIL, which is invalid again because the
            // default is not allowed.
            key((Node) chooser, KeyCode.ENTER);
            assertEquals(Text.NIL, chooser.propChosenValue().get());
            assertTrue(chooser.getInvalidProperty().isTrue());
        });
    }

    @Test
    void filterTextMatchingNothingTypedWhileThePopupIsClosedListsNoItem() throws Exception {
        UIFilteredItemChooser<Text> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newFilterBox(null, new EnumChooserModel<>(Instrument.class)));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> ((Node) chooser).lookup(".text-field").requestFocus()); // opens the popup
        FX.run(() -> click((Node) chooser)); // closes it; the field keeps the focus
        FX.run(() -> {
            assertTrue(chooser.propShowing().isFalse());
            ((TextField) ((Node) chooser).lookup(".text-field")).setText("xyz");
        });
        awaitPulse();
        FX.run(() -> {
            // Filtering reopened the popup. It lists no row, so the reopening show did not reload
            // the items without the filter.
            assertTrue(Window.getWindows().stream().anyMatch(w -> w instanceof PopupWindow && w.isShowing()));
            assertEquals(List.of(), popupRows());
        });
    }

    @Test
    void nodeChooserChoosesANodeOfItsTree() throws Exception {
        // An empty prefix makes each row's name equal its tree element.
        UINodeChooser<String> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newNodeChooser(null, tree("", "a", "b")));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> click((Node) chooser));
        FX.run(() -> {
            // containsAll is used because the root also has a row.
            assertTrue(popupRows().containsAll(List.of("a", "b")), popupRows().toString());
            click(popupRow("b"));
            assertEquals("b", chooser.propChosenValue().get().getElement());
            // The chosen value is the tree path of the clicked node, not the bare element.
            assertEquals(chooser.toTreePath("b"), chooser.propChosenValue().get());
        });
    }

    @Test
    void tabbedNodeChooserChoosesAcrossTabsNamedByTheirModels() throws Exception {
        // The prefixes keep the rows of the two tabs apart; each tab is titled by its model's
        // name.
        UITabbedNodeChooser<String> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newTabbedNodeChooser(null, List.of(
                new NamedNodeChooserModel<>(Text.valueOf("Eins"), tree("1:", "a", "b")),
                new NamedNodeChooserModel<>(Text.valueOf("Zwei"), tree("2:", "c", "d")))));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> click((Node) chooser));
        FX.run(() -> {
            assertEquals(List.of("Eins", "Zwei"), tabHeaders().stream().map(h -> h.getTab().getTitle().toString()).toList());
            click(popupRow("1:a"));
            assertEquals("a", chooser.propChosenValue().get().getElement());
        });
        FX.run(() -> chooser.show());
        FX.run(() -> {
            // Only the rows of the first tab pass the visibility check, the root included.
            assertEquals(List.of("1:root", "1:a", "1:b"), popupRows());
            click(tabHeaders().get(1));
        });
        FX.run(() -> {
            assertEquals(List.of("2:root", "2:c", "2:d"), popupRows());
            click(popupRow("2:d"));
            assertEquals("d", chooser.propChosenValue().get().getElement());
        });
    }

    @Test
    void tabbedNodeChooserOpensAgainOnTheTabShownLast() throws Exception {
        UITabbedNodeChooser<String> chooser = FX.call(() -> UINodeService.get().getNodeFactory().newTabbedNodeChooser(null, List.of(
                new NamedNodeChooserModel<>(Text.valueOf("Eins"), tree("1:", "a", "b")),
                new NamedNodeChooserModel<>(Text.valueOf("Zwei"), tree("2:", "c", "d")))));
        FX.run(() -> frame = openFrame(chooser));
        FX.run(() -> click((Node) chooser));
        FX.run(() -> click(tabHeaders().get(1)));
        // Choosing on the second tab is what the reopened popup should remember.
        FX.run(() -> click(popupRow("2:d")));
        FX.run(() -> chooser.show());
        FX.run(() -> assertEquals(List.of("2:root", "2:c", "2:d"), popupRows()));
    }

    @Test
    void collapsingANodeHidesItsExpandedChildsRowsAndExpandingShowsThemInOrder() throws Exception {
        DefaultNodeChooserModel<String> model = new DefaultNodeChooserModel<>("root",
                node -> I_ObservableList.of(switch (node) {
                    case "root" -> new String[]{"a", "b"};
                    case "a" -> new String[]{"a1", "a2"};
                    case "a1" -> new String[]{"a11"};
                    default -> new String[0];
                }),
                GraphicAccess.withoutGraphics(), node -> new SimpleNotNull<>(UIName.DE(node)));
        // The content model is built straight on the node model, with no frame and off the FX
        // thread.
        TreeContentModel<String> content = new TreeContentModel<>(model);
        // Reads the item behind each row index in order, giving the visible rows top to bottom.
        Supplier<List<String>> rows = () -> IntStream.range(0, content.getRowCount()).mapToObj(i -> content.getNodeContainer(i).getItem()).toList();
        model.propExpandedNodes().present("a");
        model.propExpandedNodes().present("a1");
        // With a and a1 expanded the rows follow depth-first order. The root is a row of its own.
        assertEquals(List.of("root", "a", "a1", "a11", "a2", "b"), rows.get());
        model.propExpandedNodes().absent("a");
        // Collapsing a hides a1, a11 and a2, even though a1 is still in the expanded set.
        assertEquals(List.of("root", "a", "b"), rows.get());
        model.propExpandedNodes().present("a");
        // Re-expanding a brings back a1's expanded child a11 in its place.
        assertEquals(List.of("root", "a", "a1", "a11", "a2", "b"), rows.get());
    }

    @Test
    void chooserContainerShowsNameAndComment() throws Exception {
        UIChooserContainer container = FX.call(() -> UINodeService.get().getNodeFactory().newChooserContainer());
        FX.run(() -> frame = openFrame(container));
        FX.run(() -> {
            container.propName().set(UIName.DE("Name"));
            container.propComment().set(UIText.DE("Kommentar"));
            // The name label comes before the comment label.
            assertEquals(List.of("Name", "Kommentar"), labels((Node) container));
        });
    }
}
