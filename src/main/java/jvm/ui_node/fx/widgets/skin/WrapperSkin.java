/*
 * Lets a skin expose its WrapperContainer. The default addStyleWrapper records a wrapper there and
 * reactivates it at once, because the container itself reactivates wrappers only on a later scene
 * change.
 */
package jvm.ui_node.fx.widgets.skin;

import jvm.ui_node.uinode.fx.sub.wrapper.StyleWrapper;

import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public interface WrapperSkin {

    @NotNull WrapperContainer getWrapperContainer();

    default void addStyleWrapper(@NotNull StyleWrapper wrapper, @NotNull StyleableUINode styleableUINode) {
        getWrapperContainer().addStyleWrapper(wrapper, styleableUINode);
        wrapper.reactivate(styleableUINode);
    }
}
