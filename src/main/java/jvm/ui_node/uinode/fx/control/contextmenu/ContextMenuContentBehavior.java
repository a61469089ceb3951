/*
 * Adds keyboard and scroll handling to a vertical context-menu content. activate registers a key
 * handler, a scroll handler and a listener on the content's active container, and deactivate
 * removes those same instances. focusedIndex marks the keyboard-focused row in items, which is
 * built from the item container's children when the object is constructed. The listener and
 * Up/Down navigation both update focusedIndex; navigation wraps around and skips disabled rows and
 * rows that are not menu item containers. Left closes the submenu this menu was opened from, Right
 * and Space/Enter open a focused submenu, and Space/Enter on a plain item selects it. Scrolling
 * happens only while the matching arrow is visible.
 */
package jvm.ui_node.uinode.fx.control.contextmenu;

import com.lucanet.base.collection.list.IList;

import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.ScrollEvent;

import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXAbstractMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXCommonMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXSubMenuItemContainer;

import ln.base_binding.ValueChangeListener;
import ln.ui_node.UINode;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.items.SubMenuItem;
import ln.ui_node.window.slave.UIContextMenu;

@Deprecated
public final class ContextMenuContentBehavior {

    /**
     * The container is read from the observable itself, not from the new-value argument, and
     * becomes the new focus row.
     */
    private final ValueChangeListener<UIMenuItemContainer> containerChangeListener = (obs, ov, nv) -> {
        updateFocusIndex((UIMenuItemContainer) obs.getValueAsObject());
    };

    private final EventHandler<KeyEvent> keyHandler = this::handleKeyPressed;

    private final EventHandler<ScrollEvent> scrollHandler = event -> {
        handleScroll(event);
    };

    private final FXVerticalContextMenuContent content;
    private final IList<UINode> items;
    /**
     * -1 means no row has keyboard focus; every handler that reads it checks for this first.
     */
    private int focusedIndex = -1;

    @Deprecated
    public ContextMenuContentBehavior(FXVerticalContextMenuContent content) {
        this.content = content;
        // items is built once from the container's children when this object is constructed.
        this.items = IList.ofAll(content.getItemContainer().children());
    }

    public void activate() {
        content.activeContainer().addChangeListener(containerChangeListener);
        content.addEventHandler(KeyEvent.KEY_PRESSED, keyHandler);
        content.addEventHandler(ScrollEvent.SCROLL, scrollHandler);
    }

    public void deactivate() {
        content.activeContainer().removeChangeListener(containerChangeListener);
        content.removeEventHandler(KeyEvent.KEY_PRESSED, keyHandler);
        content.removeEventHandler(ScrollEvent.SCROLL, scrollHandler);
    }

    private void updateFocusIndex(UIMenuItemContainer activeRow) {
        if (activeRow != null) {
            // indexOf yields -1 when the active row is not among the children, which is the same
            // as no focus.
            focusedIndex = content.getItemContainer().children().indexOf(activeRow);
        } else {
            focusedIndex = -1;
        }
    }

    private void handleScroll(ScrollEvent event) {
        // dx is the vertical text delta, in lines or pages, and dy is the vertical pixel delta;
        // both describe vertical movement.
        double dx = event.getTextDeltaY();
        double dy = event.getDeltaY();

        // A negative delta scrolls down and a positive one scrolls up, each only when its arrow is
        // visible; for example, dy = -40 with the bottom arrow hidden does nothing and leaves the
        // event unconsumed.
        boolean canScrollDown = content.getBottomArrow().isVisible() && (dx < 0 || dy < 0);
        boolean canScrollUp = content.getTopArrow().isVisible() && (dx > 0 || dy > 0);

        if (canScrollDown || canScrollUp) {
            // LINES scales dx by one row height, PAGES scales dx by the item container's height,
            // and NONE scrolls the raw pixel delta dy.
            switch (event.getTextDeltaYUnits()) {

                case LINES:
                    scrollByItem(dx);
                    break;

                case PAGES:
                    content.scrollBy(dx * content.getItemContainer().getObservableHeight().get());
                    break;

                case NONE:
                    content.scrollBy(dy);
                    break;
            }

            event.consume();
        }
    }

    private void scrollByItem(double dx) {
        // The row height comes from the focused item, or from the first item when none is focused;
        // dx = -3 with a 24-pixel row scrolls by -72.
        int index = findFocusedIndex();
        if (index == -1)
            index = 0;
        UINode firstItem = items.get(index);
        double rowHeight = firstItem.layoutPrefHeight(-1);
        content.scrollBy(dx * rowHeight);
    }

    private int findFocusedIndex() {
        for (UINode item : items) {
            if (item.propFocused().isTrue()) {
                // The index is looked up in the content's children list, not in items.
                return content.getContent().children().indexOf(item);
            }
        }
        return -1;
    }

    public void handleKeyPressed(KeyEvent event) {
        switch (event.getCode()) {
            case LEFT:
                handleLeftKey(event);
                break;
            case RIGHT:
                handleRightKey(event);
                break;
            case DOWN:
                handleDownKey(event);
                break;
            case UP:
                handleUpKey(event);
                break;
            case SPACE:
            case ENTER:
                handleSelectKey(event);
                break;
        }
    }

    private void handleLeftKey(KeyEvent event) {
        // Only acts when this menu is owned by a submenu row; that row's submenu popup is then
        // hidden.
        if (focusedIndex != -1) {
            UIContextMenuOwner activeOwner = ((UIContextMenu) content.getContextMenu()
                    .get()).getOwner();
            if (activeOwner instanceof FXSubMenuItemContainer) {
                SubMenuItem subMenuItem = ((FXSubMenuItemContainer) activeOwner).getItem();
                subMenuItem.hidePopup();
                event.consume();
            }
        }
    }

    private void handleRightKey(KeyEvent event) {
        if (focusedIndex != -1) {
            // A submenu opens only when it is enabled, and the key is consumed only in that case,
            // so other keys and rows pass through.
            UINode focusedRow = items.get(focusedIndex);
            if (focusedRow instanceof FXSubMenuItemContainer) {
                FXSubMenuItemContainer fxSubMenuItemContainer = (FXSubMenuItemContainer) focusedRow;
                SubMenuItem subItem = fxSubMenuItemContainer.getItem();
                if (!subItem.isDisable()) {
                    subItem.show();
                    event.consume();
                }
            }
        }
    }

    private void handleUpKey(KeyEvent event) {
        // With nothing focused the search starts at the last row; for 5 items startIndex is 5 and
        // the search begins at index 4.
        int startIndex = focusedIndex != -1 ? focusedIndex : items.size();
        int newIndex = findPrevMenuItemIndex(startIndex - 1);
        focusedIndex = newIndex;
        if (newIndex != -1) {
            UINode currentItem = items.get(newIndex);
            currentItem.requestFocus();
            scrollIntoView(currentItem);
        }
        event.consume();
    }

    /**
     * Searches backwards from startIndex to 0, then wraps from the last row down to just above
     * startIndex. If focus is on row 0, startIndex is -1, so only the wrap loop runs, from the
     * end. Returns -1 when no enabled item container exists.
     */
    private int findPrevMenuItemIndex(int startIndex) {
        for (int i = startIndex; i >= 0; i--) {
            UINode uiNode = items.get(i);
            if (uiNode instanceof FXAbstractMenuItemContainer<?> container && !container.getItem().isDisable()) {
                return i;
            }
        }
        for (int i = items.size() - 1; i > startIndex; i--) {
            UINode uiNode = items.get(i);
            if (uiNode instanceof FXAbstractMenuItemContainer<?> container && !container.getItem().isDisable()) {
                return i;
            }
        }
        return -1;
    }

    private void handleDownKey(KeyEvent event) {
        // Starts just after the focused row, or at 0 with no focus; findNextMenuItemIndex wraps to
        // the top when it reaches the end.
        int startIndex = (focusedIndex != -1) ? (focusedIndex + 1) : 0;
        int newIndex = findNextMenuItemIndex(startIndex);
        // focusedIndex is overwritten even when no row is found, and the key is consumed in every
        // case.
        focusedIndex = newIndex;
        if (newIndex != -1) {
            UINode currentItem = items.get(newIndex);
            currentItem.requestFocus();
            scrollIntoView(currentItem);
        }
        event.consume();
    }

    private int findNextMenuItemIndex(int startIndex) {

        for (int i = startIndex; i < items.size(); i++) {
            UINode uiNode = items.get(i);
            if (uiNode instanceof FXAbstractMenuItemContainer<?> container && !container.getItem().isDisable()) {
                return i;
            }
        }
        for (int i = 0; i < startIndex; i++) {
            UINode uiNode = items.get(i);
            if (uiNode instanceof FXAbstractMenuItemContainer<?> container && !container.getItem().isDisable()) {
                return i;
            }
        }
        return -1;
    }

    private void scrollIntoView(UINode item) {
        // If the row's bottom passes the viewport bottom, the content scrolls up by the overshoot;
        // for example, item maxY 130 and viewport maxY 100 give scrollBy(-30). Otherwise a row
        // whose top is above the viewport top scrolls down by the gap.
        if (item == null) return;
        // The cast requires every item to be a JavaFX Node.
        javafx.geometry.Bounds itemBounds = ((javafx.scene.Node) item).boundsInParentProperty().get();
        Bounds viewportBounds = content.getClipRect().getBoundsInParent();
        if (itemBounds.getMaxY() >= viewportBounds.getMaxY()) {
            content.scrollBy(-itemBounds.getMaxY() + viewportBounds.getMaxY());
        } else if (itemBounds.getMinY() <= viewportBounds.getMinY()) {
            content.scrollBy(-itemBounds.getMinY() + viewportBounds.getMinY());
        }
    }

    private void handleSelectKey(KeyEvent event) {
        if (focusedIndex != -1) {
            UINode focusedRow = items.get(focusedIndex);
            if (focusedRow instanceof FXSubMenuItemContainer) {
                // An open submenu is hidden before the focused one is shown, so only one stays
                // open.
                content.hideSubmenu();
                SubMenuItem submenuItem = ((FXSubMenuItemContainer) focusedRow).getItem();
                if (!submenuItem.isDisable()) {
                    submenuItem.show();
                }
            } else if (focusedRow instanceof FXCommonMenuItemContainer) {
                final FXCommonMenuItemContainer menuItemRow = (FXCommonMenuItemContainer) focusedRow;
                menuItemRow.doSelect();
            }
        }
        // Consumed even when no row is focused.
        event.consume();
    }
}
