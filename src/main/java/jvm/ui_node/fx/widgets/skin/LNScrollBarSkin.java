/*
 * Skins a plain ScrollBar by creating a scroll-bar style wrapper for it under the UI node found
 * for the bar, then tagging that wrapper with the orientation and hanging the part wrappers
 * beneath it. Unlike LNScrollBar2dSkin, the tag goes on the wrapper, not on the bar.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_data.text.Identifier;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

public class LNScrollBarSkin extends AbstractLNScrollBarSkin {

    public LNScrollBarSkin(ScrollBar scrollBar) {
        super(scrollBar);

        Identifier orientationTag = ((scrollBar.getOrientation() == Orientation.HORIZONTAL) ?
            TagIdentifiers.TAG_HORIZONTAL :
            TagIdentifiers.TAG_VERTICAL);

        FXNode parentNode =
            NodeUtilities.findFXNode(scrollBar);

        // The bar is wrapped as its own scroll-bar element, with the found node as its parent, so
        // it can be styled like a separate node.
        RegionStyleWrapper scrollBarWrapper =
            new RegionStyleWrapper<>(
                parentNode,
                scrollBar,
                StyleIdentifiers.ELEMENT_TYPE_SCROLL_BAR);

        addStyleWrapper(scrollBarWrapper, parentNode);

        // The tag is set only once, so it reflects the orientation the bar had when the skin was
        // built.
        scrollBarWrapper.getStyleOrganizer().addTag(orientationTag);

        // Parts are registered under the wrapper, so they sit one level below the scroll-bar
        // element.
        addPartWrappers(scrollBarWrapper);
    }
}
