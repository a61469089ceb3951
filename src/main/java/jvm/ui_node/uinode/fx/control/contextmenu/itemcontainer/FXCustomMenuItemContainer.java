/*
 * Shows the node supplied by a custom menu item inside a context menu row. The node is created
 * once in the constructor and tagged for custom styling. computeVisualMetrics reports its
 * preferred width to the size container passed in, and layoutChildren places the node after the
 * left and graphic columns, stretched over the remaining width. Selecting the row hides the whole
 * context menu.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.Objects;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.FXNode;

import ln.base_data.other.Symbol;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UICustomMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CustomMenuItem;
import ln.ui_node.window.slave.UIContextMenu;

import org.jetbrains.annotations.NotNull;

/**
 * Menu item container showing the custom node created by a {@link CustomMenuItem}.
 */
public final class FXCustomMenuItemContainer
    extends FXAbstractMenuItemContainer<CustomMenuItem>
    implements UICustomMenuItemContainer {

    private final UISizeContainer sizeContainer;
    @NotNull private final FXNode node;

    public FXCustomMenuItemContainer(
        UIContextMenuContent content,
        UISizeContainer sizeContainer,
        CustomMenuItem item) {
        super(content, item);
        this.sizeContainer = sizeContainer;

        this.getStyleOrganizer().addTag(TagIdentifiers.TAG_CUSTOM);

        // The created node must be an FXNode; it is also the only styleable child this row
        // reports.
        node = (FXNode) item.createUINode();
        getChildren().add((Node) node);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public void computeVisualMetrics() {
        // report the custom node's preferred width
        double prefWidth = snapSizeX(node.layoutPrefWidth(-1));
        // Rounded up to an int, so a preferred width of 95.4 is recorded as 96.
        sizeContainer.updateMaxCustomWidth((int) Math.ceil(prefWidth));
    }

    @Override
    public @NotNull RList<? extends StyleableUINode> getStyleableChildren() {
        return IList.of(node);
    }

    //region protected
    @Override
    protected void layoutChildren() {
        // Node height excludes the top and bottom insets. Width is what remains after the left and
        // graphic columns and both side insets, so a width of 200, columns of 16 and 20 and insets
        // of 4 give a node 156 wide at x 40.
        double height = prefHeight(-1) - snappedBottomInset() - snappedTopInset();
        double width = getWidth()
            - sizeContainer.getMaxLeftWidth() - sizeContainer.getMaxGraphicWidth()
            - snappedRightInset() - snappedLeftInset();
        double x = snappedLeftInset()
            + sizeContainer.getMaxLeftWidth() + sizeContainer.getMaxGraphicWidth();

        node.resize(width, height);
        positionInArea((Node) node, x, snappedTopInset(), width,
            height, 0, HPos.LEFT, VPos.CENTER);
    }
    //endregion

    //region public
    @Override
    public void handleAction() {
        // Throws NullPointerException if the content has no context menu; otherwise it hides that
        // menu.
        Objects.requireNonNull((UIContextMenu) getContent2().getContextMenu().get()).hide();
    }

    @Override
    public void mouseEntered() {
        // Unlike common items, this row does not set itself as the active container; it only
        // closes any open submenu and takes focus.
        getContent2().hideSubmenu();
        requestFocus();
    }
    //endregion
}
