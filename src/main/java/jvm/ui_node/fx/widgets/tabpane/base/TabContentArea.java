/*
 * Stack pane holding one tab's content, shown only while that tab is selected and clipped to its
 * own size. install loads the content and starts listening to selection, width and height changes,
 * and uninstall removes those listeners, so the two calls must be paired.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import javafx.beans.value.ChangeListener;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.InvalidationListener;
import ln.ui_node.UINode;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;

public class TabContentArea extends FXStackPane {
    private final TabContainer tab;
    private final InvalidationListener invalidationListener = value -> updateVisibility();

    /**
     * The clip follows width and height through the two listeners below; until they are added by
     * install, the clip is 0 by 0 and hides everything.
     */
    private final Rectangle clipRect = new Rectangle();
    private final ChangeListener<Number> widthListener = (observable, oldValue, newValue) -> clipRect.setWidth(newValue.doubleValue());
    private final ChangeListener<Number> heightListener = (observable, oldValue, newValue) -> clipRect.setHeight(newValue.doubleValue());

    TabContentArea(@NotNull TabContainer tab) {
        super(null);
        this.tab = tab;
        setClip(clipRect);
    }

    @Override
    public void install() {
        super.install();

        // Children are cleared before the content is inserted, so repeated installs do not stack
        // old content; the content is read only at this point.
        refreshContent();
        updateVisibility();
        getTab().propSelected().addInvalidationListener(invalidationListener);

        widthProperty().addListener(widthListener);
        heightProperty().addListener(heightListener);
    }

    @Override
    public void uninstall() {
        super.uninstall();

        widthProperty().removeListener(widthListener);
        heightProperty().removeListener(heightListener);

        getTab().propSelected().removeInvalidationListener(invalidationListener);
    }

    public TabContainer getTab() {
        return tab;
    }

    void updateVisibility() {
        // Called by the selection listener and on every layout pass of DefaultContentAreaSkin.
        setVisible(getTab().isSelected());
    }

    private void refreshContent() {
        final UINode content = getTab().getContent();
        propContainerChildren().clear();
        propContainerChildren().injectAt(0, content);
        requestLayout();
    }
}
