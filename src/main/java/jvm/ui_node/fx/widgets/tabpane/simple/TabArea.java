package jvm.ui_node.fx.widgets.tabpane.simple;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabArea;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;
import jvm.ui_node.fx.widgets.tabpane.base.DefaultTabAreaSkin;

import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Default TabArea implementation.
 */
public class TabArea extends AbstractTabArea<SimpleTabContainer, FXTabPane> {

    /**
     * Creates a new instance for the given tab pane.
     *
     * @param tabPane the parent {@link FXTabPane} entry, may not be {@code null}.
     */
    public TabArea(@NotNull FXTabPane tabPane) {
        super(tabPane, StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_TAB_HEADER_AREA);
        setFocusTraversable(false);
    }

    /**
     * Returns a new instance of {@link DefaultTabAreaSkin}.
     */
    @Override
    @NotNull
    protected LNSkin createSkin() {
        return new DefaultTabAreaSkin<>(this, getTabPane());
    }

    @Override
    @NotNull
    protected AbstractTabHeader createTabHeader(@NotNull FXTabPane tabPane,
                                                @NotNull SimpleTabContainer container) {
        return new TabHeader(tabPane, container);
    }

}
