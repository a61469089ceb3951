/*
 * Drives a perspective pane whose root is a split pane of tab panes, shown in a decorated frame:
 * it saves the layout to XML and loads it back, moves tabs by simulated drag and drop, and checks
 * a tab list menu item. open builds the starting layout, tabs a and b in the left tab pane and c
 * in the right one, and the tests then reach the panes through pane.propRoot() and tabPaneAt. A
 * drag starts by calling the header's onDragDetected directly, then DragEvents are fired at header
 * and content areas at points given as fractions of their size, so the drop position decides the
 * result. Results are read from the JavaFX tab headers and from the saved XML. Windows opened
 * during a test are hidden afterwards, judged against the snapshot taken in open.
 */
package jvm.ui_node.perspective;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.stage.Stage;
import javafx.stage.Window;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;

import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXPerspectiveTabPane;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.PerspectiveContentArea;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;
import jvm.ui_node.uinode.fx.control.contextmenu.FXMenuButton;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.Identifier;
import ln.base_data.text.IdentifierPath;
import ln.ui_data.Orientation;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabel;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;
import ln.ui_node.perspective_pane.container.TabPaneContainer;
import ln.ui_node.perspective_pane.dnd.PerspectiveDraggable;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.AbstractPerspective;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.contextmenu.items.MenuItem;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A perspective pane of two tab panes in a frame, its saved layout and tabs dragged between its panes. */
class PerspectivePaneTest {

    /** The caller's part: perspectives by id, each showing a label with its id. */
    static final class Context implements PerspectiveContext {
        /**
         * A LinkedHashMap keeps insertion order, so the available perspectives come out as a, b,
         * c; adding a model with an existing id replaces it but keeps its position.
         */
        private final Map<Identifier, PerspectiveModel> models = new LinkedHashMap<>();

        /**
         * Each id becomes a perspective with that id as identifier and as title; its content is a
         * new label showing the title, made on each createContent call.
         */
        Context(String... ids) {
            for (String id : ids) {
                addPerspective(new AbstractPerspective(Identifier.valueOf(id), UIText.DE(id)) {
                    @Override
                    public UINode createContent() {
                        UILabel label = UINodeService.get().getNodeFactory().newLabel(null);
                        label.propText().set(getTitle());
                        return label;
                    }
                });
            }
        }

        @Override
        public void addPerspective(PerspectiveModel model) {
            models.put(model.getIdentifier(), model);
        }

        @Override
        public PerspectiveModel loadPerspective(Identifier identifier) {
            // An id that was never added gives null, as Map.get does.
            return models.get(identifier);
        }

        @Override
        public RList<PerspectiveModel> getAvailablePerspectives() {
            // Built from the map's values, so the list follows the order in which the ids were
            // added.
            return WList.ofAll(models.values());
        }
    }

    /**
     * All containers the tests build and all loaded layouts resolve perspective ids through this
     * one context, so only a, b and c can appear.
     */
    private final Context context = new Context("a", "b", "c");
    /**
     * Filled only by open; if open were never called the list would stay empty and every showing
     * window would be hidden after the test.
     */
    private final List<Window> windowsBefore = new ArrayList<>();
    /**
     * Set by open; loadLayout and the drag tests replace its root, so handlers fetched earlier may
     * no longer belong to it.
     */
    private UIPerspectivePane pane;

    /** Opens a frame like the example's, showing a perspective pane: tabs a and b on the left, c on the right. */
    private void open() {
        // The snapshot is taken before the frame exists, so the frame and any popups or tab frames
        // opened later count as this test's windows.
        windowsBefore.addAll(Window.getWindows());
        UIWindowContext windowContext = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        pane = UINodeService.get().getNodeFactory().newPerspectivePane(null, context);
        // The split pane holds the left tab pane first and the right one second; tabPaneAt(0) and
        // tabPaneAt(1) rely on that order.
        SplitPaneContainer split = PerspectivePaneContainer.createSplitPane(context);
        split.add(tabPane("a", "b"));
        split.add(tabPane("c"));
        // The container is wrapped in a split pane handler before it becomes the root; the tests
        // read the layout back through that handler.
        pane.propRoot().set(NodeHandlerCreator.createSplitPane(split));
        UIFrame frame = UINodeService.get().getNodeFactory().newFrame(windowContext, MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(pane);
        ((Stage) frame).setWidth(800);
        ((Stage) frame).setHeight(600);
        frame.show(IdentifierPath.valueOf("perspective"));
    }

    /** Puts the divider in the middle, as a user would by dragging it. */
    private void halve() {
        // Index 0 is the only divider while the root has two children; 0.5 gives both tab panes
        // the same width, which the drop positions in the drag tests assume.
        pane.propRoot().get().propDividerPositions().replaceAt(0, 0.5);
    }

    private TabPaneContainer tabPane(String... ids) {
        TabPaneContainer tabs = PerspectivePaneContainer.createTabPane(context);
        for (String id : ids) {
            // Tabs are added in the order of the ids, which becomes their header order.
            tabs.add(PerspectivePaneContainer.createPerspective(context, context.loadPerspective(Identifier.valueOf(id))));
        }
        return tabs;
    }

    /** Hides the windows this test opened: its frame, the frames and popups of dragged tabs. */
    @AfterEach
    void closeWindows() throws Exception {
        // Only windows missing from the snapshot are hidden; the list is copied because hiding a
        // window removes it from Window.getWindows().
        FX.run(() -> new ArrayList<>(Window.getWindows()).stream().filter(w -> !windowsBefore.contains(w)).forEach(Window::hide));
    }

    private TabPaneNodeHandler tabPaneAt(int index) {
        // The cast fails with ClassCastException if the root child at that index is a split pane,
        // as in the nested test, where index 0 holds one.
        return (TabPaneNodeHandler) pane.propRoot().get().getChildren().get(index);
    }

    /** The perspective ids of the tabs the tab pane shows, as headers in its header area. */
    private static List<String> shownTabs(TabPaneNodeHandler handler) {
        FXPerspectiveTabPane tabPane = (FXPerspectiveTabPane) handler.getUI();
        List<String> ids = new ArrayList<>();
        for (Node header : tabPane.getHeaderArea().getTabArea().getChildrenUnmodifiable()) {
            // Each header's tab is cast to a perspective handler to read its id, so the list
            // follows the header order on screen.
            ids.add(((PerspectiveNodeHandler) ((AbstractTabHeader<?, ?>) header).getTab()).getPerspective().getIdentifier().stringValue());
        }
        // Checks that the header count matches the tab pane's list of shown tabs, so a header left
        // behind after a move fails here.
        assertEquals(ids.size(), tabPane.getShownTabList().size());
        return ids;
    }

    private String saveLayout() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The whole layout is written by the root container into a new DOM document as its single
        // root element.
        doc.appendChild(pane.propRoot().get().getContainer().doFillXMLElement(doc));
        StringWriter xml = new StringWriter();
        // A default Transformer turns the DOM into text; the tests compare this text or search it
        // for fragments.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
        return xml.toString();
    }

    private void loadLayout(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        SplitPaneContainer split = PerspectivePaneContainer.createSplitPane(context);
        // A new split container is filled from the parsed root element and then replaces the root
        // handler, so handlers taken before the load are not the ones shown afterwards.
        split.initByPersistence(doc.getDocumentElement());
        pane.propRoot().set(NodeHandlerCreator.createSplitPane(split));
    }

    private static double positionIn(String xml) {
        // The non-greedy prefix skips to the first positions attribute and the group keeps its
        // value up to the first comma or quote, so "0.5,0.7" gives 0.5. Without a positions
        // attribute the replacement leaves the whole text and parseDouble throws
        // NumberFormatException.
        return Double.parseDouble(xml.replaceAll("(?s).*?positions=\"([^\",]*).*", "$1"));
    }

    @Test
    void theSavedLayoutLoadsBackIntoTheSamePanesAndTabs() throws Exception {
        String saved = FX.call(() -> {
            open();
            // Selecting index 1 (tab b) and making the split vertical puts a selection and an
            // orientation into the layout that the load has to restore.
            tabPaneAt(0).propSelectedPerspectiveIndex().set(1);
            pane.propRoot().get().propOrientation().set(Orientation.VERTICAL);
            String layout = saveLayout();
            // Saving and loading happen in the same block, so the next block inspects only the
            // handlers made by loadLayout.
            loadLayout(layout);
            return layout;
        });
        FX.run(() -> {
            SplitPaneNodeHandler root = pane.propRoot().get();
            assertEquals(Orientation.VERTICAL, root.propOrientation().get());
            assertEquals(List.of("a", "b"), shownTabs(tabPaneAt(0)));
            assertEquals(List.of("c"), shownTabs(tabPaneAt(1)));
            assertEquals(1, tabPaneAt(0).propSelectedPerspectiveIndex().get());
            // The second tab handler, b, must report itself as selected, not just the index
            // property.
            assertTrue(tabPaneAt(0).getChildren().get(1).isSelected());
            // The loaded root is attached to a scene, not only created.
            assertTrue(((Node) root.getUI()).getScene() != null);
            // the divider comes back where it was, up to JavaFX snapping it to whole pixels
            String loaded = saveLayout();
            // Apart from the positions attributes, the saved and reloaded XML must match exactly.
            assertEquals(saved.replaceAll("positions=\"[^\"]*\"", ""), loaded.replaceAll("positions=\"[^\"]*\"", ""));
            // The first divider position may differ by at most 0.005.
            assertEquals(positionIn(saved), positionIn(loaded), 0.005);
        });
    }

    // ---- dragging a tab: JavaFX hands these events to the panes' drag handlers during a drag and drop ----

    /** The header of the tab pane's tab at the index. */
    private static Node header(TabPaneNodeHandler handler, int index) {
        return ((FXPerspectiveTabPane) handler.getUI()).getHeaderArea().getTabArea().getChildrenUnmodifiable().get(index);
    }

    private static Node headerArea(TabPaneNodeHandler handler) {
        return ((FXPerspectiveTabPane) handler.getUI()).getHeaderArea();
    }

    private static Node contentArea(TabPaneNodeHandler handler) {
        // The first child that is a PerspectiveContentArea; get(0) throws if the tab pane has
        // none.
        return ((FXPerspectiveTabPane) handler.getUI()).getChildrenUnmodifiable().filtered(n -> n instanceof PerspectiveContentArea).get(0);
    }

    /** Starts dragging the header as the mouse would; headless, JavaFX refuses the drag gesture itself. */
    private static void startDrag(Node header) {
        // Laid out first so the header has bounds when the drag starts from it.
        header.getScene().getRoot().layout();
        try {
            ((PerspectiveDraggable) header).onDragDetected(new MouseEvent(MouseEvent.DRAG_DETECTED, 5, 5, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, false, false, false, null));
        } catch (IllegalStateException noGestureHeadless) {
            // the drag context is set up before JavaFX would start the gesture
        }
        // The first DRAG_OVER is at the header's centre, where a drag would begin.
        drag(DragEvent.DRAG_OVER, header, 0.5, 0.5);
    }

    /** Hands the drag event to the node, at the point given in fractions of the node's width and height. */
    private static void drag(EventType<DragEvent> type, Node node, double fx, double fy) {
        // Laid out again because earlier drag events can change the panes, and the point must come
        // from current bounds.
        node.getScene().getRoot().layout();
        Bounds b = node.getLayoutBounds();
        // The fractions scale the node's own size: fx 0.95 on a node 400 wide gives local x 380,
        // which is then converted to scene and screen coordinates.
        Point2D scene = node.localToScene(b.getWidth() * fx, b.getHeight() * fy);
        Point2D screen = node.localToScreen(b.getWidth() * fx, b.getHeight() * fy);
        // The event has no source, gesture source, gesture target or dragboard and the MOVE
        // transfer mode; the panes' handlers decide from its coordinates.
        Event.fireEvent(node, new DragEvent(type, null, scene.getX(), scene.getY(), screen.getX(), screen.getY(), TransferMode.MOVE, null, null, null));
    }

    private static void dragDone(Node header) {
        // DRAG_DONE goes to the dragged header at zero coordinates, ending the drag started on it.
        Event.fireEvent(header, new DragEvent(DragEvent.DRAG_DONE, null, 0, 0, 0, 0, TransferMode.MOVE, null, null, null));
    }

    @Test
    void aTabDroppedOnTheHeadersOfAnotherTabPaneMovesThere() throws Exception {
        FX.run(this::open);
        // The divider is set in a block of its own after open; equal widths make the drop points
        // below land on the intended pane.
        FX.run(this::halve);
        FX.run(() -> {
            TabPaneNodeHandler left = tabPaneAt(0), right = tabPaneAt(1);
            Node a = header(left, 0);
            startDrag(a);
            // The drag first passes over the left content area before reaching the right header
            // area.
            drag(DragEvent.DRAG_OVER, contentArea(left), 0.5, 0.5);
            drag(DragEvent.DRAG_OVER, headerArea(right), 0.5, 0.5);
            drag(DragEvent.DRAG_DROPPED, headerArea(right), 0.5, 0.5);
            dragDone(a);
        });
        FX.run(() -> {
            assertEquals(List.of("b"), shownTabs(tabPaneAt(0)));
            assertEquals(List.of("c", "a"), shownTabs(tabPaneAt(1)));
            assertEquals(1, tabPaneAt(1).propSelectedPerspectiveIndex().get());
            // The moved tab is appended after c and selected, so the saved XML lists c then a with
            // selected index 1.
            assertTrue(saveLayout().contains("<TAB_PANE selectedIndex=\"1\"><PERSPECTIVE id=\"c\"/><PERSPECTIVE id=\"a\"/></TAB_PANE>"));
        });
    }

    @Test
    void aTabMovedAlongTheHeadersIntoAnotherTabPaneOfTheSameWidthMovesThere() throws Exception {
        FX.run(this::open);
        FX.run(this::halve);
        FX.run(() -> {
            TabPaneNodeHandler left = tabPaneAt(0), right = tabPaneAt(1);
            Node a = header(left, 0);
            startDrag(a);
            // The drag moves along the headers, first to 90 percent across the left header area
            // and then into the right header area.
            drag(DragEvent.DRAG_OVER, headerArea(left), 0.9, 0.5);
            drag(DragEvent.DRAG_OVER, headerArea(right), 0.5, 0.5);
            drag(DragEvent.DRAG_DROPPED, headerArea(right), 0.5, 0.5);
            dragDone(a);
        });
        FX.run(() -> {
            assertEquals(List.of("b"), shownTabs(tabPaneAt(0)));
            assertEquals(List.of("c", "a"), shownTabs(tabPaneAt(1)));
        });
    }

    @Test
    void aTabDroppedOnTheEdgeOfATabPaneGetsANewTabPaneBesideIt() throws Exception {
        FX.run(this::open);
        FX.run(this::halve);
        FX.run(() -> {
            TabPaneNodeHandler left = tabPaneAt(0);
            Node c = header(tabPaneAt(1), 0);
            startDrag(c);
            // The drop point sits near the right edge of the left content area (0.95 of its
            // width), not in its middle.
            drag(DragEvent.DRAG_OVER, contentArea(left), 0.95, 0.5);
            drag(DragEvent.DRAG_DROPPED, contentArea(left), 0.95, 0.5);
            dragDone(c);
        });
        FX.run(() -> {
            SplitPaneNodeHandler root = pane.propRoot().get();
            // The root still has two children: a and b stay on the left, and c now sits in a new
            // tab pane beside them.
            assertEquals(2, root.getChildren().size());
            assertEquals(Orientation.HORIZONTAL, root.propOrientation().get());
            assertEquals(List.of("a", "b"), shownTabs(tabPaneAt(0)));
            assertEquals(List.of("c"), shownTabs(tabPaneAt(1)));
            assertTrue(((Node) tabPaneAt(1).getUI()).getScene() != null);
        });
    }

    @Test
    void aTabDroppedOnTheBottomEdgeOfThePerspectivePaneGetsANewTabPaneBelowAllOthers() throws Exception {
        FX.run(this::open);
        FX.run(this::halve);
        FX.run(() -> {
            Node a = header(tabPaneAt(0), 0);
            startDrag(a);
            // The drop is at 0.99 of the right content area's height, its bottom edge, which is
            // also the bottom edge of the whole perspective pane.
            drag(DragEvent.DRAG_OVER, contentArea(tabPaneAt(1)), 0.5, 0.99);
            drag(DragEvent.DRAG_DROPPED, contentArea(tabPaneAt(1)), 0.5, 0.99);
            dragDone(a);
        });
        FX.run(() -> {
            SplitPaneNodeHandler root = pane.propRoot().get();
            assertEquals(Orientation.VERTICAL, root.propOrientation().get());
            // The old horizontal split becomes the first child of a new vertical root, and a's new
            // tab pane is its second child, which tabPaneAt(1) now reads.
            SplitPaneNodeHandler old = (SplitPaneNodeHandler) root.getChildren().get(0);
            assertEquals(Orientation.HORIZONTAL, old.propOrientation().get());
            assertEquals(List.of("b"), shownTabs((TabPaneNodeHandler) old.getChildren().get(0)));
            assertEquals(List.of("a"), shownTabs(tabPaneAt(1)));
            assertTrue(saveLayout().contains("<SPLIT_PANE orientation=\"VERTICAL\""));
        });
    }

    @Test
    void aTabDroppedAwayFromAllEdgesOpensInAFrameOfItsOwn() throws Exception {
        FX.run(this::open);
        FX.run(this::halve);
        FX.run(() -> {
            Node a = header(tabPaneAt(0), 0);
            startDrag(a);
            // The drop is at the centre of the content area, away from every edge.
            drag(DragEvent.DRAG_OVER, contentArea(tabPaneAt(1)), 0.5, 0.5);
            drag(DragEvent.DRAG_DROPPED, contentArea(tabPaneAt(1)), 0.5, 0.5);
            dragDone(a);
        });
        FX.run(() -> {
            assertEquals(List.of("b"), shownTabs(tabPaneAt(0)));
            // The pane keeps one window container for the new frame; the frame's root's first
            // child is the perspective pane that holds the tab.
            assertEquals(1, pane.propWindowContainers().size());
            UIPerspectivePaneFrame frame = (UIPerspectivePaneFrame) Window.getWindows().filtered(w -> w instanceof UIPerspectivePaneFrame).get(0);
            assertTrue(((Stage) frame).isShowing());
            UIPerspectivePane framePane = (UIPerspectivePane) frame.propRoot().get().children().get(0);
            assertEquals(List.of("a"), shownTabs((TabPaneNodeHandler) framePane.propRoot().get().getChildren().get(0)));
        });
    }

    @Test
    void aSplitPaneLeftEmptyByItsLastSplitPaneLeavesItsParent() throws Exception {
        FX.run(this::open);
        FX.run(() -> {
            // Root holds outer, which holds inner, which holds a single tab pane with a; the
            // root's second child is the tab pane with b and c.
            SplitPaneContainer root = PerspectivePaneContainer.createSplitPane(context), outer = PerspectivePaneContainer.createSplitPane(context),
                    inner = PerspectivePaneContainer.createSplitPane(context);
            inner.add(tabPane("a"));
            outer.add(inner);
            root.add(outer);
            root.add(tabPane("b", "c"));
            pane.propRoot().set(NodeHandlerCreator.createSplitPane(root));
        });
        // Waits for a pulse on the pane's scene so the nested panes are laid out before the
        // divider is set.
        FX.awaitPulse(() -> ((Node) pane).getScene());
        FX.run(this::halve);
        FX.run(() -> {
            SplitPaneNodeHandler outer = (SplitPaneNodeHandler) pane.propRoot().get().getChildren().get(0);
            // The tab pane with a is reached through outer and then inner.
            TabPaneNodeHandler left = (TabPaneNodeHandler) ((SplitPaneNodeHandler) outer.getChildren().get(0)).getChildren().get(0);
            Node a = header(left, 0);
            startDrag(a);
            drag(DragEvent.DRAG_OVER, contentArea(left), 0.5, 0.5);
            drag(DragEvent.DRAG_OVER, headerArea(tabPaneAt(1)), 0.5, 0.5);
            drag(DragEvent.DRAG_DROPPED, headerArea(tabPaneAt(1)), 0.5, 0.5);
            dragDone(a);
        });
        FX.run(() -> {
            // Moving a leaves inner and then outer empty; both leave the root, which keeps one
            // child: the tab pane with b, c and a.
            assertEquals(1, pane.propRoot().get().getChildren().size());
            assertEquals(List.of("b", "c", "a"), shownTabs(tabPaneAt(0)));
        });
    }

    @Test
    void theShownTabsMenuItemsThrownAwayWhenTheTabsChangeNoLongerFollowTheSelection() throws Exception {
        FX.run(this::open);
        MenuItem old = FX.call(() -> {
            // The last menu button in the left header area; its first group's first item is kept
            // to check later.
            List<Node> buttons = ((FXPerspectiveTabPane) tabPaneAt(0).getUI()).getHeaderArea().getChildrenUnmodifiable().filtered(n -> n instanceof FXMenuButton);
            return ((FXMenuButton) buttons.get(buttons.size() - 1)).propMenuGroupList().get(0).propMenuItems().get(0);
        });
        // The item's graphic is captured before the tabs change.
        UINode graphic = FX.call(() -> old.propGraphic().get());
        FX.run(() -> {
            PerspectiveNodeHandler b = tabPaneAt(0).getChildren().get(1);
            // b is removed and added again, which changes the tab list while keeping the same
            // tabs.
            tabPaneAt(0).remove(b);
            tabPaneAt(0).add(b);
        });
        FX.run(() -> tabPaneAt(0).propSelectedPerspectiveIndex().set(1));
        // After selecting index 1 the old item must still hold the same graphic object, so the
        // item no longer reacts to the selection.
        FX.run(() -> assertSame(graphic, old.propGraphic().get()));
    }
}
