/*
 * Split pane skin that keeps style wrappers for each divider and its grabber in step with the
 * skin's children. The constructor creates the WrapperContainer, then registers a listener that,
 * on any child change, disposes the container and wraps all dividers again. It then wraps the
 * current dividers once. Each divider becomes a split-pane-divider element under the split pane,
 * and its first child becomes a grabber element under that divider.
 */
package jvm.ui_node.fx.widgets.skin;

import java.util.Set;

import javafx.collections.ListChangeListener;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.skin.SplitPaneSkin;
import javafx.scene.layout.StackPane;

import jvm.ui_node.uinode.fx.control.FXSplitPane;
import jvm.ui_node.uinode.fx.sub.wrapper.StackPaneStyleWrapper;

import ln.base_data.text.Identifier;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNSplitPaneSkin extends SplitPaneSkin implements WrapperSkin {

    private final WrapperContainer wrapperContainer;

    public LNSplitPaneSkin(FXSplitPane splitPane) {
        super(splitPane);

        wrapperContainer =
            new WrapperContainer(splitPane);

        // Refresh dividers when children change
        getChildren().addListener(
            (ListChangeListener<? super Node>) change -> {
                wrapperContainer.dispose();
                addDividerWrappers(splitPane);
            });

        // Initial pass for the dividers present at construction; the listener covers only later
        // changes.
        addDividerWrappers(splitPane);
    }

    @NotNull
    @Override
    public WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }

    @Override
    public void dispose() {
        super.dispose();
        wrapperContainer.dispose();
    }

    private void addDividerWrappers(FXSplitPane splitPane) {
        // lookupAll searches the pane's whole subtree by CSS class. Dividers of a split pane
        // nested inside an item also match and get wrapped under this pane.
        Set<Node> dividers =
            splitPane.lookupAll(".split-pane-divider");

        for (Node divider : dividers) {
            StackPane dividerStackPane =
                (StackPane) divider;

            StackPaneStyleWrapper dividerWrapper =
                new StackPaneStyleWrapper<>(
                    splitPane,
                    dividerStackPane,
                    StyleIdentifiers.ELEMENT_TYPE_SPLIT_PANE_DIVIDER);
            addStyleWrapper(dividerWrapper, splitPane);

            // Takes the divider's first child as the grabber. A divider with no children throws
            // IndexOutOfBoundsException, and a child that is not a StackPane throws
            // ClassCastException.
            StackPane grabberStackPane =
                (StackPane) dividerStackPane.getChildren().get(0);
            // Orientation is read on each pass, so a HORIZONTAL pane gets horizontal grabber
            // elements and any other orientation gets vertical ones.
            Identifier grabberId =
                splitPane.getOrientation() == Orientation.HORIZONTAL ?
                    StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_GRABBER :
                    StyleIdentifiers.ELEMENT_TYPE_VERTICAL_GRABBER;
            StackPaneStyleWrapper grabberWrapper =
                new StackPaneStyleWrapper<>(
                    dividerWrapper,
                    grabberStackPane,
                    grabberId);
            addStyleWrapper(grabberWrapper, dividerWrapper);
        }
    }
}
