/*
 * Skin for chooser controls that show their content in a popup below the control. The popup is
 * built on first request from the control's parent window and is kept for reuse. On show, the
 * subclass supplies the content, which is registered with the style document model under the
 * control and added to the popup root; the resize hook runs, then the popup is displayed on
 * Side.BOTTOM. Hide acts only when a popup already exists and is showing.
 */
package jvm.ui_node.fx.widgets.chooser.base;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

import jvm.ui_node.fx.widgets.stage.FXPopup;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_data.Side;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.PopupOwner;
import ln.ui_node.window.UIParentWindow;

import org.jetbrains.annotations.NotNull;

abstract public class PopupChooserBaseSkin<ITEM,CONTROL extends PopupChooserBase<ITEM,?>>  extends ChooserSkinBase<ITEM,CONTROL> {

    private FXPopup<CONTROL> popup;

    protected PopupChooserBaseSkin(@NotNull CONTROL base) {
        super(base);
    }

    @Override
    public void show() {
        // Returning early keeps a visible popup from having its content added and registered a
        // second time.
        if (getPopup().isShowing())
            return;
        setupPopupContent();
        resizePopupContent();
        popup.display(Side.BOTTOM);
    }

    @NotNull
    protected FXPopup<CONTROL> getPopup() {
        // Created on first use; hide reads the field directly, so it never creates a popup.
        if (popup == null)
            createPopup();
        return popup;
    }

    private void createPopup() {
        UIParentWindow parentWindow = getSkinnable().getParentWindow();
        // Assertions run only when enabled at JVM start; otherwise a null window is passed to the
        // popup.
        assert(parentWindow != null) : "popup needs a parent window";
        popup = new ChooserPopup<>(parentWindow, getSkinnable());
    }

    protected void setupPopupContent() {
        Node popupContent = getPopupContent();
        // The content must implement StyleableUINode or this cast throws; it is registered under
        // the control before it is added to the root.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), (StyleableUINode) popupContent);
        getPopup().addToRoot(popupContent);
    }

    @NotNull
    protected abstract Node getPopupContent();
    /**
     * Empty hook that runs after the content is set and before display; subclasses may size the
     * content here.
     */
    protected void resizePopupContent(){

    }

    @Override
    public void hide() {
        if (popup != null && popup.isShowing())
            popup.hide();
    }

    private static final class ChooserPopup<C extends PopupChooserBase & PopupOwner> extends FXPopup<C> {
       private final ObjectProperty<UINode> rootProperty = new SimpleObjectProperty<>(null);

        private ChooserPopup(@NotNull UIParentWindow parentWindow, @NotNull C popupOwner) {
            super(parentWindow, popupOwner);
            // Clicks that auto-hide the popup still reach the nodes beneath, and Escape does not
            // close it.
            setConsumeAutoHidingEvents(false);
            setAutoHide(true);
            setAutoFix(false);
            setHideOnEscape(false);
            // hide the popup once its owner is removed from the scene
            popupOwner.sceneProperty().addListener((InvalidationListener) o -> {
                // The listener runs on invalidation and hides only when the owner's scene is now
                // null while the owner reports showing.
                if (((ObservableValue<?>) o).getValue() == null && popupOwner.isShowing())
                    hide();
            });
        }

        @Override
        public @NotNull ObjectProperty<UINode> propRoot() {
            return rootProperty;
        }
    }
}
