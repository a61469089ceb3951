/*
 * Base control for a tab pane's header area. It keeps the tab pane passed at construction and
 * reaches the tab area through its skin.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import jvm.ui_node.fx.widgets.base.LNControl;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractHeaderArea<TP extends AbstractTabPane> extends LNControl {
    //region object-state
    private final TP tabPane;
    //endregion object-state

    //region object-creation
    public AbstractHeaderArea(@NotNull TP tabPane, @NotNull Identifier identifier) {
        super(null, identifier);
        this.tabPane=tabPane;
    }
    //endregion object-creation

    //---

    public AbstractTabArea getTabArea() {
        // The cast needs an AbstractHeaderAreaSkin to be installed: with no skin this throws a
        // NullPointerException, and with another skin a ClassCastException.
        return ((AbstractHeaderAreaSkin)getSkin()).getTabArea();
    }

    public TP getTabPane() {
        return tabPane;
    }
}
