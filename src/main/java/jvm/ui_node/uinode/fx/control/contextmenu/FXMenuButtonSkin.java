/*
 * Skins an FXMenuButton as an optional graphic followed by a label, and opens or closes a context
 * menu built from the given model. The constructor installs the press behavior, registers the
 * label for styling, builds the children and wires the listeners. After that, a change of the
 * button's showing state drives showMenu or hideMenu, a loss of focus while showing asks the
 * button to hide its popup, and a new graphic swaps the child node and requests layout. Sizes are
 * the graphic width plus a fixed gap plus the label, and the maximum equals the preferred size.
 */
package jvm.ui_node.uinode.fx.control.contextmenu;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;

import jvm.ui_node.fx.widgets.contextmenu.FXContextMenu;
import jvm.ui_node.uinode.fx.FXImageView;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.control.menu.FXMenuButtonBehavior;

import ln.ui_node.StyleService;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.contextmenu.ContextMenuModel;

public class FXMenuButtonSkin extends SkinBase<FXMenuButton> {

    /** Internal gap used between graphic and label */
    private static final double GRAPHIC_GAP = 4;
    /** The button's padding */
    private static final double PADDING = 2;

    /**
     * Created with no owner; its text is bound to the button's text in initListeners, so it always
     * mirrors the button.
     */
    private final FXLabel label;
    /**
     * The graphic currently held in the children list, or null; updateGraphic removes this one
     * before reading the new graphic, so at most one graphic is ever a child.
     */
    private Node graphicNode;
    /**
     * Null until the first show, and set back to null after each hide, so every showMenu builds a
     * fresh menu from menuModel.
     */
    private FXContextMenu contextMenu;
    private final ContextMenuModel menuModel;
    private final FXMenuButton button;

    /**
     * @param button the button
     * @param menuModel the menu model
     */
    FXMenuButtonSkin(final FXMenuButton button, final ContextMenuModel menuModel) {
        super(button);
        // Mouse presses go to the menu button behavior, which replaces any handler already set on
        // the button.
        button.setOnMousePressed(new FXMenuButtonBehavior(button));
        label = new FXLabel(null);
        this.button = button;
        this.menuModel = menuModel;
        // Lets style sheet rules reach the inner label as a styleable child of the button.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(button, label);

        initChildren(button);
        initListeners();

        getSkinnable().requestLayout();

        // Graphic changes swap the child node and relayout, because both the size computations and
        // layoutChildren depend on the graphic.
        registerChangeListener(button.graphicProperty(), value -> {
            updateGraphic(); getSkinnable().requestLayout();
        });
    }

    /**
     * These listener fields are instance initializers, so they are assigned before the constructor
     * body runs initListeners, even though they appear after the constructor.
     */
    private final ChangeListener<Boolean> mnemonicListener = (observable, oldValue, newValue) -> updateMnemonic();

    private final ChangeListener<Boolean> focusListener = (observable, oldValue, newValue) -> hideIfUnfocused();

    @Override
    protected double computeMinWidth(double height, double top, double right, double bottom, double left) {
        // Adds the graphic plus the gap only when a graphic exists, e.g. insets 2 and 2, graphic
        // 16, label 30 give 2 + 16 + 4 + 30 + 2 = 54.
        return left + (graphicNode == null ? 0 : graphicNode.minWidth(-1) + GRAPHIC_GAP) + label.minWidth(height) + right;
    }

    @Override
    protected double computeMinHeight(double width, double top, double right, double bottom, double left) {
        // The height is the taller of the graphic and the label, since they sit side by side.
        return top + Math.max(graphicNode == null ? 0 : graphicNode.minHeight(-1), label.minHeight(width)) + bottom;
    }

    @Override
    protected double computePrefWidth(double height, double top, double right, double bottom, double left) {
        return left + (graphicNode == null ? 0 : graphicNode.prefWidth(-1) + GRAPHIC_GAP) + label.prefWidth(height) + right;
    }

    @Override
    protected double computePrefHeight(double width, double top, double right, double bottom, double left) {
        return top + Math.max(this.graphicNode == null ? 0 : this.graphicNode.prefHeight(-1), label.prefHeight(width)) + bottom;
    }

    @Override
    protected double computeMaxWidth(double height, double taxY, double right, double taxYX, double left) {
        // Max equals pref, so a parent layout never stretches the button past its preferred size.
        return getSkinnable().prefWidth(height);
    }

    @Override
    protected double computeMaxHeight(double width, double taxY, double right, double taxYX, double left) {
        return getSkinnable().prefHeight(width);
    }

    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h) {
        Node graphic = getSkinnable().getGraphic();
        if (graphic == null) {
            // Without a graphic, the label takes the whole content area.
            label.resizeRelocate(x, y, w, h);
        } else {
            double gw = snapSizeX(graphic.prefWidth(-1));
            double gh = snapSizeY(graphic.prefHeight(-1));

            // center graphic in horizontal & vertical directions
            graphic.resizeRelocate(
                getSkinnable().propText().get().isNIL() ? snapPositionX(x + (w - gw) / 2) : snapPositionX(x),
                snapPositionY(y + (h - gh) / 2),
                gw, gh
            );

            // label is positioned to the right of the graphic
            double lh = label.prefHeight(-1);
            // The label starts after the graphic and the gap and gets the remaining width, e.g. w
            // = 100 and gw = 16 give x + 20 and a width of 80.
            label.resizeRelocate(snapPositionX(x + gw + GRAPHIC_GAP), snapPositionY(y + (h - lh) / 2), snapSizeX(w - gw - GRAPHIC_GAP), snapSizeY(h));
        }
    }

    /**
     * Updates the graphic node.
     */
    private void updateGraphic() {
        getChildren().remove(graphicNode);
        graphicNode = getSkinnable().getGraphic();
        if (null != graphicNode) {
            if (graphicNode instanceof FXImageView) {
                // Image views are made to receive mouse events rather than let them pass through.
                graphicNode.setMouseTransparent(false);
            }
            getChildren().add(graphicNode);
        }
    }

    /**
     * Initializes the children nodes.
     *
     * @param button the button
     */
    private void initChildren(final FXMenuButton button) {
        label.setMnemonicParsing(button.isMnemonicParsing());
        label.setLabelFor(button);

        // Resets the children so that only the label and, through updateGraphic, the current
        // graphic remain.
        getChildren().clear();
        getChildren().addAll(label);
        updateGraphic();
    }

    private void initListeners() {
        // Every change of the showing state re-reads it in toggleMenu, so it does not matter
        // whether the old value is passed.
        getSkinnable().propShowing().addChangeListener((observable, oldValue, newValue) -> {
            toggleMenu();
        });
        getSkinnable().focusedProperty().addListener(focusListener);
        getSkinnable().mnemonicParsingProperty().addListener(mnemonicListener);
        label.propText().bindTo(getSkinnable().propText());
    }

    /**
     * Hides or shows the menu, following the state of the menu button's {@link FXMenuButton#propShowing() showing} property.
     */
    private void toggleMenu() {
        if (getSkinnable().isShowing()) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    /**
     * Hides the menu if the button lost focus
     */
    private void hideIfUnfocused() {
        // Checks showing as well, so losing focus while the menu is closed does nothing.
        if (!getSkinnable().isFocused() && getSkinnable().isShowing()) {
            getSkinnable().hidePopup();
        }
    }

    /**
     * Updates the mnemonic of the label.
     */
    private void updateMnemonic() {
        label.setMnemonicParsing(getSkinnable().isMnemonicParsing());
        getSkinnable().requestLayout();
    }

    private void showMenu() {
        // A menu that is already open is left alone; otherwise a new FXContextMenu replaces any
        // earlier reference.
        if (contextMenu == null || !contextMenu.isShowing()) {
            final UIParentWindow parentWindow = getSkinnable().getParentWindow();
            // This check runs only when assertions are enabled.
            assert parentWindow != null : "the context menu needs a parent window to show itself";

            contextMenu = new FXContextMenu(menuModel, button);
            contextMenu.setPrefWidth(-1);
            contextMenu.setPrefHeight(-1);

            // The popup opens on the side held by the button's popupSide property.
            contextMenu.display(getSkinnable().propPopupSide().get());
        }
    }

    private void hideMenu() {
        // After hiding, the reference is dropped so the next show starts from the model again.
        if (contextMenu.isShowing()) {
            contextMenu.hide();
            contextMenu = null;
        }
    }

}
