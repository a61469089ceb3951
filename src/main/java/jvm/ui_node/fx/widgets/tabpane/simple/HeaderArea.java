package jvm.ui_node.fx.widgets.tabpane.simple;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractHeaderArea;

import ln.base_binding.nullable.NullableProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Default TabHeaderArea implementation.
 */
public class HeaderArea extends AbstractHeaderArea<FXTabPane> {

    private final NullableProperty<UINode> leftContainer;
    private final NullableProperty<UINode> rightContainer;

    /**
     * Creates a new header area for the given tab pane.
     *
     * @param tabPane        the parent {@link FXTabPane} entry.
     * @param leftContainer  property holding the container on the left side; its value may be {@code null}.
     * @param rightContainer property holding the container on the right side; its value may be {@code null}.
     */
    HeaderArea(@NotNull FXTabPane tabPane, ObjectProperty<UINode> leftContainer, ObjectProperty<UINode> rightContainer) {
        super(tabPane, StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_HEADER_AREA);
        setFocusTraversable(false);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NotNull
    protected LNSkin createSkin() {
        return new HeaderAreaSkin(this);
    }

    /**
     * Returns the value {@link Symbol#TAB_PANE}.
     */
    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.TAB_PANE;
    }

    NullableProperty<UINode> getLeftContainer() {
        return leftContainer;
    }

    NullableProperty<UINode> getRightContainer() {
        return rightContainer;
    }

}
