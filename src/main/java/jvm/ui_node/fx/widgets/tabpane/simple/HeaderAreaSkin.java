package jvm.ui_node.fx.widgets.tabpane.simple;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.tabpane.base.AbstractHeaderAreaSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabArea;

import ln.base_binding.ValueChangeListener;
import ln.ui_node.UINode;
import ln.ui_node.tabpane.SimpleTabContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default TabHeaderAreaSkin implementation.
 */
public class HeaderAreaSkin extends AbstractHeaderAreaSkin<FXTabPane, HeaderArea> {

    private enum ContainerLocation {
        LEFT,
        RIGHT
    }

    private final HeaderArea headerArea;
    private final ValueChangeListener<UINode> leftListener;
    private final ValueChangeListener<UINode> rightListener;
    private Node rightNode = new Region();
    private Node leftNode = new Region();

    /**
     * Creates a new instance with the specified {@link HeaderArea} control.
     *
     * @param headerArea the HeaderArea to be skinned, may not be {@code null}.
     */
    HeaderAreaSkin(@NotNull HeaderArea headerArea) {
        super(headerArea);
        this.headerArea = headerArea;
        getChildren().add(0, leftNode);
        getChildren().add(getChildren().size(), rightNode);
        leftListener = (owner, oldContainer, newContainer) -> leftNode = replaceContainer(
                ContainerLocation.LEFT, newContainer);
        rightListener = (owner, oldContainer, newContainer) -> rightNode = replaceContainer(
                ContainerLocation.RIGHT, newContainer);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additional width is added to the computed width accounting for the width of
     * the left and right nodes as well as the buttons that indicate more tabs.
     */
    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset,
                                     double bottomInset, double leftInset) {
        return leftNode.prefWidth(-1) + getDecreaseArrow().prefWidth(-1) + 6.0 +
                getIncreaseArrow().prefWidth(-1) + rightNode.prefWidth(-1);
    }

    /**
     * The preferred width is the width reserved for the tab area plus the widths of
     * the left and right nodes, the arrow buttons and the padding around the tab area.
     */
    @Override
    protected double computePrefWidth(
            double height, double topInset, double rightInset,
            double bottomInset, double leftInset) {
        return leftNode.prefWidth(-1) + getDecreaseArrow().prefWidth(-1) +
                2.0 + getWidthForTabArea() + 2.0 +
                getIncreaseArrow().prefWidth(-1) + rightNode.prefWidth(-1);
    }

    @Override
    protected AbstractTabArea<SimpleTabContainer, FXTabPane> createTabArea(FXTabPane tabPane) {
        return new TabArea(tabPane);
    }

    /**
     * Shows the current left and right containers and adds change listeners to their
     * properties. A new node is put in the position of the former node within the children of this skin.
     */
    @Override
    protected void activateSkin() {
        super.activateSkin();
        leftNode = replaceContainer(ContainerLocation.LEFT, headerArea.getLeftContainer().getValueAsObject());
        rightNode = replaceContainer(ContainerLocation.RIGHT, headerArea.getRightContainer().getValueAsObject());
        headerArea.getLeftContainer().addChangeListener(leftListener);
        headerArea.getRightContainer().addChangeListener(rightListener);
    }

    /**
     * Removes the change listeners that are added when activating this skin.
     */
    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        headerArea.getLeftContainer().removeChangeListener(leftListener);
        headerArea.getRightContainer().removeChangeListener(rightListener);
    }

    /**
     * Layout area consists of three parts, the left marker, the arrows to provide indication of and control of visible
     * tabs and right marker.
     * In case the whole tabs does not fit into the available space a clip is applied and the arrows to navigate the
     * visible area of the tabs are shown.
     */
    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h) {
        validateScrollOffset();
        double tabAreaHeight = getTabArea().prefHeight(-1);
        double leftMarkerWidth = leftNode.prefWidth(-1);
        double rightMarkerWidth = rightNode.prefWidth(-1);
        double incrButtonWidth = getIncreaseArrow().prefWidth(-1);
        double decrButtonWidth = getDecreaseArrow().prefWidth(-1);
        double incrButtonX = w - rightMarkerWidth - incrButtonWidth - 2.0;
        double decrButtonX = x + leftMarkerWidth + 2.0;
        double rightMarkerX = w - rightMarkerWidth;

        // Position and size the markers and the arrows
        leftNode.resizeRelocate(x, y, leftMarkerWidth, tabAreaHeight);
        rightNode.resizeRelocate(rightMarkerX, y, rightMarkerWidth, tabAreaHeight);
        getDecreaseArrow().resizeRelocate(decrButtonX, y, decrButtonWidth, tabAreaHeight);
        getIncreaseArrow().resizeRelocate(incrButtonX, y, incrButtonWidth, tabAreaHeight);

        // Calculate the available width (from end of left marker to the start of the
        // arrows) and calculate the maximum width for the tab bar with controls visible
        // and layout the section of tab which is available
        double tmpWidth = w - (leftNode.isVisible() ? leftMarkerWidth : 0);
        tmpWidth -= (getDecreaseArrow().isVisible() ? decrButtonWidth : 0);
        tmpWidth -= (getIncreaseArrow().isVisible() ? incrButtonWidth : 0);
        tmpWidth -= (rightNode.isVisible() ? rightMarkerWidth : 0);
        // Set the width clip and layout tab area
        setWidthForTabArea(tmpWidth);
        updateArrows();
        double startX = x + leftMarkerWidth;
        double areaWidth = getTabArea().prefWidth(-1);
        getTabArea().resizeRelocate(startX - getScrollOffset() + 2.0, y,
                areaWidth, tabAreaHeight);
        getTabHeaderAreaClip().setX(getScrollOffset());
        getTabHeaderAreaClip().setY(y);
        getTabHeaderAreaClip().setWidth(getWidthForTabArea());
        getTabHeaderAreaClip().setHeight(tabAreaHeight);
    }

    /**
     * The arrows are set visible based on how much the panel is scrolled.
     */
    private void updateArrows() {
        boolean hasOverFlow = getTabArea().prefWidth(-1) > getWidthForTabArea();
        getDecreaseArrow().setVisible(false);
        getIncreaseArrow().setVisible(false);
        if (hasOverFlow) {
            getDecreaseArrow().setVisible(getScrollOffset() != 0);
            getIncreaseArrow().setVisible(getTabArea().prefWidth(-1) >
                    getWidthForTabArea() + getScrollOffset());
        }
    }

    /**
     * Replaces the specified old container with the new container.
     *
     * @param location     location of the old container, not {@code null}.
     * @param newContainer the new container to be displayed. May be {@code null} in
     *                     case the previous container should be removed.
     * @return the node now shown at the given location.
     */
    @NotNull
    private Node replaceContainer(@NotNull ContainerLocation location, @Nullable UINode newContainer) {
        Node node;
        int index;
        switch (location) {
            case LEFT:
                index = getChildren().indexOf(leftNode);
                getChildren().remove(leftNode);
                break;
            case RIGHT:
                index = getChildren().indexOf(rightNode);
                getChildren().remove(rightNode);
                break;
            default:
                throw new IllegalArgumentException("Unsupported container location: " + location);
        }
        if (newContainer != null) {
            node = (Node) newContainer;
            node.setVisible(true);
        } else {
            node = new Region();
            node.setVisible(false);
        }
        getChildren().add(index, node);
        return node;
    }

}
