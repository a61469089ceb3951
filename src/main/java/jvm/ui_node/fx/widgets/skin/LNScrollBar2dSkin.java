/*
 * Skins a scroll bar that is itself a styleable UI node. The bar is tagged with its orientation
 * and its parts are then wrapped under the node found for the bar, using the base class's part
 * wrapping.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;

import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_data.text.Identifier;
import ln.ui_node.control.UIScrollBar;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;

public class LNScrollBar2dSkin extends AbstractLNScrollBarSkin {

    public LNScrollBar2dSkin(ScrollBar scrollBar) {
        super(scrollBar);

        // The orientation is read once, at construction, and the cast below needs the given
        // ScrollBar to be a UIScrollBar; any other ScrollBar throws ClassCastException.
        Identifier orientationTagId = ((scrollBar.getOrientation() == Orientation.HORIZONTAL) ?
            TagIdentifiers.TAG_HORIZONTAL :
            TagIdentifiers.TAG_VERTICAL);

        ((UIScrollBar) scrollBar)
            .getStyleOrganizer()
            .addTag(orientationTagId);

        StyleableUINode fxNode =
            NodeUtilities.findFXNode(scrollBar);

        addPartWrappers(fxNode);
    }
}
