/*
 * Base JavaFX region for one row of a context menu, holding the menu item it shows and the content
 * it belongs to. The constructor applies control defaults, a menu-item style organizer, focus
 * traversal and the item's initial disabled state. install marks the item as displayed, mirrors
 * its disabled flag as a CSS pseudo-class, and routes action, mouse-entered and mouse-released
 * events to handleAction, mouseEntered and mouseReleased. uninstall undoes each of these steps, so
 * the two calls are meant to be paired. Subclasses supply computeVisualMetrics and the row's
 * layout.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.items.MenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@code MenuItemContainer} is the graphical container of each {@link MenuItem}. Each
 * visual element of the menu is inserted into the {@code getChildren()} children
 * list of the container.
 */
public abstract class FXAbstractMenuItemContainer<T extends MenuItem>
    extends Region
    implements FXRegion, UIMenuItemContainer, FXControl {

    /**
     * Shared by all instances; toggled so that stylesheets can style the row through the disabled
     * pseudo-class.
     */
    private static final PseudoClass disabledPseudoClass =
        PseudoClass.getPseudoClass("disabled");
    /**
     * The listener and the handlers below are stored in fields so that uninstall removes the same
     * instances install registered.
     */
    private final ValueChangeListener<Bool> disabledListener =
        (value, oldValue, newValue) -> {
            onDisabledChanged(value, oldValue, newValue);
        };
    private final EventHandler<ActionEvent> actionHandler = event -> {
        onAction(event);
    };
    private final EventHandler<MouseEvent> mouseEnteredHandler = event -> {
        onMouseEntered(event);
    };
    private final EventHandler<MouseEvent> mouseReleasedHandler = event -> {
        onMouseReleased(event);
    };

    private final UIContextMenuContent content;
    private final T item;
    private final StyleOrganizer<FXAbstractMenuItemContainer> styleOrganizer;

    // region constructor
    FXAbstractMenuItemContainer(
        @NotNull UIContextMenuContent content,
        @NotNull T item) {

        FXControl.installDefaults(this, null);
        this.content = content;
        this.item = item;
        this.styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_MENU_ITEM);

        setFocusTraversable(true);

        // The initial state is set here because the disabled listener is attached only later, in
        // install.
        pseudoClassStateChanged(disabledPseudoClass, item.isDisable());
    }
    // endregion

    // region public
    @Override
    public final @NotNull StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public void install() {
        FXControl.super.install();

        // The item counts as displayed only while this row is installed; uninstall sets the flag
        // back to false.
        item.propDisplayed().set(true);
        item.propDisabled().addChangeListener(disabledListener);
        addEventHandler(ActionEvent.ACTION, actionHandler);
        addEventHandler(MouseEvent.MOUSE_ENTERED, mouseEnteredHandler);
        addEventHandler(MouseEvent.MOUSE_RELEASED, mouseReleasedHandler);
    }

    @Override
    public void uninstall() {
        FXControl.super.uninstall();

        item.propDisplayed().set(false);
        item.propDisabled().removeChangeListener(disabledListener);
        removeEventHandler(ActionEvent.ACTION, actionHandler);
        removeEventHandler(MouseEvent.MOUSE_ENTERED, mouseEnteredHandler);
        removeEventHandler(MouseEvent.MOUSE_RELEASED, mouseReleasedHandler);
    }

    @Override
    public final T getItem() {
        return item;
    }

    @Override
    public final @Nullable UIToolbox getToolbox() {
        // No toolbox is kept, so this always returns null, while createToolbox returns a new
        // FXToolbox on each call.
        return null;
    }

    @Override
    public final @NotNull UIToolbox createToolbox() {
        return new FXToolbox(this);
    }

    public abstract void computeVisualMetrics();
    // endregion

    // region package
    final UIContextMenuContent getContent2() {
        // Gives subclasses in this package the owning content, for example to set the active
        // container or hide menus.
        return content;
    }
    // endregion

    // region private
    private void onMouseReleased(MouseEvent event) {
        mouseReleased();
    }

    private void onMouseEntered(MouseEvent event) {
        mouseEntered();
    }

    private void onAction(ActionEvent event) {
        handleAction();
    }

    /**
     * Keeps the pseudo-class in step with the item: a new value of true adds the disabled state to
     * the row, and false removes it.
     */
    private void onDisabledChanged(ObservableValue value, Bool oldValue, Bool newValue) {
        pseudoClassStateChanged(disabledPseudoClass, newValue.booleanValue());
    }
    // endregion
}
