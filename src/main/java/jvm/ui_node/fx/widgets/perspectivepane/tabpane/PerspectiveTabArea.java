/*
 * Supplies the strip of tab headers for a perspective tab pane: it registers under the perspective
 * header-area style type, uses the default tab-area skin, and builds a PerspectiveTabHeader for
 * each PerspectiveNodeHandler tab the base class asks for.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabArea;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;
import jvm.ui_node.fx.widgets.tabpane.base.DefaultTabAreaSkin;

import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

class PerspectiveTabArea extends AbstractTabArea<PerspectiveNodeHandler, FXPerspectiveTabPane> {

    /**
     * @param owner Owner of the area
     */
    PerspectiveTabArea(@NotNull FXPerspectiveTabPane owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER_AREA);
    }

    @NotNull
    @Override
    protected LNSkin createSkin() {
        return new DefaultTabAreaSkin<>(this, getTabPane());
    }

    @NotNull
    @Override
    protected AbstractTabHeader createTabHeader(
            @NotNull FXPerspectiveTabPane tabPane,
            @NotNull PerspectiveNodeHandler tab
    ) {
        // Called by AbstractTabArea whenever it needs a header for a tab; the owning pane is
        // passed along with the tab.
        return new PerspectiveTabHeader(tabPane, tab);
    }
}
