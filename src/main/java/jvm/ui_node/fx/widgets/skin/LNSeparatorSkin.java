/*
 * Separator skin that exposes the separator's line region to the styling system. The constructor
 * builds a WrapperContainer for the separator, then wraps the skin's first child as a line element
 * under the UI node found for that child. The container is handed out through the WrapperSkin
 * interface and disposed along with the skin.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.css.Styleable;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.skin.SeparatorSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.control.FXSeparator;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNSeparatorSkin extends SeparatorSkin
    implements WrapperSkin {

    /**
     * Returned by getWrapperContainer to satisfy WrapperSkin; it is assigned before addLineWrapper
     * runs in the constructor.
     */
    private final WrapperContainer wrapperContainer;

    public LNSeparatorSkin(FXSeparator separator) {
        super(separator);

        wrapperContainer =
            new WrapperContainer(separator);

        addLineWrapper();
    }

    @NotNull
    @Override
    public WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }

    @Override
    public void dispose() {
        // The JavaFX skin is disposed first, then the wrappers this skin registered.
        super.dispose();
        wrapperContainer.dispose();
    }

    private ContextMenu findContextMenu(Styleable node) {
        Styleable parent = node.getStyleableParent();

        if (parent != null && !(parent instanceof ContextMenu))
            return findContextMenu(parent);

        return (ContextMenu) parent;
    }

    /**
     * Relies on the skin's first child being a Region. An empty child list throws
     * IndexOutOfBoundsException, and a child of another type throws ClassCastException.
     */
    private void addLineWrapper() {
        Region line =
            (Region) getChildren().get(0);
        FXNode fxNode =
            NodeUtilities.findFXNode(line);

        RegionStyleWrapper wrapper =
            new RegionStyleWrapper<>(
                fxNode,
                line,
                StyleIdentifiers.ELEMENT_TYPE_LINE);
        addStyleWrapper(wrapper, fxNode);
    }
}
