/*
 * A tab header control tied to one tab and its owning pane, which mirrors that tab's state into
 * the "selected" and "disabled" CSS pseudo-classes so stylesheets can react to it. The two
 * pseudo-class bindings are made in onAttachToSurface and released in onDetachFromSurface, so the
 * header only tracks its tab between those two calls. The pane reference can be swapped or cleared
 * later, while the tab is fixed for the header's lifetime.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import javafx.css.PseudoClass;
import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTabHeader<T extends TabContainer, TP extends AbstractTabPane<T>> extends LNControl {
    private static final PseudoClass SELECTED_PSEUDO_CLASS = PseudoClass.getPseudoClass("selected");
    private static final PseudoClass DISABLED_PSEUDO_CLASS = PseudoClass.getPseudoClass("disabled");

    /**
     * Both bindings start false and write their pseudo-class onto this header node; they stay
     * unbound, and therefore false, until the header is attached to a surface.
     */
    private final W_ObservableBoolean selectedBinding = new SelectedProperty(this);
    private final W_ObservableBoolean disabledBinding = new DisabledProperty(this);

    private final T tab;
    private TP tabPane;

    protected AbstractTabHeader(
            @NotNull Identifier identifier,
            @NotNull TP tabPane,
            @NotNull T tab
    ) {
        super(null, identifier);
        this.tabPane = tabPane;
        this.tab = tab;
        // Headers are kept out of keyboard focus traversal.
        propFocusTraversable().set(false);
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        selectedBinding.bindTo((ObservableNullsafe) getTab().propSelected());
        // Disabled becomes true only when the tab's enabled value equals Bool.FALSE, so any other
        // enabled value leaves the pseudo-class off.
        disabledBinding.bindTo((ObservableNullsafe) getTab().getEnabled().isEqualTo(Bool.FALSE));
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        // Unbinding here pairs with the binds in onAttachToSurface, so a detached header stops
        // following its tab.
        selectedBinding.unbind();
        disabledBinding.unbind();
    }

    @NotNull
    public T getTab() {
        return tab;
    }

    @NotNull
    protected TP getTabPane() {
        return tabPane;
    }

    protected void setTabPane(@Nullable TP tabPane) {
        this.tabPane = tabPane;
    }

    private static class SelectedProperty extends PseudoClassBooleanProperty {
        SelectedProperty(@NotNull Node ownerNode) {
            super(ownerNode, SELECTED_PSEUDO_CLASS, false);
        }
    }

    private static class DisabledProperty extends PseudoClassBooleanProperty {
        DisabledProperty(Node ownerNode) {
            super(ownerNode, DISABLED_PSEUDO_CLASS, false);
        }
    }
}
