/*
 * Builds small panes and menu buttons in a frame, fires synthetic JavaFX context-menu, mouse and
 * key events at them, and checks the popup windows that open and the handlers and selection state
 * they change. The helpers find open menus by filtering Window.getWindows() for FXContextMenu
 * instances. They walk each menu's scene graph to collect item containers, and gather the Label
 * texts inside a container to compare with the expected item text. The frame field is set by show
 * and read by the keyboard tests, which fire keys at the frame's scene root rather than at the
 * menu. After each test every showing window is hidden, so no menu from one test is still open in
 * the next.
 */
package jvm.ui_node.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import jvm.ui_node.fx.widgets.contextmenu.FXContextMenu;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXAbstractMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXCommonMenuItemContainer;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.text.IdentifierPath;
import ln.ui_data.Side;
import ln.ui_data.keyboard.KeyModifiers;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.control.menu.UIMenuButton;
import ln.ui_node.control.menu.model.AbstractCustomMenuItem;
import ln.ui_node.control.menu.model.ActionMenuItem;
import ln.ui_node.control.menu.model.CheckMenuItem;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.window.contextmenu.ListBasedContextMenuModel;
import ln.ui_node.window.contextmenu.items.SubMenuItem;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.*;

class MenuTest {

    /**
     * Taken once per test instance from the service; every node, pane and menu item in these tests
     * is created through it.
     */
    private final UINodeFactory factory = UINodeService.get().getNodeFactory();
    /**
     * Set by show and replaced on each call; the keyboard tests cast it to Stage to reach the
     * scene root that receives their key events.
     */
    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        // The window list is copied first because a hidden window drops out of
        // Window.getWindows(), which would otherwise change the list while forEach walks it.
        FX.run(() -> List.copyOf(Window.getWindows()).forEach(Window::hide));
    }

    /**
     * Returns the pane so a test can fire a context menu request at it; the groups become the
     * menu's content in the order given.
     */
    private UIVerticalPane showPane(MenuItemGroup... groups) {
        UIVerticalPane pane = factory.newVerticalPane(null);
        pane.add(factory.newLabel(null));
        // The model is set before the pane is shown, so the first request already finds the
        // groups.
        pane.propContextMenuModel().set(new ListBasedContextMenuModel(groups));
        show(pane);
        return pane;
    }

    private void show(UINode root) {
        // Each call replaces the previous frame, so only the last pane shown is reachable through
        // the field.
        frame = Frames.frame(root);
        ((Stage) frame).setWidth(400);
        ((Stage) frame).setHeight(300);
        frame.show(IdentifierPath.valueOf("menus"));
    }

    /**
     * Creates one group of action items whose handlers do nothing, one item per string in order;
     * for example ("Öffnen") gives a menu of a single item. The button comes back as a Node so
     * tests can fire events at it and read its screen bounds.
     */
    private Node showMenuButton(Side side, String... items) {
        UIMenuButton button = factory.newMenuButton(null);
        button.propText().set(UIText.DE("Datei"));
        // The side decides where the popup opens relative to the button; the upward test passes
        // Side.TOP and checks that the menu sits above the button.
        button.propPopupSide().set(side);
        button.propMenuGroupList().inject(new MenuItemGroup(false, Stream.of(items)
                .map(item -> factory.newActionMenuItem(UIText.DE(item), Symbol.NIL, e -> { })).toArray(ActionMenuItem[]::new)));
        UIVerticalPane pane = factory.newVerticalPane(null);
        pane.add(button);
        show(pane);
        return (Node) button;
    }

    private static void requestContextMenu(UINode node) {
        // The arguments are scene point (5, 5), screen point (50, 50), not keyboard-triggered and
        // no pick result; the menu opens from this event alone, without any mouse press.
        Event.fireEvent((Node) node, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, 50, 50, false, null));
    }

    /**
     * Waits for the pulse that sizes the menu just shown to its content, as it has always run before a user can point
     * at the menu: it resizes the menu's window, and a sub menu already open would close with that.
     */
    private static void awaitPulse() throws Exception {
        // Takes the first menu in the window list, so it must only be called after a menu is
        // showing; with none open, get(0) throws IndexOutOfBoundsException.
        FX.awaitPulse(() -> shownMenus().get(0).getScene());
    }

    private static List<FXContextMenu> shownMenus() {
        // Keeps the order of Window.getWindows(); the tests read index 0 as the menu opened first
        // and index 1 as its sub menu.
        return Window.getWindows().stream().filter(FXContextMenu.class::isInstance).map(FXContextMenu.class::cast).toList();
    }

    private static List<FXAbstractMenuItemContainer<?>> items(FXContextMenu menu) {
        List<FXAbstractMenuItemContainer<?>> found = new ArrayList<>();
        // The walk starts at the menu's scene root, so the result holds the containers in
        // depth-first scene-graph order, which the tests use as item order.
        collect(menu.getScene().getRoot(), found);
        return found;
    }

    private static void collect(Node node, List<FXAbstractMenuItemContainer<?>> found) {
        // The walk does not descend into a container, so anything nested inside an item, such as a
        // custom item's button, is never collected as an item of its own.
        if (node instanceof FXAbstractMenuItemContainer<?> container) {
            found.add(container);
        } else if (node instanceof Parent parent) {
            parent.getChildrenUnmodifiable().forEach(child -> collect(child, found));
        }
    }

    private static List<String> texts(Node node) {
        List<String> texts = new ArrayList<>();
        // A Label is also a Parent, so after its own text its children are searched as well. The
        // texts come out in pre-order: an item shows "Kopieren" followed by its accelerator
        // "Ctrl+C".
        if (node instanceof Label label) {
            texts.add(label.getText());
        }
        if (node instanceof Parent parent) {
            parent.getChildrenUnmodifiable().forEach(child -> texts.addAll(texts(child)));
        }
        return texts;
    }

    private static void mouse(Node node, javafx.event.EventType<MouseEvent> type) {
        // Arguments: scene and screen point (1, 1), primary button, click count 1, no modifier
        // keys, primary button down, synthesized, not a popup trigger and not still since press.
        // Every event type reuses these values, including MOUSE_RELEASED.
        Event.fireEvent(node, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    private static void click(Node node) {
        // Press, release and click in that order, as a real click delivers them; some tests fire a
        // single one of these to show which event the code reacts to.
        mouse(node, MouseEvent.MOUSE_PRESSED);
        mouse(node, MouseEvent.MOUSE_RELEASED);
        mouse(node, MouseEvent.MOUSE_CLICKED);
    }

    private static void key(Node target, KeyCode code) {
        // Only KEY_PRESSED is fired, with empty character and text and no modifiers; no
        // KEY_RELEASED or KEY_TYPED follows.
        Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
    }

    @Test
    void anActionItemShowsItsKeyStrokeAndRunsItsHandlerOnClickEachTimeTheMenuOpens() throws Exception {
        // Counts handler runs across both openings of the menu; atomic so the lambda can change
        // it.
        AtomicInteger runs = new AtomicInteger();
        UIVerticalPane pane = FX.call(() -> {
            ActionMenuItem item = factory.newActionMenuItem(UIText.DE("Kopieren"), Symbol.NIL, event -> runs.incrementAndGet());
            // The accelerator is Ctrl+C, which the item displays as its second label.
            item.propAccelerator().set(KeyStroke.valueOf(ln.ui_data.keyboard.KeyCode.C, KeyModifiers.CONTROL));
            return showPane(new MenuItemGroup(false, item));
        });
        // The menu is opened twice to show that the item still works after its first run closed
        // the menu; the expected count equals the loop variable, 1 and then 2.
        for (int run = 1; run <= 2; run++) {
            FX.run(() -> requestContextMenu(pane));
            // The loop variable is copied because the lambda below needs an effectively final
            // value.
            int expectedRuns = run;
            FX.run(() -> {
                FXContextMenu menu = shownMenus().get(0);
                FXAbstractMenuItemContainer<?> container = items(menu).get(0);
                assertEquals(List.of("Kopieren", "Ctrl+C"), texts(container));
                // Only a release is fired, and that is enough for the handler to run and for the
                // menu to close.
                mouse(container, MouseEvent.MOUSE_RELEASED);
                assertEquals(expectedRuns, runs.get());
                assertFalse(menu.isShowing());
            });
        }
    }

    @Test
    void aSelectableItemTogglesItsSelectedStateAndLeavesTheMenuOpen() throws Exception {
        // Starts false, so the first release must turn it true and the second back to false.
        W_ObservableBoolean selected = W_ObservableBoolean.of(false);
        FX.run(() -> requestContextMenu(showPane(new MenuItemGroup(false, new CheckMenuItem(UIText.DE("Fett"), selected, Symbol.NIL)))));
        FX.run(() -> {
            FXContextMenu menu = shownMenus().get(0);
            FXAbstractMenuItemContainer<?> container = items(menu).get(0);
            mouse(container, MouseEvent.MOUSE_RELEASED);
            assertTrue(selected.isTrue());
            // The container carries the "selected" pseudo-class while the bound value is true,
            // which is how the check state reaches the stylesheet.
            assertTrue(container.getPseudoClassStates().stream().anyMatch(p -> p.getPseudoClassName().equals("selected")));
            mouse(container, MouseEvent.MOUSE_RELEASED);
            assertFalse(selected.isTrue());
            // After two toggles the menu is still open, unlike a menu whose action item ran.
            assertTrue(menu.isShowing());
        });
    }

    @Test
    void aSubMenuOpensOnHoverAndItsItemRunsAndClosesAllMenus() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        FX.run(() -> {
            SubMenuItem sub = factory.newSubMenuItem(UIText.DE("Mehr"));
            sub.propMenuGroupList().inject(new MenuItemGroup(false, factory.newActionMenuItem(UIText.DE("Einfügen"), Symbol.NIL, e -> runs.incrementAndGet())));
            // The first group holds "Kopieren" and the second holds the sub menu, so the sub menu
            // item is container index 1.
            requestContextMenu(showPane(new MenuItemGroup(true, factory.newActionMenuItem(UIText.DE("Kopieren"), Symbol.NIL, e -> { })),
                    new MenuItemGroup(false, sub)));
        });
        awaitPulse();
        // Entering the sub menu item opens its sub menu as a second FXContextMenu window, which
        // the next block finds at index 1.
        FX.run(() -> mouse(items(shownMenus().get(0)).get(1), MouseEvent.MOUSE_ENTERED));
        FX.run(() -> {
            assertEquals(2, shownMenus().size());
            FXContextMenu subMenu = shownMenus().get(1);
            FXAbstractMenuItemContainer<?> inner = items(subMenu).get(0);
            assertEquals(List.of("Einfügen"), texts(inner));
            mouse(inner, MouseEvent.MOUSE_RELEASED);
            assertEquals(1, runs.get());
            // Running an item of the sub menu closes the sub menu and the menu it came from, so no
            // FXContextMenu window is left.
            assertTrue(shownMenus().isEmpty());
        });
    }

    @Test
    void aCustomItemShowsTheCallersNodeAndAnActionFromItClosesTheMenu() throws Exception {
        FX.run(() -> requestContextMenu(showPane(new MenuItemGroup(false, new AbstractCustomMenuItem() {
            @Override
            public UINode createUINode() {
                // A new button is created on each call; the menu places it in the item container
                // as its first child.
                UIButton button = factory.newButton(null);
                button.propText().set(UIText.DE("Eigenes"));
                return button;
            }
        }))));
        awaitPulse();
        FX.run(() -> {
            FXContextMenu menu = shownMenus().get(0);
            FXAbstractMenuItemContainer<?> container = items(menu).get(0);
            Button button = (Button) container.getChildrenUnmodifiable().get(0);
            assertEquals("Eigenes", button.getText());
            // A positive width shows that the pulse has laid out the caller's node inside the
            // menu.
            assertTrue(button.getWidth() > 0);
            // Firing the button's action from inside the menu is enough to close the menu.
            button.fire();
            assertFalse(menu.isShowing());
        });
    }

    @Test
    void theArrowKeysMoveThroughTheItemsOpenAndCloseTheSubMenuAndEnterRunsAnItem() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        FX.run(() -> {
            SubMenuItem sub = factory.newSubMenuItem(UIText.DE("Mehr"));
            // Adds 10 rather than 1, so a run of this item cannot be mistaken for a run of
            // "Kopieren".
            sub.propMenuGroupList().inject(new MenuItemGroup(false, factory.newActionMenuItem(UIText.DE("Einfügen"), Symbol.NIL, e -> runs.addAndGet(10))));
            requestContextMenu(showPane(new MenuItemGroup(true, factory.newActionMenuItem(UIText.DE("Kopieren"), Symbol.NIL, e -> runs.incrementAndGet())),
                    new MenuItemGroup(false, sub)));
        });
        awaitPulse();
        FX.run(() -> {
            FXContextMenu menu = shownMenus().get(0);
            // Keys go to the frame's scene root, not to the menu, yet the assertion below finds
            // the focus moved inside the menu's own scene.
            Node root = ((Stage) frame).getScene().getRoot();
            key(root, KeyCode.DOWN);
            key(root, KeyCode.DOWN);
            // After two DOWN presses the focus is on container index 1, the sub menu item "Mehr".
            assertSame(items(menu).get(1), menu.getScene().getFocusOwner());
            // RIGHT on the sub menu item opens its sub menu, counted as a second menu in the next
            // block.
            key(root, KeyCode.RIGHT);
        });
        FX.run(() -> {
            assertEquals(2, shownMenus().size());
            // LEFT closes only the sub menu; the menu it came from stays open.
            key(((Stage) frame).getScene().getRoot(), KeyCode.LEFT);
        });
        FX.run(() -> {
            assertEquals(1, shownMenus().size());
            Node root = ((Stage) frame).getScene().getRoot();
            key(root, KeyCode.UP);
            // UP moves back to "Kopieren" and ENTER runs it: the count becomes 1, not 10 or 11, so
            // the sub menu's item never ran.
            key(root, KeyCode.ENTER);
            assertEquals(1, runs.get());
            assertTrue(shownMenus().isEmpty());
        });
    }

    @Test
    void theMenuButtonOpensItsMenuOnClickAndEscapeClosesIt() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        UIMenuButton button = FX.call(() -> {
            UIMenuButton b = factory.newMenuButton(null);
            b.propText().set(UIText.DE("Datei"));
            b.propMenuGroupList().inject(new MenuItemGroup(false, factory.newActionMenuItem(UIText.DE("Öffnen"), Symbol.NIL, e -> runs.incrementAndGet())));
            UIVerticalPane pane = factory.newVerticalPane(null);
            pane.add(b);
            show(pane);
            return b;
        });
        FX.run(() -> {
            Node node = (Node) button;
            // The same press, release and click sequence as click(), which opens the button's
            // menu.
            mouse(node, MouseEvent.MOUSE_PRESSED);
            mouse(node, MouseEvent.MOUSE_RELEASED);
            mouse(node, MouseEvent.MOUSE_CLICKED);
        });
        FX.run(() -> {
            assertEquals(1, shownMenus().size());
            FXContextMenu menu = shownMenus().get(0);
            assertEquals(List.of("Öffnen"), texts(items(menu).get(0)));
            // ESCAPE is fired at the frame's scene root, not at the button or the menu, and still
            // closes the menu.
            key(((Stage) frame).getScene().getRoot(), KeyCode.ESCAPE);
        });
        FX.run(() -> {
            assertTrue(shownMenus().isEmpty());
            // Only MOUSE_CLICKED is fired this time, and it reopens the menu, as the next block
            // expects a menu at index 0.
            mouse((Node) button, MouseEvent.MOUSE_CLICKED);
        });
        FX.run(() -> {
            mouse(items(shownMenus().get(0)).get(0), MouseEvent.MOUSE_RELEASED);
            // The count is 1 over both openings, because the escape closed the first menu without
            // running its item.
            assertEquals(1, runs.get());
            assertTrue(shownMenus().isEmpty());
        });
    }

    @Test
    void aMenuButtonOpeningUpwardsShowsItsMenuAboveItself() throws Exception {
        Node button = FX.call(() -> showMenuButton(Side.TOP, "Vergrößern", "Verkleinern", "Originalgröße", "Vollbild", "Raster"));
        FX.awaitPulse(button::getScene); // the button at its place, as a user sees it before a click
        FX.run(() -> click(button));
        // Waits until the menu has been sized; a menu still at zero height would place its bottom
        // edge wrongly.
        awaitPulse();
        FX.run(() -> {
            FXContextMenu menu = shownMenus().get(0);
            // The button's top edge in screen coordinates, taken from its layout bounds.
            double buttonTop = button.localToScreen(button.getLayoutBounds()).getMinY();
            assertTrue(menu.getHeight() > 0);
            // The bottom of the menu (y plus height) must meet the button's top within half a
            // pixel: for a button top at 120 and a menu 100 high, the menu's y is 20.
            assertEquals(buttonTop, menu.getY() + menu.getHeight(), 0.5);
        });
    }

    @Test
    void aSecondClickOnTheOpenMenuButtonClosesItsMenu() throws Exception {
        Node button = FX.call(() -> showMenuButton(Side.BOTTOM, "Öffnen"));
        FX.run(() -> click(button));
        FX.run(() -> {
            assertEquals(1, shownMenus().size());
            // The second click, on the same button while the menu is open, closes the menu instead
            // of opening another.
            click(button);
        });
        FX.run(() -> assertTrue(shownMenus().isEmpty()));
    }

    @Test
    void spaceOpensTheFocusedMenuButtonsMenuAndEscapeClosesIt() throws Exception {
        Node button = FX.call(() -> showMenuButton(Side.BOTTOM, "Öffnen"));
        FX.run(() -> {
            // The button gets focus first; SPACE and later ESCAPE are fired at the button itself,
            // not at the scene root.
            button.requestFocus();
            key(button, KeyCode.SPACE);
        });
        FX.run(() -> {
            assertEquals(1, shownMenus().size());
            key(button, KeyCode.ESCAPE);
        });
        FX.run(() -> assertTrue(shownMenus().isEmpty()));
    }

    @Test
    void theLabelsOfAnItemWithAGraphicAndOfOneWithoutStartInOneColumn() throws Exception {
        // Only the first item has a graphic (Symbol.OK_16); the second has Symbol.NIL.
        FX.run(() -> requestContextMenu(showPane(new MenuItemGroup(false,
                factory.newActionMenuItem(UIText.DE("Kopieren"), Symbol.OK_16, e -> { }),
                factory.newActionMenuItem(UIText.DE("Einfügen"), Symbol.NIL, e -> { })))));
        awaitPulse();
        FX.run(() -> {
            List<FXAbstractMenuItemContainer<?>> items = items(shownMenus().get(0));
            Node withGraphic = ((FXCommonMenuItemContainer<?>) items.get(0)).getLabel();
            Node withoutGraphic = ((FXCommonMenuItemContainer<?>) items.get(1)).getLabel();
            // A laid-out graphic with positive width proves the first item really takes space for
            // it.
            assertTrue(((FXCommonMenuItemContainer<?>) items.get(0)).getGraphic().getWidth() > 0);
            // Equal layoutX means an item without a graphic still leaves room for one, so both
            // labels start in the same column.
            assertEquals(withGraphic.getLayoutX(), withoutGraphic.getLayoutX());
        });
    }

    @Test
    void theArrowKeysPassOverADisabledItem() throws Exception {
        // The check item is placed last, so a toggled value proves that ENTER reached the third
        // item.
        W_ObservableBoolean selected = W_ObservableBoolean.of(false);
        FX.run(() -> {
            ActionMenuItem locked = factory.newActionMenuItem(UIText.DE("Gesperrt"), Symbol.NIL, e -> { });
            // The middle item is disabled, so keyboard focus must never land on container index 1.
            locked.propDisabled().set(true);
            requestContextMenu(showPane(new MenuItemGroup(false, factory.newActionMenuItem(UIText.DE("Kopieren"), Symbol.NIL, e -> { }),
                    locked, new CheckMenuItem(UIText.DE("Fett"), selected, Symbol.NIL))));
        });
        awaitPulse();
        FX.run(() -> {
            FXContextMenu menu = shownMenus().get(0);
            Node root = ((Stage) frame).getScene().getRoot();
            key(root, KeyCode.DOWN);
            key(root, KeyCode.DOWN);
            // Two DOWN presses reach index 2, with the disabled index 1 passed over.
            assertSame(items(menu).get(2), menu.getScene().getFocusOwner());
            key(root, KeyCode.UP);
            // UP from index 2 goes straight to index 0, again passing over the disabled item.
            assertSame(items(menu).get(0), menu.getScene().getFocusOwner());
            key(root, KeyCode.DOWN);
            key(root, KeyCode.ENTER);
            // DOWN returns to the check item, and ENTER toggles it to true.
            assertTrue(selected.isTrue());
        });
    }
}
