package jvm.ui_node.fx.widgets.chooser.base;

import javafx.scene.Node;

import org.jetbrains.annotations.NotNull;

/**
 * Skin for a chooser whose popup content is wrapped in a resizable popup container.
 */
public abstract class ResizablePopupChooserBaseSkin<ITEM, CONTROL extends ResizablePopupChooserBase<ITEM>>  extends PopupChooserBaseSkin<ITEM,CONTROL> {

    private ResizablePopupContainer popupContainer;

    protected ResizablePopupChooserBaseSkin(@NotNull CONTROL base) {
        super(base);
    }

    /**
     * This method wraps the inner popup content into the popup container.
     * @return the popup container
     */
    @Override
    @NotNull
    protected Node getPopupContent() {
        if (popupContainer == null) {
            Node innerPopupContent = getInnerPopupContent();
            popupContainer = new ResizablePopupContainer(getSkinnable(), innerPopupContent);
            popupContainer.installResizeHandler(getPopup());
        }
        return popupContainer;
    }

    /**
     * The derived class should return the popupContent node to be put inside the popup container
     * @return the popup content
     */
    @NotNull
    abstract protected Node getInnerPopupContent();

}
