/*
 * Provides the vertical body of a context menu. It turns the menu model's item groups into item
 * containers, with a separator after each group marked for one, and it rebuilds them whenever the
 * group list reports a change while the content is installed. Its preferred height is capped at
 * the screen height. When the items are taller than the available space, the item container is
 * shifted by a scroll offset and clipped, and top and bottom arrows appear. Hovering over an arrow
 * starts a timeline that calls scrollBy repeatedly. Submenu opening and closing are handed to a
 * SubMenuController, and hideAllMenus closes the chain of parent menus and popups.
 */
package jvm.ui_node.uinode.fx.control.contextmenu;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.ListCollectionChange;
import com.lucanet.binding.collection.list.ListCollectionChangeListener;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.HPos;
import javafx.geometry.Rectangle2D;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Rectangle;
import javafx.stage.Screen;
import javafx.stage.Window;
import javafx.util.Duration;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.FXSeparator;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXAbstractMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXSizeContainer;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.pane.FXPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.pane.FXVerticalPane;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.VerticalPaneLayout;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.menu.MenuHolder;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISubMenuItemContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;
import ln.ui_node.window.contextmenu.items.MenuItem;
import ln.ui_node.window.slave.UIContextMenu;

import org.jetbrains.annotations.NotNull;

public final class FXVerticalContextMenuContent extends FXPane<VerticalPaneLayout> implements UIContextMenuContent {

    /** Minimal scroll delta in pixel */
    private static final double SCROLL_THRESHOLD = 0.01;
    
    /**
     * The menu this content renders; its model supplies the item groups, and its owner provides
     * the scene used for the screen lookup.
     */
    private final NotNullProperty<UIContextMenu> contextMenuProp;
    /**
     * The container currently marked active; it is cleared on uninstall and by hideAllMenus.
     */
    private final ObjectProperty<UIMenuItemContainer> activeContainerProp = new SimpleObjectProperty<>(null);
    /**
     * A single size container passed to every item container built in rebuildItems, and
     * invalidated before each computeVisualMetrics pass.
     */
    private final UISizeContainer sizeContainer = new FXSizeContainer();
    
    private final FXVerticalPane itemContainer;
    /**
     * Kept in the item container's own coordinates, so its y is the negated scroll offset, which
     * keeps the visible window fixed while the items move.
     */
    private final Rectangle clipRect;
    private final ScrollArrow topArrow;
    private final ScrollArrow bottomArrow;
    private final SubMenuController submenuController;
    
    /**
     * Lets the first layout hide the top arrow while the offset is still 0.
     */
    private boolean firstLayout = true;
    /**
     * Starts true so that the constructor's refreshIfDirty builds the initial items.
     */
    private boolean itemsDirty = true;
    /**
     * Added to the item container's y position; scrollBy never lets it go above 0, so scrolling
     * only moves the items upward from their resting place.
     */
    private double scrollOffset;

    // internal -------------------------------------------------------------------------------------------------------------------------------

    /**
     * @param identifier the element identifier
     * @param menu the context menu
     */
    public FXVerticalContextMenuContent(final @NotNull Identifier identifier, final @NotNull UIContextMenu menu) {
        // The pane's owner is the owner of the menu's owner.
        super(menu.getOwner().getOwner(), StyleIdentifiers.ELEMENT_TYPE_CONTEXT_MENU);

        FXNode.installDefaults(this, null);
        setIdentifier(identifier);
        contextMenuProp = new SimpleNotNullProperty<>(menu);
        clipRect = new Rectangle();
        topArrow = new ScrollArrow(this, true);
        itemContainer = new FXVerticalPane(getOwner());
        bottomArrow = new ScrollArrow(this, false);
        submenuController = new SubMenuController(this);

        clipRect.setSmooth(false);
        itemContainer.setClip(clipRect);
        itemContainer.propSpacing().set(Spacing.NONE);

        // The arrows are unmanaged (see ScrollArrow), so layoutChildren sizes and positions them
        // over the item container by hand.
        propContainerChildren().inject(topArrow);
        propContainerChildren().inject(itemContainer);
        propContainerChildren().inject(bottomArrow);

        refreshIfDirty();
    }

    /**
     * Attached in install and removed in uninstall, so group changes made while uninstalled do not
     * trigger a rebuild.
     */
    private final ListCollectionChangeListener<MenuItemGroup> listChangeListener = (list, change, added, removed) -> onGroupsChanged(change);

    // public interface -----------------------------------------------------------------------------------------------------------------------

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public String toString() {
        return "ContextMenuContent " + StyleableUINode.getStylingSetup(this);
    }

    @Override
    public UINode getContent() {
        return itemContainer;
    }

    @Override
    public @NotNull ObjectProperty<UIMenuItemContainer> activeContainer() {
        return activeContainerProp;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        return new FXToolbox(this);
    }

    @Override
    public void install() {
        super.install();
        contextMenuProp.get().propModel().get().propMenuItemGroups().addCollectionListener(listChangeListener);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(contextMenuProp.get().getOwner(), this);
    }

    @Override
    public void uninstall() {
        super.uninstall();
        contextMenuProp.get().propModel().get().propMenuItemGroups().removeCollectionListener(listChangeListener);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(this);
        activeContainerProp.set(null);
    }

    @Override
    protected VerticalPaneLayout createLayout() {
        return new VerticalPaneLayout(this, this::requestLayout);
    }

    @Override
    public @NotNull RList<StyleableUINode> getStyleableChildren() {
        // Styles reach every styleable item child plus both arrows, while separators or other
        // non-styleable children are filtered out.
        return IList.ofAll(itemContainer.propContainerChildren().filter(StyleableUINode.class::isInstance).map(StyleableUINode.class::cast)
            .followedBy(ObjectIterable.of(topArrow, bottomArrow))
        );
    }

    @Override
    public void computeVisualMetrics() {
        // The shared sizes are invalidated first, so that each item container's
        // computeVisualMetrics starts from fresh values.
        sizeContainer.invalidate();
        itemContainer.propContainerChildren().filter(FXAbstractMenuItemContainer.class::isInstance).map(FXAbstractMenuItemContainer.class::cast)
            .forEach(FXAbstractMenuItemContainer::computeVisualMetrics);
    }

    @Override
    public boolean isOpenSubMenu(final UIMenuItemContainer<?> container) {
        return submenuController.isCurrentItem(container);
    }

    @Override
    public void showSubmenu(final UISubMenuItemContainer container) {
        submenuController.open(container);
    }

    @Override
    public void hideSubmenu() {
        submenuController.close();
    }

    @Override
    public void hideAllMenus(final UIMenuItemContainer<?> container) {
        // The item is read before any menu is hidden, so the popup walk below starts from the item
        // that was picked.
        MenuItem item = container.getItem();

        UIContextMenu menu = contextMenuProp.get();
        // This menu is hidden first, then each parent menu up the chain until an owner is not a
        // submenu container or has no menu.
        menu.hide();
        // a sub menu's owner is its item in the parent menu, whose propContextMenu() is that parent menu
        while (menu.getOwner() instanceof UISubMenuItemContainer<?> owner && (menu = owner.propContextMenu().get()) != null) {
            menu.hide();
        }
        activeContainerProp.set(null);

        MenuHolder menuHolder;

        // Walks up through the menu holders and hides each popup. It keeps climbing while a holder
        // is a CommonMenuItem and stops at the first holder that is not one, e.g. an item in
        // submenu A of a button B hides A's popup, then B's popup, and then breaks.
        while ((menuHolder = item.getMenuHolder()) != null) {
            menuHolder.hidePopup();
            
            if (menuHolder instanceof CommonMenuItem commonMenu) {
                item = commonMenu;
            } else {
                break;
            }
        }

        if (item.getMenuHolder() != null) {
            item.getMenuHolder().hidePopup();
            activeContainerProp.set(null);
        }
    }

    @Override
    public NotNullProperty<UIContextMenu> getContextMenu() {
        return contextMenuProp;
    }

    // item implementation --------------------------------------------------------------------------------------------------------------------

    FXRegion getItemContainer() {
        return itemContainer;
    }

    Rectangle getClipRect() {
        return clipRect;
    }

    @Override
    protected void layoutChildren() {    
        // Without children there is nothing to place, and the arrows keep their previous state.
        if (itemContainer.propContainerChildren().isEmpty()) return;

        double snappedTopInset = snappedTopInset();
        double snappedRightInset = snappedRightInset();
        double snappedBottomInset = snappedBottomInset();
        double snappedLeftInset = snappedLeftInset();

        double width = getWidth() - snappedLeftInset - snappedRightInset;
        double height = getHeight() - snappedTopInset - snappedBottomInset;
        // The sum of the visible children's preferred heights, which can exceed the inner height;
        // the excess is what scrolling reveals.
        double containerHeight = snapSizeY(contentHeight());

        itemContainer.resize(width, containerHeight);
        // A negative offset lifts the items, e.g. -100 draws the first 100 px of items above the
        // visible area.
        itemContainer.relocate(snappedLeftInset, snappedTopInset + scrollOffset);

        // Later passes show the top arrow only once the items have been scrolled up.
        if (firstLayout && scrollOffset == 0) {
            topArrow.setVisible(false);
            firstLayout = false;
        } else {
            topArrow.setVisible(scrollOffset < snappedTopInset && scrollOffset < 0);
        }
        // The bottom arrow shows while the content's bottom edge lies below the inner bottom, e.g.
        // inset 2, height 300, content 500, offset -100 gives 400 > 302.
        bottomArrow.setVisible(scrollOffset + containerHeight > snappedTopInset + height);

        clipRect.setX(0);
        // With an offset of -100, the clip starts 100 px into the item container, which is exactly
        // the part shown at the top of the pane.
        clipRect.setY(-scrollOffset);
        clipRect.setWidth(width);
        clipRect.setHeight(height);

        // A visible top arrow covers the first arrowHeight pixels, so the clip is shortened and
        // moved down by that height, and no item draws under the arrow.
        if (topArrow.isVisible()) {
            bottomArrow.restyle();
            double arrowHeight = snapSizeY(topArrow.prefHeight(-1));
            clipRect.setHeight(snapSizeY(clipRect.getHeight() - arrowHeight));
            clipRect.setY(snapSizeY(clipRect.getY()) + arrowHeight);
            topArrow.resize(snapSizeY(topArrow.prefWidth(-1)), arrowHeight);
            positionInArea(topArrow, snappedLeftInset, snappedTopInset, width, arrowHeight, 0, HPos.CENTER, VPos.CENTER);
        }

        if (bottomArrow.isVisible()) {
            bottomArrow.restyle();
            double arrowHeight = snapSizeY(bottomArrow.prefHeight(-1));
            // The bottom arrow covers the last arrowHeight pixels, so the clip loses that height
            // at its lower end.
            clipRect.setHeight(snapSizeY(clipRect.getHeight()) - arrowHeight);
            bottomArrow.resize(snapSizeY(bottomArrow.prefWidth(-1)), arrowHeight);
            positionInArea(bottomArrow, snappedLeftInset, snappedTopInset + height - arrowHeight, width, arrowHeight, 0, HPos.CENTER, VPos.CENTER);
        }
    }

    @Override
    protected double computePrefWidth(double width) {
        // Styles and the shared metrics are refreshed before reading child widths, so the widths
        // reflect the current style sheets.
        restyle();
        computeVisualMetrics();

        if (itemContainer.propContainerChildren().isEmpty()) return 0;

        double prefWidth = 0;

        for (UINode child : itemContainer.propContainerChildren()) {
            if (child.propVisible().isTrue()) {
                // Only visible children count, and the widest one sets the menu width.
                prefWidth = Math.max(prefWidth, snapSizeX(child.layoutPrefWidth(-1)));
            }
        }

        return snappedLeftInset() + snapSizeX(prefWidth) + snappedRightInset();
    }

    @Override
    protected double computePrefHeight(double width) {
        restyle();
        
        if (itemContainer.propContainerChildren().isEmpty()) return 0;

        double screenHeight = getScreenHeight();
        double prefHeight = snappedTopInset() + snapSizeY(contentHeight()) + snappedBottomInset();

        // A screen height of 0 or less (no scene) leaves the preferred height uncapped; otherwise
        // the menu never asks for more than the screen.
        return screenHeight <= 0 ? prefHeight : Math.min(prefHeight, screenHeight);
    }

    @Override
    protected double computeMinHeight(double width) {
        // The minimum equals the preferred height, which is already capped at the screen height.
        return prefHeight(-1);
    }

    @Override
    protected double computeMaxHeight(double width) {
        // Without a scene this returns -1.
        return getScreenHeight();
    }

    /**
     * Scrolls by the given amount
     *
     * @param delta scroll amount
     */
    void scrollBy(final double delta) {
        // Positive deltas move the items down and are capped at an offset of 0, e.g. offset -5
        // plus 12 gives 7, which becomes 0.
        double newScroll = scrollOffset + delta;

        // Deltas of 0.01 px or less are ignored, leaving the offset and the layout untouched.
        if (Math.abs(delta) <= SCROLL_THRESHOLD) return;

        // can't scroll lower
        if (newScroll > 0) {
            newScroll = 0;
        }

        // can't scroll higher
        if (delta < 0 && (getHeight() - newScroll) > getItemContainer().propPrefHeight().get() - bottomArrow.getHeight()) {
            // When scrolling down would pass the lower limit, the offset is set to the pane height
            // minus the item container's preferred height minus the bottom arrow height.
            newScroll = getHeight() - getItemContainer().propPrefHeight().get() - bottomArrow.getHeight();
        }


        scrollOffset = newScroll;
        // Requests layout so that layoutChildren applies the new offset to the position, the clip
        // and the arrows.
        getItemContainer().requestLayout();
    }

    ScrollArrow getTopArrow() {
        return topArrow;
    }

    ScrollArrow getBottomArrow() {
        return bottomArrow;
    }

    // helpers --------------------------------------------------------------------------------------------------------------------------------

    private void onGroupsChanged(ListCollectionChange change) {
        // Only real changes mark the items dirty, and they are rebuilt immediately.
        if (change.happened()) {
            itemsDirty = true;
            refreshIfDirty();
        }
    }

    private void rebuildItems() {
        final W_ObservableList list = itemContainer.propContainerChildren();
        // Old containers are cleared first so that their visibility bindings are released before
        // they are dropped.
        clearItems();

        for (final MenuItemGroup group : contextMenuProp.get().propModel().get().propMenuItemGroups()) {
            for (final MenuItem menuItem : group.propMenuItems()) {
                // Each item gets its own container sharing sizeContainer; its visibility follows
                // the item, and it is enabled exactly when the item is not disabled.
                UIMenuItemContainer container = menuItem.createItemContainer(this, sizeContainer);
                container.propVisible().bindTo(menuItem.propVisible());
                container.propEnableFlag().bindTo(menuItem.propDisabled().not());
                list.inject(container);
            }

            // The separator goes after all of the group's items, so it divides this group from the
            // next one.
            if (group.endsWithSeparator()) {
                FXSeparator separator = new FXSeparator(null);
                list.inject(separator);
            }
        }
    }

    private void clearItems() {
        final W_ObservableList<UINode> list = itemContainer.propContainerChildren();
        
        for (UINode child : list) {
            if (child instanceof FXAbstractMenuItemContainer container) {
                // Releases the visibility binding so that a removed container no longer tracks its
                // item.
                container.visibleProperty().unbind();
            }
        }
        
        list.clear();        
    }

    private double getScreenHeight() {
        // Returns -1 while the menu's owner is not in a scene, and the owner is cast to Node.
        if (((Node) contextMenuProp.get().getOwner()).getScene() == null) return -1;

        Window window = ((Node) contextMenuProp.get().getOwner()).getScene().getWindow();
        // Uses the first screen that overlaps the owner window's bounds, or the primary screen
        // when none does.
        Screen sc = Screen.getScreensForRectangle(
            new Rectangle2D(window.getX(), window.getY(), window.getWidth(), window.getHeight())
        ).stream().findFirst().orElse(Screen.getPrimary());

        return snapSizeY(sc.getBounds().getHeight());
    }

    private double contentHeight() {
        // The heights of visible children are summed, so hidden items take no space, e.g. three
        // visible items of 24 px and a 5 px separator give 77.
        double height = 0;

        for (UINode child : itemContainer.propContainerChildren()) {
            if (child.propVisible().isTrue()) {
                height += snapSizeY(child.layoutPrefHeight(-1));
            }
        }

        return height;
    }

    private void refreshIfDirty() {
        if (itemsDirty) {
            // The flag is cleared only after the rebuild, so an exception during a rebuild leaves
            // it set.
            rebuildItems();
            itemsDirty = false;
        }
    }

    // Scroll arrow implementation ==============================================================================================================

    final class ScrollArrow extends FXStackPane {

        /** Number of pixels scrolled upwards per timeline tick */
        private static final int SCROLL_STEP_UP = 12;
        /** Number of pixels scrolled downwards per timeline tick */
        private static final int SCROLL_STEP_DOWN = -12;

        /**
         * The content to scroll; each timeline tick calls its scrollBy.
         */
        private final FXVerticalContextMenuContent content;
        private final boolean isUp;
        private final FXStackPane arrowIcon;
        /**
         * Null while not scrolling; a new timeline is made on each mouse enter and dropped on
         * exit.
         */
        private Timeline scrollTimeline;

        private ScrollArrow(final FXVerticalContextMenuContent content, final boolean isUp) {
            // The up arrow uses the decrement-arrow style type and the down arrow uses the
            // increment-arrow style type.
            super(null, isUp ? StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_ARROW : StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_ARROW);

            this.content = content;
            this.isUp = isUp;
            arrowIcon = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW);
            // The icon ignores the mouse, so enter and exit events land on the arrow pane itself.
            arrowIcon.setMouseTransparent(true);

            // only start scrolling if no timeline is currently running
            addEventHandler(MouseEvent.MOUSE_ENTERED, event -> {
                if (scrollTimeline == null || scrollTimeline.getStatus() == Animation.Status.STOPPED) {
                    startTimeline();
                }
            });
            addEventHandler(MouseEvent.MOUSE_EXITED, event -> stopTimeline());
            // Starts hidden and unmanaged; the content's layoutChildren decides when it shows and
            // where it goes.
            setVisible(false);
            setManaged(false);
            setFocusTraversable(false);

            add(arrowIcon);
        }

        @Override
        protected double computePrefWidth(double height) {
            // Matches the item container's width, so the arrow spans the menu.
            return itemContainer.getWidth();
        }

        @Override
        protected double computePrefHeight(double width) {
            return snappedTopInset() + arrowIcon.prefHeight(-1) + snappedBottomInset();
        }

        @Override
        protected void layoutChildren() {
            double arrowWidth = snapSizeX(arrowIcon.prefWidth(-1));
            double arrowHeight = snapSizeY(arrowIcon.prefHeight(-1));
            arrowIcon.resize(arrowWidth, arrowHeight);
            positionInArea(arrowIcon, 0, 0, getWidth(), getHeight(), 0, HPos.CENTER, VPos.CENTER);
        }

        private void scroll() {
            // The up arrow adds 12 px, which moves the offset toward 0 and reveals earlier items,
            // e.g. -24 becomes -12; the down arrow subtracts 12 px.
            double delta = isUp ? SCROLL_STEP_UP : SCROLL_STEP_DOWN;
            content.scrollBy(delta);
        }

        private void startTimeline() {
            scrollTimeline = new Timeline();
            scrollTimeline.setCycleCount(Timeline.INDEFINITE);

            // One tick every 60 ms, repeated until the mouse leaves, which is 12 px per 0.06 s, or
            // 200 px per second.
            KeyFrame frame = new KeyFrame(Duration.millis(60), event -> scroll(), new KeyValue[0]);
            scrollTimeline.getKeyFrames().clear();
            scrollTimeline.getKeyFrames().add(frame);
            scrollTimeline.play();
        }

        private void stopTimeline() {
            // The timeline is stopped and discarded, so the next mouse enter starts a new one.
            scrollTimeline.stop();
            scrollTimeline = null;
        }

    }

}
