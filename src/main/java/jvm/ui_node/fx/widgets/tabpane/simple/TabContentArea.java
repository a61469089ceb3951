package jvm.ui_node.fx.widgets.tabpane.simple;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractContentArea;

import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Default TabContentArea implementation.
 */
class TabContentArea extends AbstractContentArea<SimpleTabContainer, FXTabPane> {

    /**
     * Creates a new instance.
     *
     * @param tabPane the {@link FXTabPane} to which the new instance belongs.
     */
    TabContentArea(@NotNull FXTabPane tabPane) {
        super(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_CONTENT_AREA, tabPane);
        setFocusTraversable(false);
    }

}
