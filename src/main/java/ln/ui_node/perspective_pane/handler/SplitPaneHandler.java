/*
 * Manages a split pane node in a perspective layout tree, linking its orientation and divider
 * positions to those of the backing container. When its last child goes, it removes itself from
 * its parent split pane, and the removal repeats upward while parents become empty. At the top of
 * a tree inside a non-main perspective pane, it closes the hosting window instead.
 */
package ln.ui_node.perspective_pane.handler;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_data.Orientation;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.UIPerspectiveSplitPane;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;

import org.jetbrains.annotations.NotNull;

class SplitPaneHandler extends AbstractParentHandler<SplitPaneContainer, SplitPaneNodeHandler, UIPerspectiveSplitPane, ParentHandler>
        implements SplitPaneNodeHandler {
    /**
     * Starts as HORIZONTAL; the constructor then links it to the container's orientation.
     */
    private final NotNullProperty<Orientation> orientation = new SimpleNotNullProperty<>(Orientation.HORIZONTAL);
    private final W_ObservableList<Double> dividerPositions = W_ObservableList.of();
    private UIPerspectivePane perspectivePane;

    //region ================================ CONSTRUCTOR ================================

    SplitPaneHandler(@NotNull SplitPaneContainer container) {
        super(container, UIPerspectiveSplitPane::create);

        // Linking both properties here ties the handler's orientation and divider state to the
        // container's for the handler's whole life.
        orientation.synchronizeWith(container.propOrientation());
        dividerPositions.synchronizeWith(container.propDividerPositions());
    }

    //endregion

    //region ================================ PROPERTIES ================================

    @Override
    public @NotNull NotNullProperty<Orientation> propOrientation() {
        return orientation;
    }

    @Override
    public @NotNull W_ObservableList<Double> propDividerPositions() {
        return dividerPositions;
    }

    //endregion

    //region ================================ METHODS ================================
    @Override
    public void lastChildrenRemoved() {
        // The cast assumes any parent of this handler is itself a split pane node handler.
        final SplitPaneNodeHandler parent = (SplitPaneNodeHandler) getParent();
        if (parent != null) {
            parent.remove(this);
            // If removing this handler empties the parent, the same collapse runs one level up, so
            // a chain of empty split panes is removed step by step.
            if (parent.getChildren().isEmpty()) parent.lastChildrenRemoved();
        }
        else {
            // With no parent, this handler is the top of a tree; if it has no perspective pane,
            // nothing happens.
            final UIPerspectivePane extractPanePane = getPerspectivePane();
            if (extractPanePane != null) {
                // In the main pane both branches throw.
                if (extractPanePane.isMain()) {
                    if (extractPanePane.propRoot().get().equals(this))
                        throw new IllegalStateException("snh: how was it possible, that this SplitPane is empty and it is the root of the main PerspectivePane.");
                    throw new IllegalStateException("snh: how was it possible, that I don't have parent and not being the root of a PerspectivePane.");
                } else {
                    final UIPerspectivePaneFrame extractPaneFrame = (UIPerspectivePaneFrame) extractPanePane.getParentWindow();
                    assert extractPaneFrame != null;

                    final WindowHandler windowHandler = extractPaneFrame.getUIHandler();
                    // The window's pane is read here before the next lines hide the window and set
                    // that pane to null, so the container is removed from the pane's window
                    // containers first.
                    windowHandler.getPerspectivePane().propWindowContainers().extract(windowHandler.getContainer());
                    windowHandler.getUI().hide();
                    windowHandler.setPerspectivePane(null);
                }
            }
        }
    }

    //endregion
}
