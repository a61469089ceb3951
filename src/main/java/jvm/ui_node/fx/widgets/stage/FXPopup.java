/*
 * Shows a popup window next to its owner node. The popup is sized either from a preferred width
 * and height set on it or, when these are -1, from its root stack pane. display(side) shows the
 * window, then place computes the content anchor from the popup's preferred size and the side's
 * alignment. The side is remembered so that a later change to the root's layout bounds places the
 * popup again. display(x, y) clears the remembered side. hide empties the root, hides the window
 * and then calls the owner's hidePopup.
 */
package jvm.ui_node.fx.widgets.stage;

import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.DoublePropertyBase;
import javafx.geometry.HPos;
import javafx.geometry.Point2D;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.stage.PopupWindow;

import jvm.ui_node.uinode.fx.util.JavaFXUtils;
import jvm.ui_node.uinode.fx.window.ChildrenWindowHandler;
import jvm.ui_node.uinode.fx.window.slave.FXSlaveWindow;

import ln.ui_data.Side;
import ln.ui_node.UINode;
import ln.ui_node.window.PopupOwner;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.slave.UIPopup;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

public abstract class FXPopup<O extends PopupOwner> extends FXSlaveWindow implements UIPopup<O> {
    //region object-state

    //region PREF width
    @NotNull
    private final DoubleProperty prefWidthProperty=new DoublePropertyBase(-1.0) {
        // Identifies the value as prefWidth of this popup, the name and bean given to listeners
        // and to binding errors.
        @Override
        public Object getBean() {
            return FXPopup.this;
        }
        @Override
        public String getName() {
            return "prefWidth";
        }
        // While hidden, a change does nothing here, and the new value is read on the next place;
        // while shown, it only asks the root to lay out again.
        @Override
        public void invalidated() {
            if (isShowing())
                root.requestLayout();
        }
    };

    /**
     * Pass -1.0 to return to automatic sizing; prefWidth(double) tests for exactly -1.0, so any
     * other negative value is returned unchanged.
     */
    public final void setPrefWidth(double value) {
        prefWidthProperty.set(value);
    }

    public final double getPrefWidth() {
        return prefWidthProperty.get();
    }
    //endregion PREF width

    //region PREF height
    @NotNull
    private final DoubleProperty prefHeightProperty=new DoublePropertyBase(-1.0) {
        @Override
        public void invalidated() {
            if (isShowing())
                root.requestLayout();
        }
        @Override
        public Object getBean() {
            return FXPopup.this;
        }
        @Override
        public String getName() {
            return "prefHeight";
        }
    };

    /**
     * Like setPrefWidth, -1.0 means the root's preferred height is used instead.
     */
    public final void setPrefHeight(double value) {
        prefHeightProperty.set(value);
    }

    public final double getPrefHeight() {
        return prefHeightProperty.get();
    }
    //endregion PREF height

    //---
    private final O owner;
    /**
     * getChildren returns this handler's set of windows.
     */
    private final ChildrenWindowHandler childrenHandler;
    private final StackPane root=new StackPane();
    private Side displaySide; // placed again at this side when its size changes while shown
    //endregion object-state

    //region object-creation

    protected FXPopup(
            @NotNull UIParentWindow parentWindow,
            @NotNull O owner) {
        super(parentWindow);
        this.owner = owner;
        childrenHandler =new ChildrenWindowHandler(this);

        // With CONTENT_TOP_LEFT, the anchor passed to show or set in place is the top-left corner
        // of the content.
        setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_LEFT);
        getScene().setRoot(root);
        // after the popup window's own listener, which sizes the window to the root and keeps its place
        root.layoutBoundsProperty().addListener((InvalidationListener) o -> {
            // displaySide is null after display(x, y), so a popup shown at explicit coordinates
            // stays where it was put when its size changes.
            if (displaySide != null && isShowing())
                place(displaySide);
        });
    }
    //endregion object-creation

    //region UISlaveWindow methods

    @Override
    public @NotNull UISlaveWindow.SlaveType getType() {
        return UISlaveWindow.SlaveType.POPUP;
    }

    public @NotNull Set<UIWindow> getChildren() {
        return childrenHandler.getChildren();
    }
    //endregion UISlaveWindow methods

    //---

    //region ROOT pane
    public void addToRoot(@NotNull Node node) {
        root.getChildren().add(node);
    }

    /**
     * The node is added only when the root is empty, so a second call while content is present
     * keeps the old node; hide clears the root, so the first call after hide adds the given node.
     */
    public final void display(@NotNull UINode node,@NotNull Side side) {
        if (root.getChildren().isEmpty()) {
            addToRoot((Node)node);
        }
        display(side);
    }
    //endregion ROOT pane

    //---

    //region display
    @Override
    public final void display(Side side) {
        // Does nothing when already showing, so calling again with another side neither moves the
        // popup nor changes displaySide.
        if ( isShowing()!=true) {
            // The popup is first shown at 0,0 and then moved by place, so it is already showing
            // when its anchor is computed.
            show((Node)owner, 0, 0);
            place(side);
            displaySide = side;

            root.requestFocus();
        }
    }

    /**
     * LEFT or RIGHT sets only the horizontal alignment and keeps the vertical one centred; TOP or
     * BOTTOM does the reverse; any other side centres both. For example, Side.BOTTOM gives
     * HPos.CENTER with VPos.BOTTOM.
     */
    private void place(Side side) {
        HPos xAlignment=side==Side.LEFT ?
                HPos.LEFT : side==Side.RIGHT ?
                HPos.RIGHT :
                HPos.CENTER;
        VPos yAlignment=side==Side.TOP ?
                VPos.TOP : side==Side.BOTTOM ?
                VPos.BOTTOM :
                VPos.CENTER;

        // Uses this popup's preferred size, with -1 as the other dimension, so a set prefWidth or
        // prefHeight overrides the root's own size; the returned point becomes the content's
        // top-left anchor.
        Point2D location= JavaFXUtils.pointRelativeTo((Node)getOwner(), prefWidth(-1), prefHeight(-1),xAlignment,yAlignment,0,0,true);
        setAnchorX(location.getX());
        setAnchorY(location.getY());
    }

    @Override
    public void display(double x, double y) {
        if (isShowing()!=true) {
            displaySide = null;
            // x and y go to show as the anchor, so with CONTENT_TOP_LEFT they are the screen
            // position of the content's top-left corner.
            show((Node)owner, x, y);
            root.requestFocus();
        }
    }
    //endregion display

    @Override
    public void hide(){
        if (isShowing()) {
            // Emptied before hiding so the next display(node, side) adds its node; the owner is
            // told only when the popup was actually showing.
            root.getChildren().clear();

            super.hide();

            owner.hidePopup();
        }
    }
    //---

    @Override
    public final @NotNull O getOwner() {
        return owner;
    }

    //region PREF size
    public final double prefWidth(double height) { // (final)
        double width=getPrefWidth();
        if (Double.compare(width, -1.0)==0) { // (is-auto)
            return rootPrefWidth(height);
        }
        return width;
    }

    public final double prefHeight(double width) { // (final)
        double height=getPrefHeight();
        if (Double.compare(height, -1.0)==0) { // (is-auto)
            return rootPrefHeight(width);
        }
        return height;
    }

    private double rootPrefWidth(double height) {
        return root.prefWidth(height);
    }

    private double rootPrefHeight(double width) {
        return root.prefHeight(width);
    }

    //endregion PREF size
}
