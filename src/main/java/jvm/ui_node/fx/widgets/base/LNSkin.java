package jvm.ui_node.fx.widgets.base;

import java.util.function.ToDoubleFunction;

import javafx.collections.ObservableList;
import javafx.geometry.Dimension2D;
import javafx.geometry.Insets;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;
import ln.base_locale.BaseLocaleManager;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleableUINodeDocumentModel;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the skins of {@link LNControl}s, in the manner of JavaFX's {@code SkinBase}: it owns the control's
 * children, computes its sizes and lays the children out. The compute methods get the control's snapped insets.
 * <p>
 * A skin is active while its control is attached to a surface: {@link #activateSkin()} is the place to add listeners
 * and styleable children, {@link #deactivateSkin()} removes them again.
 *
 * @param <C> The type of the control
 */
public abstract class LNSkin<C extends LNControl> {

    private C skinnable;

    protected LNSkin(@NotNull C control) {
        this.skinnable = control;
    }

    public final C getSkinnable() {
        return skinnable;
    }

    /**
     * @return the children of the control
     */
    public final @NotNull ObservableList<Node> getChildren() {
        return skinnable.getChildren();
    }

    /**
     * Called when the control is attached to a surface.
     */
    protected void activateSkin() {
    }

    /**
     * Called when the control is detached from its surface.
     */
    protected void deactivateSkin() {
    }

    /**
     * Called when the control replaces this skin by another one.
     */
    public void dispose() {
        skinnable = null;
    }

    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset + maxOfManagedChildren(child -> child.getLayoutX() + child.minWidth(-1)) + rightInset;
    }

    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset + maxOfManagedChildren(child -> child.getLayoutY() + child.minHeight(-1)) + bottomInset;
    }

    /**
     * By default the widest managed child at its preferred width.
     */
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset + maxOfManagedChildren(child -> child.prefWidth(-1)) + rightInset;
    }

    /**
     * By default the highest managed child at its preferred height.
     */
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset + maxOfManagedChildren(child -> child.prefHeight(-1)) + bottomInset;
    }

    private double maxOfManagedChildren(@NotNull ToDoubleFunction<Node> size) {
        return Math.max(0, getChildren().stream().filter(Node::isManaged).mapToDouble(size).max().orElse(0));
    }

    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    /**
     * By default the baseline of the first managed child, or none.
     */
    protected double computeBaselineOffset(double topInset, double rightInset, double bottomInset, double leftInset) {
        for (Node child : getChildren()) {
            if (child.isManaged()) {
                double offset = child.getBaselineOffset();
                return Double.isNaN(offset) || offset == Node.BASELINE_OFFSET_SAME_AS_HEIGHT ? Double.NEGATIVE_INFINITY : child.getLayoutY() + offset;
            }
        }
        return Double.NEGATIVE_INFINITY;
    }

    /**
     * Lays out the children in the content area; by default every managed child fills it.
     */
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        for (Node child : getChildren()) {
            if (child.isManaged()) {
                child.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
            }
        }
    }

    /**
     * @return the preferred width of a child, independent of its height
     */
    protected double computePrefWidth(@NotNull Node node) {
        return node.prefWidth(-1);
    }

    /**
     * @return the preferred height of a child, independent of its width
     */
    protected double computePrefHeight(@NotNull Node node) {
        return node.prefHeight(-1);
    }

    /**
     * @return the height of a one-line label styled as a label of this skin's control
     */
    protected double computeLabelHeight() {
        return computeLabelHeight(skinnable);
    }

    /**
     * @return the height of a one-line label styled as a label inside the given control
     */
    protected double computeLabelHeight(@NotNull LNControl context) {
        return measureLabel(context, Text.valueOf("Xg")).getHeight();
    }

    /**
     * @return the preferred height of the label
     */
    protected double computeLabelHeight(@NotNull FXLabel label) {
        return Math.ceil(label.prefHeight(-1));
    }

    /**
     * @return the width of a label showing the text, styled as a label of this skin's control
     */
    protected double computeLabelWidth(@NotNull Data text) {
        return computeLabelWidth(skinnable, text);
    }

    /**
     * @return the width of a label showing the text, styled as a label inside the given control
     */
    protected double computeLabelWidth(@NotNull LNControl context, @NotNull Data text) {
        return measureLabel(context, text).getWidth();
    }

    /**
     * @return the preferred width of the label
     */
    protected double computeLabelWidth(@NotNull FXLabel label) {
        return Math.ceil(label.prefWidth(-1));
    }

    /**
     * Measures the text as a label styled under the context control would show it: font and padding of the label.
     */
    private static @NotNull Dimension2D measureLabel(@NotNull LNControl context, @NotNull Data text) {
        FXLabel label = new FXLabel(null);
        StyleableUINodeDocumentModel model = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
        boolean styled = model.contains(context);
        if (styled) {
            model.addStyleableUINode(context, label);
            label.restyle();
        }
        UIWindow window = context.getUIWindow().get();
        DataFormatContext formatContext = window == null ? BaseLocaleManager.getDataFormatContext() : window.getDataFormatContext().get();
        javafx.scene.text.Text measure = new javafx.scene.text.Text(text.isNIL() ? "" : text.format(formatContext).stringValue());
        measure.setFont(label.getFont());
        Insets insets = label.getPadding();
        double width = Math.ceil(measure.getLayoutBounds().getWidth() + insets.getLeft() + insets.getRight());
        double height = Math.ceil(measure.getLayoutBounds().getHeight() + insets.getTop() + insets.getBottom());
        if (styled) {
            model.removeStyleableUINode(label);
        }
        return new Dimension2D(width, height);
    }

    protected double snapSize(double value) {
        return skinnable.snapSizeX(value);
    }

    protected double snapSizeX(double value) {
        return skinnable.snapSizeX(value);
    }

    protected double snapSizeY(double value) {
        return skinnable.snapSizeY(value);
    }

    protected double snappedTopInset() {
        return skinnable.snappedTopInset();
    }
}
