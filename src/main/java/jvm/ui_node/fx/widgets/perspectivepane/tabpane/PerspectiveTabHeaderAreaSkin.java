/*
 * Skins the header strip of a perspective tab pane, putting two menu buttons beside the scrollable
 * tab area: an add button that lists available perspectives to open, and a settings button that
 * lists the shown tabs to select. On activation the skin fills both menus and subscribes to the
 * pane's available-perspectives list and shown-tab list, rebuilding the matching menu when either
 * reports a change; deactivation removes both listeners. Each menu item keeps its own check-mark
 * graphic current by listening, while active, to the shown-tab list or to the selected-tab
 * property. Layout places the buttons at the right edge and the scroll arrows at the ends, then
 * clips the tab area to the width that is left.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;

import javafx.application.Platform;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractHeaderAreaSkin;
import jvm.ui_node.uinode.fx.FXImageView;
import jvm.ui_node.uinode.fx.control.contextmenu.FXMenuButton;

import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.UIImageView;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.control.menu.model.ActionMenuItem;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

class PerspectiveTabHeaderAreaSkin extends AbstractHeaderAreaSkin<FXPerspectiveTabPane, PerspectiveTabHeaderArea> {
    /**
     * Both listeners are kept in fields so that deactivateSkin can remove the same instances it
     * added; each one ignores the change details and hands only the change on.
     */
    private final ListChangeListener<PerspectiveModel> availablePerspectivesListener =
            (list, change, from, to, listSize, listTop) -> onAvailablePerspectivesChanged(change);
    private final ListChangeListener<PerspectiveNodeHandler> shownTabsListener =
            (list, change, from, to, listSize, listTop) -> onShownTabsChanged(change);
    private final FXMenuButton addButton;
    private final FXMenuButton settingsButton;


    /**
     * The buttons and their menus are built here, before activation, so the menus start filled;
     * activateSkin fills them again to pick up any changes made while the skin was not listening.
     */
    PerspectiveTabHeaderAreaSkin(@NotNull PerspectiveTabHeaderArea control) {
        super(control);
        addButton = createAddButton(control);
        settingsButton = createSettingsButton(control);
        getChildren().addAll(
                addButton,
                settingsButton);
    }

    @Override
    protected PerspectiveTabArea createTabArea(@NotNull FXPerspectiveTabPane tabPane) {
        return new PerspectiveTabArea(tabPane);
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        fillAvailablePerspectivesMenu(addButton);
        fillShownTabsMenu(settingsButton);
        // Subscription comes after the refill, so from here on each menu is rebuilt only through
        // the change handlers.
        getSkinnable().getTabPane().propAvailablePerspectives().addChangeListener(availablePerspectivesListener);
        getSkinnable().getTabPane().getShownTabList().addChangeListener(shownTabsListener);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().getTabPane().getShownTabList().removeChangeListener(shownTabsListener);
        getSkinnable().getTabPane().propAvailablePerspectives().removeChangeListener(availablePerspectivesListener);
    }

    /**
     * Buttons are square, with the tab area's preferred height as their side. Example with w=300,
     * height 20 and the settings button hidden: the tab width starts at 300-2-20=278, nextX goes
     * from x+300 to x+280, and the add button fills x+280..x+300.
     */
    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        validateScrollOffset();
        double prefButtonHeight = getTabArea().prefHeight(-1);
        double prefButtonWidth = prefButtonHeight;
        double prefTabAreaWidth = getTabArea().prefWidth(-1);
        double gap = 2;
        // The add button's width and the gap are always reserved first; the settings button and
        // the arrows each take more off this width below.
        setWidthForTabArea(w - gap - prefButtonWidth);
        // updateArrows decides which of the settings button and the two arrows are visible, and
        // the rest of this method reads those flags.
        updateArrows(w);
        double nextX = x + w;
        if (settingsButton.isVisible()) {
            settingsButton.resizeRelocate(nextX - prefButtonWidth, y, prefButtonWidth, prefButtonHeight);
            nextX = nextX - prefButtonWidth - gap;
            setWidthForTabArea(getWidthForTabArea() - gap - prefButtonWidth);
        }
        nextX -= prefButtonWidth;
        addButton.resizeRelocate(nextX, y, prefButtonWidth, prefButtonHeight);

        // Both arrows take the increase arrow's preferred width, even the decrease arrow.
        double previousWidth = getIncreaseArrow().prefWidth(-1);
        if (getDecreaseArrow().isVisible()) {
            setWidthForTabArea(getWidthForTabArea() - previousWidth);
            getDecreaseArrow().resizeRelocate(x, y, previousWidth, prefButtonHeight);
            x += previousWidth;
        }
        if (getIncreaseArrow().isVisible()) {
            setWidthForTabArea(getWidthForTabArea() - previousWidth);
            // The increase arrow sits one gap to the left of the add button's left edge.
            getIncreaseArrow().resizeRelocate(nextX - (gap + previousWidth), y, previousWidth, prefButtonHeight);
        }
        // The tab area keeps its full preferred width and is shifted left by the scroll offset.
        // The clip starts at that same offset, so the window of getWidthForTabArea pixels that
        // shows begins at x.
        getTabArea().resizeRelocate(x - getScrollOffset(), y, prefTabAreaWidth, prefButtonHeight);
        getTabHeaderAreaClip().setX(getScrollOffset());
        getTabHeaderAreaClip().setY(y);
        getTabHeaderAreaClip().setWidth(getWidthForTabArea());
        getTabHeaderAreaClip().setHeight(prefButtonHeight);
    }


//======================================================================================================================
// SHOWN TABS
//======================================================================================================================

    private void onShownTabsChanged(@NotNull ListChange change) {
        // The menu is rebuilt only when the change actually happened.
        if (change.happened()) {
            fillShownTabsMenu(settingsButton);
        }
    }

    /**
     * The settings button is shown only when the tabs overflow, and the arrows can show only in
     * that case. Example with controlWidth 300, height 20, tabs 400 wide and arrow width 16: the
     * room is 278, so the button shows and the room falls to 256. At offset 0 the decrease arrow
     * is hidden, and the increase arrow shows because 400 > 256. At offset 160 the room drops to
     * 240 and 400 > 400 is false, so the increase arrow hides.
     */
    private void updateArrows(double controlWidth) {
        double prefButtonHeight = getTabArea().prefHeight(-1);
        double prefTabsWidth = getTabArea().prefWidth(-1);
        double gap = 2;
        double preferedWidth = controlWidth - gap - prefButtonHeight;
        boolean canShowPerspectiveMenu = prefTabsWidth > preferedWidth;
        settingsButton.setVisible(canShowPerspectiveMenu);
        preferedWidth -= gap + prefButtonHeight;
        // Both arrows are reset to hidden first, so when the tabs fit, neither stays visible from
        // an earlier pass.
        getDecreaseArrow().setVisible(false);
        getIncreaseArrow().setVisible(false);
        double previousWidth = getDecreaseArrow().prefWidth(-1);
        if (canShowPerspectiveMenu) {
            // The decrease arrow appears only once the strip is scrolled away from its start, and
            // it then takes its width from the room.
            if (getScrollOffset() != 0) {
                getDecreaseArrow().setVisible(true);
                preferedWidth -= previousWidth;
            }
            getIncreaseArrow().setVisible(prefTabsWidth > preferedWidth + getScrollOffset());
        }
    }

    /**
     * Rebuilds the menu as a single group with one item per shown tab, in list order. The initial
     * check mark marks the tab that is selected now, and choosing an item selects its handler.
     */
    private void fillShownTabsMenu(@NotNull FXMenuButton button) {
        button.propMenuGroupList().clear();
        MenuItemGroup group = new MenuItemGroup(UIText.GLOBAL("Tabs"), false);
        getSkinnable().getTabPane().getShownTabList().forEach((handler) -> group.propMenuItems().inject(
                new ShownTabMenuItem(
                        handler,
                        EqualsAndHashCodeUtil.equals(getSkinnable().getTabPane().getSelectionModel().propSelectedTab().get(), handler) ? Symbol.OK_16 : Symbol.EMPTY_16,
                        event -> getSkinnable().getTabPane().getSelectionModel().doSelect(handler)
                )
        ));
        button.propMenuGroupList().inject(group);
    }

    private FXMenuButton createAddButton(PerspectiveTabHeaderArea tabsArea) {
        // Both buttons are created against the header area's owner, each with its own style
        // identifier.
        FXMenuButton button = new FXMenuButton(tabsArea.getOwner(), StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_ADD_BUTTON);
        FXImageView imageView = new FXImageView(null);
        imageView.propImageData().set(Image.valueOf(Symbol.TAB_PANE));
        button.propGraphic().set(imageView);
        fillAvailablePerspectivesMenu(button);
        return button;
    }

    private FXMenuButton createSettingsButton(PerspectiveTabHeaderArea tabsArea) {
        FXMenuButton button = new FXMenuButton(tabsArea.getOwner(), StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_SETTINGS_BUTTON);
        FXImageView imageView = new FXImageView(null);
        imageView.propImageData().set(Image.valueOf(Symbol.COMBO_BOX));
        button.propGraphic().set(imageView);
        // The menu is filled before the skin is active, so the shown-tab list must already be
        // reachable through getSkinnable at construction time.
        fillShownTabsMenu(button);
        return button;
    }


//======================================================================================================================
// AVAILABLE PERSPECTIVES
//======================================================================================================================

    private void onAvailablePerspectivesChanged(@NotNull ListChange listChange) {
        if (listChange.happened()) {
            fillAvailablePerspectivesMenu(addButton);
        }
    }

    /**
     * Rebuilds the add menu from scratch, with one item for each available perspective.
     * Perspectives that are already open are still listed and are marked only by their check-mark
     * graphic.
     */
    private void fillAvailablePerspectivesMenu(@NotNull FXMenuButton button) {
        button.propMenuGroupList().clear();
        MenuItemGroup group = new MenuItemGroup(UIText.GLOBAL("Tabs"), true);
        getSkinnable().getTabPane().propAvailablePerspectives().forEach(model -> group.propMenuItems().inject(
                new AddPerspectiveMenuItem(model)
        ));
        button.propMenuGroupList().inject(group);
    }

    /**
     * Opens a model at most once: if any shown tab holds this exact model instance (compared with
     * ==), it returns without adding or selecting anything. Otherwise it creates a handler in the
     * UI handler's context, adds it, and selects it.
     */
    private void showPerspective(PerspectiveModel model) {
        for (PerspectiveNodeHandler shownTab : getSkinnable().getTabPane().getShownTabList()) {
            if (shownTab.getPerspective() == model) {
                return;
            }
        }
        PerspectiveNodeHandler perspectiveNode = NodeHandlerCreator.createPerspective(
                getSkinnable().getTabPane().getUIHandler().getContext(),
                model
        );
        getSkinnable().getTabPane().getUIHandler().add(perspectiveNode);
        getSkinnable().getTabPane().getSelectionModel().doSelect(perspectiveNode);
    }

    /**
     * A menu entry whose check mark shows whether its model is already open. Its listener is
     * attached only between activate and deactivate.
     */
    private class AddPerspectiveMenuItem extends ActionMenuItem {
        private final PerspectiveModel model;
        private final ListChangeListener<PerspectiveNodeHandler> shownTabsListener =
                (list, change, from, to, listSize, listTop) -> refreshGraphic();

        private AddPerspectiveMenuItem(@NotNull PerspectiveModel model) {
            // Symbol.NIL is only the starting graphic; refreshGraphic replaces it once the item is
            // activated.
            super((Data) model.getTitle(), Symbol.NIL, (event) -> showPerspective(model));
            this.model = model;
        }

        @Override
        protected void activate() {
            super.activate();
            getSkinnable().getTabPane().getShownTabList().addChangeListener(shownTabsListener);
            // The first refresh is queued on the FX thread with Platform.runLater rather than run
            // inside activate.
            Platform.runLater(this::refreshGraphic);
        }

        @Override
        protected void deactivate() {
            super.deactivate();
            getSkinnable().getTabPane().getShownTabList().removeChangeListener(shownTabsListener);
        }

        private void refreshGraphic() {
            boolean contains = false;
            // This matches by model identity, the same test that showPerspective uses, so the
            // check mark agrees with whether selecting the item would open a new tab.
            for (PerspectiveNodeHandler shownTab : getSkinnable().getTabPane().getShownTabList()) {
                if (shownTab.getPerspective() == model) {
                    contains = true;
                    break;
                }
            }
            Symbol symbol = contains ? Symbol.OK_16 : Symbol.EMPTY_16;
            propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
        }
    }

    /**
     * A menu entry for one shown tab whose check mark follows the pane's selected tab. Any
     * selection change fires refreshGraphic on every active item.
     */
    private class ShownTabMenuItem extends ActionMenuItem {
        private final PerspectiveNodeHandler tab;
        private final ValueChangeListener<PerspectiveNodeHandler> selectedTabListener =
                (observable, oldValue, newValue) -> refreshGraphic();

        private ShownTabMenuItem(PerspectiveNodeHandler tab, @NotNull Symbol defaultSymbol, UIEventHandler<ActionUIEvent> onAction) {
            super((Data) tab.getPerspective().getTitle(), defaultSymbol, onAction);
            this.tab = tab;
        }

        @Override
        protected void activate() {
            super.activate();
            getSkinnable().getTabPane().getSelectionModel().propSelectedTab().addChangeListener(selectedTabListener);
            // The refresh runs straight away because the selection may have changed between
            // fillShownTabsMenu building this item and its activation.
            refreshGraphic();
        }

        @Override
        protected void deactivate() {
            super.deactivate();
            getSkinnable().getTabPane().getSelectionModel().propSelectedTab().removeChangeListener(selectedTabListener);
        }

        private void refreshGraphic() {
            // The selected tab is compared with EqualsAndHashCodeUtil.equals, the same test
            // fillShownTabsMenu uses to pick the starting symbol.
            if (EqualsAndHashCodeUtil.equals(getSkinnable().getTabPane().getSelectionModel().propSelectedTab().get(), tab)) {
                propGraphic().set(UIImageView.create(Image.valueOf(Symbol.OK_16)));
            } else {
                propGraphic().set(UIImageView.create(Image.valueOf(Symbol.EMPTY_16)));
            }
        }
    }
}
