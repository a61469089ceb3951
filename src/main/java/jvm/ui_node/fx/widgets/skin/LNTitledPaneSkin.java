/*
 * Extends the JavaFX titled pane skin so that its title bar and its content area are each wrapped
 * in a StackPaneStyleWrapper with its own element type. Each wrapper is registered through the
 * WrapperSkin default method, which records it in this skin's WrapperContainer and activates it at
 * once. The container then uninstalls and reactivates the wrappers as the control leaves and
 * re-enters a scene. dispose releases the wrappers after the base skin has been disposed.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.Node;
import javafx.scene.control.skin.TitledPaneSkin;
import javafx.scene.layout.StackPane;

import jvm.ui_node.uinode.fx.pane.FXTitledPane;
import jvm.ui_node.uinode.fx.sub.wrapper.StackPaneStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNTitledPaneSkin extends TitledPaneSkin implements WrapperSkin {

    private final WrapperContainer wrapperContainer;

    public LNTitledPaneSkin(FXTitledPane titledPane) {
        super(titledPane);
        // The container must exist before setupWrappers runs, because addStyleWrapper reaches it
        // through getWrapperContainer.
        wrapperContainer = new WrapperContainer(titledPane);
        setupWrappers(titledPane);
    }

    @Override
    public @NotNull WrapperContainer getWrapperContainer() { return wrapperContainer; }

    @Override
    public void dispose() {
        super.dispose();
        wrapperContainer.dispose();
    }

    private void setupWrappers(FXTitledPane titledPane) {
        // The title bar is found by CSS selector lookup on the control, so this relies on the base
        // constructor having already built the skin's nodes.
        StackPane titlePane = (StackPane) titledPane.lookup(".title");
        StackPaneStyleWrapper titleWrapper =
                new StackPaneStyleWrapper(titledPane, titlePane, StyleIdentifiers.ELEMENT_TYPE_TIP_TITLE);
        addStyleWrapper(titleWrapper, titledPane);
        LNSkinUtil.registerArrowButton(this, titlePane, titleWrapper);
        StackPaneStyleWrapper contentWrapper =
                new StackPaneStyleWrapper(titledPane, findContentPane(), StyleIdentifiers.ELEMENT_TYPE_TIP_CONTENT);
        addStyleWrapper(contentWrapper, titledPane);
    }

    /**
     * Only direct skin children are searched, and the first StackPane with the "content" style
     * class wins; if none matches, construction fails with IllegalStateException.
     */
    private StackPane findContentPane() {
        for (Node node : getChildren()) {
            if (node instanceof StackPane && node.getStyleClass().contains("content"))
                return (StackPane) node;
        }
        throw new IllegalStateException("no content container found in titled pane");
    }
}
