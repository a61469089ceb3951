package jvm.ui_node.fx.widgets.tabpane.simple;

import javafx.scene.input.MouseButton;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;
import jvm.ui_node.fx.widgets.tabpane.base.DefaultTabHeaderSkin;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Default TabHeader implementation.
 */
public class TabHeader extends AbstractTabHeader<SimpleTabContainer, FXTabPane> {

    /**
     * Held in a field so the same instance can be removed on detach.
     */
    private final ValueChangeListener<Bool> focusableListener = (owner, oldValue, newValue) ->
            setFocusTraversable(newValue.isTrue());

    /**
     * Creates a new header for the specified {@code container}.
     *
     * @param tabPane   the {@link FXTabPane} for this entry, may not be {@code null}.
     * @param container the tab shown by this header, may not be {@code null}.
     */
    TabHeader(@NotNull FXTabPane tabPane, @NotNull SimpleTabContainer container) {
        super(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_TAB_HEADER, tabPane, container);
    }

    /**
     * Returns a new instance of {@link DefaultTabHeaderSkin}.
     *
     * @return a new instance of {@link DefaultTabHeaderSkin}.
     */
    @Override
    @NotNull
    protected LNSkin createSkin() {
        return new DefaultTabHeaderSkin<>(this);
    }

    /**
     * Returns the value {@link Symbol#TAB_PANE}.
     */
    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TAB_PANE;
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // The mouse handler and the pane listener are added on attach and removed on detach, so a
        // detached header no longer reacts to the pane.
        setOnMousePressed(event -> selectOnButton(event.getButton()));
        getTabPane().propFocusableTabs().addChangeListener(focusableListener);
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        setOnMousePressed(null);
        getTabPane().propFocusableTabs().removeChangeListener(focusableListener);
    }

    private void selectOnButton(@NotNull MouseButton mouseButton) {
        // Only a primary click on an enabled tab selects it. Other buttons and disabled tabs are
        // ignored.
        if (getTab().isEnabled() && mouseButton == MouseButton.PRIMARY) {
            getTabPane().getSelectionModel().doSelect(getTab());
        }
    }

}
