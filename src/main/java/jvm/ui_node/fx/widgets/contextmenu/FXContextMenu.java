/*
 * Popup context menu whose content is built from a ContextMenuModel and shown for an owner node in
 * that owner's parent window. The constructor picks the content, the root and the keyboard
 * behaviour from the model's form. onShow adds the root to the popup and registers it for
 * stylesheet styling. It installs mouse and key filters on the parent window's root node and
 * listens to the owner window's bounds and the owner's focus. onHide removes the style
 * registration, filters and listeners again and deactivates the behaviour. A mouse press outside
 * the owner, Escape, moving or resizing the owner window, or loss of owner focus each hide the
 * menu.
 */
package jvm.ui_node.fx.widgets.contextmenu;

import java.util.Objects;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.control.contextmenu.ContextMenuContentBehavior;
import jvm.ui_node.uinode.fx.control.contextmenu.FXMenuButton;
import jvm.ui_node.uinode.fx.control.contextmenu.FXVerticalContextMenuContent;
import jvm.ui_node.uinode.fx.window.ChildrenWindowHandler;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.contextmenu.ContextMenuModel;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.slave.UIContextMenu;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

public class FXContextMenu extends FXPopup<UIContextMenuOwner> implements UIContextMenu {

    /**
     * Referred Owner by this {@code FXContextMenu}.
     */
    private final UIContextMenuOwner owner;
    /**
     * ChildrenWindowHandler of this ParentWindow
     */
    private final ChildrenWindowHandler childrenHandler;

    /**
     * The content form is read only from the model passed to the constructor, so setting a new
     * model later does not rebuild the content.
     */
    private final @NotNull NotNullProperty<ContextMenuModel> model;
    private final @NotNull UIContextMenuContent content;

    /**
     * Starts out holding the same object as content, which the casts in onShow and onHide then
     * treat as both a JavaFX Node and a StyleableUINode.
     */
    private final ObjectProperty<UINode> rootProperty;


    /**
     * Keyboard navigation for the vertical content. It is activated on show and deactivated on
     * hide, and its handleKeyPressed serves as keyHandler.
     */
    private final ContextMenuContentBehavior behavior;

    /**
     * Requires the owner to have a parent window, otherwise requireNonNull throws
     * NullPointerException; that window also seeds the children handler. Only the VERTICAL form is
     * supported, and any other form throws IllegalArgumentException.
     */
    public FXContextMenu(@NotNull ContextMenuModel model, @NotNull UIContextMenuOwner ownerNode) {
        super(Objects.requireNonNull(ownerNode.getParentWindow()), ownerNode);
        this.owner = ownerNode;
        this.childrenHandler = new ChildrenWindowHandler(ownerNode.getParentWindow());
        this.model = new SimpleNotNullProperty<>(model);
        switch (model.getForm()) {
            case VERTICAL:
                content = new FXVerticalContextMenuContent(Identifier.valueOf("ContextMenuContent"), this);
                rootProperty = new SimpleObjectProperty<>(content);
                behavior = new ContextMenuContentBehavior((FXVerticalContextMenuContent) content);
                // keyHandler is a final field declared further down, so it must be assigned in the
                // constructor; it is bound to the behaviour built just above.
                keyHandler = behavior::handleKeyPressed;
                break;
            default:
                throw new IllegalArgumentException("Unsupported ContextMenuForm: " + model.getForm());
        }
    }


    @Override
    public @NotNull NotNullProperty<ContextMenuModel> propModel() {
        return model;
    }


    @Override
    public ObjectProperty<UIMenuItemContainer> propActiveContainer() {
        // Hands out the content's own active-container property rather than a copy, so changes
        // made through it act on the content directly.
        return content.activeContainer();
    }


// ================================= api from Node =================================


    @Override
    public void onShow() {
        // requireNonNull fails fast if the root has been cleared through propRoot before showing.
        addToRoot((Node) Objects.requireNonNull(rootProperty.get()));
        // enable the contextMenu to be stylesheet modified!
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(owner, (StyleableUINode) Objects.requireNonNull(rootProperty.get()));
        // register MouseEventFilter and KeyEventFilter
        installFilters();
        // boundsListener, such that ContextMenu closes when Window moves
        Window ownerWindow = getOwnerWindow();
        // One listener instance is shared by all four bounds properties, so any move or resize of
        // the owner window hides the menu.
        ownerWindow.xProperty().addListener(ownerBoundsListener);
        ownerWindow.yProperty().addListener(ownerBoundsListener);
        ownerWindow.widthProperty().addListener(ownerBoundsListener);
        ownerWindow.heightProperty().addListener(ownerBoundsListener);
        // focus/keyBoardEventListener
        owner.propFocused().addChangeListener(focusListener);
        behavior.activate();
        super.onShow();
    }


    @Override
    public void onHide() {
        // remove ContextMenu from CSSManager
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) Objects.requireNonNull(rootProperty.get()));
        // remove MouseEventFilter and KeyEventFilter
        removeFilters();
        // remove boundsListener, such that ContextMenu closes when Window moves
        Window ownerWindow = getOwnerWindow();
        // These are the same final listener instances added in onShow, so removal matches the
        // registrations exactly.
        ownerWindow.xProperty().removeListener(ownerBoundsListener);
        ownerWindow.yProperty().removeListener(ownerBoundsListener);
        ownerWindow.widthProperty().removeListener(ownerBoundsListener);
        ownerWindow.heightProperty().removeListener(ownerBoundsListener);
        // focus/keyBoardEventListener
        owner.propFocused().removeChangeListener(focusListener);
        // Deactivating the behaviour here pairs with activate in onShow, so keyboard navigation
        // runs only while the menu is shown.
        behavior.deactivate();
        super.onHide();
    }

// ================================= api from interface UISlaveWindow =================================

    /**
     * Returns the currently registered children windows
     *
     * @return children windows
     */
    @Override
    public @NotNull Set<UIWindow> getChildren() {
        return childrenHandler.getChildren();
    }

    /**
     * Returns the slave type of this window.
     *
     * @return type
     */
    @Override
    public @NotNull UISlaveWindow.SlaveType getType() {
        return UISlaveWindow.SlaveType.CONTEXT_MENU;
    }

    @Override
    public @NotNull ObjectProperty<UINode> propRoot() {
        return rootProperty;
    }


    // ================================= FIELDS =================================


    private final EventHandler<MouseEvent> mouseHandler = event -> onMousePressed(event);

    /**
     * Ignores presses whose source is the menu itself and presses while it is hidden. Otherwise it
     * walks from the target node up through its parents and returns without hiding when the press
     * landed on the owner or inside it, but only if the owner is an FXMenuButton. For example, a
     * press elsewhere in the parent window hides the menu, and so does a press on any owner that
     * is not an FXMenuButton.
     */
    private void onMousePressed(@NotNull MouseEvent event) {
        if (event.getSource().equals(this)) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        // If the owner is not an FXMenuButton the loop body never runs, and a target that is not a
        // Node starts the walk at null, so the menu hides in both cases.
        for (Node node = event.getTarget() instanceof Node target ? target : null; owner instanceof FXMenuButton && node != null; node = node.getParent()) {
            if (node == owner) {
                return; // the menu button's behaviour hides its menu
            }
        }
        hide();
    }

    /**
     * EventFilter reacting on KeyPressEvents, bound in shown state of the ContextMenu.
     */
    private final EventHandler<KeyEvent> keyHandler;

    /**
     * EventFilter hiding the ContextMenu when ESCAPE is pressed.
     */
    private final EventHandler<KeyEvent> escapeHandler = event -> onEscapePressed(event);

    /**
     * Runs on the same KEY_PRESSED events as keyHandler, but only acts on ESCAPE while the menu is
     * showing.
     */
    private void onEscapePressed(@NotNull KeyEvent event) {
        if (event.getCode() != KeyCode.ESCAPE) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        hide();
    }

// ================================= EVENT LISTENER =================================

    /**
     * ChangeListener, bound to {@code (Owner)Window.(x/y/width/height)} bounds,
     * hiding the ContextMenu whenever those bounds change.
     */
    private final ChangeListener<? super Number> ownerBoundsListener = (observable, oldValue, newValue) -> hide();

    /**
     * Hides only when focus changes to false; gaining focus is ignored.
     */
    private final ValueChangeListener<Bool> focusListener = (value, oldValue, newValue) -> {
        if (newValue.isFalse()) {
            hide();
        }
    };

// ================================= IMPLEMENTATION UTILS =================================

    /**
     * Installs {@code MouseEventFilter} and {@code KeyEventFilter} on the root node of the parent window.
     */
    private void installFilters() {
        // The filters go on the parent window's root node, so mouse presses and key presses
        // anywhere in that window reach the menu while it shows.
        UIParentWindow parentWindow = getParent();
        assert parentWindow != null : "there has to be a parent";
        Node rootNode = (Node) parentWindow.propRoot().get();
        assert rootNode != null : "RootNode must not be null!";
        rootNode.addEventFilter(MouseEvent.MOUSE_PRESSED, mouseHandler);
        rootNode.addEventFilter(KeyEvent.KEY_PRESSED, keyHandler);
        rootNode.addEventFilter(KeyEvent.KEY_PRESSED, escapeHandler);
    }

    /**
     * Removes {@code MouseEventFilter} and {@code KeyEventFilter} from the root node of the parent window.
     */
    private void removeFilters() {
        // Removal looks up the parent window's current root node in the same way installFilters
        // does and removes the same three handler instances.
        UIParentWindow parentWindow = getParent();
        assert parentWindow != null : "there has to be a parent";
        Node rootNode = (Node) parentWindow.propRoot().get();
        assert rootNode != null : "RootNode must not be null!";
        rootNode.removeEventFilter(MouseEvent.MOUSE_PRESSED, mouseHandler);
        rootNode.removeEventFilter(KeyEvent.KEY_PRESSED, keyHandler);
        rootNode.removeEventFilter(KeyEvent.KEY_PRESSED, escapeHandler);
    }

}
