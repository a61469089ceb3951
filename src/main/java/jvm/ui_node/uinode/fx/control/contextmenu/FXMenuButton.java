/*
 * A JavaFX ButtonBase that holds an observable list of menu item groups and a showing flag, and
 * builds its skin from a ListBasedContextMenuModel over that list. While attached, an armed mouse
 * click fires an ActionEvent, and the action handler toggles showing; show and fire do nothing
 * while the button is disabled. Two actions, show and hide, derive their enabled state from the
 * showing flag. Each group added to the list gets this button as its menu holder. Label text and
 * graphic are delegated to a LabelPropertyChangeHandler.
 */
package jvm.ui_node.uinode.fx.control.contextmenu;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Skin;

import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXLabeled;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Side;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.menu.MenuHolder;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.control.menu.UIMenuButton;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.contextmenu.ListBasedContextMenuModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXMenuButton extends ButtonBase implements FXLabeled, UIMenuButton, MenuHolder, UIContextMenuOwner {

    /**
     * Tied to the showing property through PseudoClassBooleanProperty, so CSS can style the open
     * state.
     */
    private static final PseudoClass SHOWING_PSEUDO_CLASS = PseudoClass.getPseudoClass("showing");

    private final FXLabeled.LabelPropertyChangeHandler labelHandler;

    /**
     * Only ADDED changes are handled, so each newly added group gets this button as holder;
     * removing a group does not touch it.
     */
    private final W_ObservableList<MenuItemGroup> menuGroups =
        W_ObservableList.<MenuItemGroup>of()
                        .onAfterChange((model, change, fromIndex, toIndex, currentItem, updatedItem) -> {
                            if (change == ListChange.ADDED) {
                                updatedItem.setMenuHolder(this);
                            }
                        });

    private final W_ObservableBoolean showing = new PseudoClassBooleanProperty(this, SHOWING_PSEUDO_CLASS, false);
    /**
     * The popup opens below the button unless set otherwise.
     */
    private final NotNullProperty<Side> popupSide = new SimpleNotNullProperty<>(Side.BOTTOM);

    private final StyleOrganizer<FXMenuButton> styleOrganizer;

    /**
     * The show action is enabled only while the button is closed, and the hide action only while
     * it is open.
     */
    private final RList<Action> actions = IList.of(new AbstractAction(MENU_BUTTON_SHOW) {
        @Override
        protected boolean determineIfEnabled() {
            return !isShowing();
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            show();
        }
    }, new AbstractAction(MENU_BUTTON_HIDE) {
        @Override
        protected boolean determineIfEnabled() {
            return isShowing();
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            hidePopup();
        }
    });

    private FXToolbox toolbox = null;

    public FXMenuButton(@Nullable UINodeOwner owner) {
        this(owner, StyleIdentifiers.ELEMENT_TYPE_MENU_BUTTON);
    }

    public FXMenuButton(@Nullable UINodeOwner owner, Identifier initialStylePackage) {
        FXControl.installDefaults(this, owner);
        // With mnemonic parsing on, an underscore in the text marks the mnemonic character.
        setMnemonicParsing(true);
        labelHandler = new FXLabeled.LabelPropertyChangeHandler(this);
        styleOrganizer = new FXStyleOrganizer<>(this, initialStylePackage);
        // Lets the button be reached by keyboard focus traversal.
        setFocusTraversable(true);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.MENU;
    }

    @Override
    public String toString() {
        // Produces text such as: FXMenuButton <styling setup> 'File'.
        String stylingSetup = StyleableUINode.getStylingSetup(this);
        return "FXMenuButton " + stylingSetup + " '" + getText() + "'";
    }

    // labeled and graphic

    @NotNull
    @Override
    public NotNullProperty<Data> propText() {
        return labelHandler.propText();
    }

    @NotNull
    @Override
    public ObjectProperty<UINode> propGraphic() {
        return labelHandler.propGraphic();
    }

    @Override
    public void onUIContextChanged() {
        labelHandler.onUIContextChanged();
    }


    // toolbox

    @Override
    @Nullable
    public UIToolbox getToolbox() {
        return toolbox;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Created on first request and cached afterwards.
        if (toolbox == null)
            toolbox = new FXToolbox(this);
        return toolbox;
    }

    // style

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }


    // lifecycle

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // The setOn methods replace any earlier handler, so attaching again does not stack them. A
        // click fires only while the button is armed, and the resulting ActionEvent reaches the
        // toggle below.
        setOnMouseClicked(e -> {
            if (isArmed())
                fire();
        });
        setOnAction(e -> togglePopup());
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
    }

    @NotNull
    @Override
    public RList<Action> actionList() {
        return actions;
    }

    // menu holder

    @NotNull
    @Override
    public W_ObservableList<MenuItemGroup> propMenuGroupList() {
        return menuGroups;
    }


    // properties

    @NotNull
    @Override
    public NotNullProperty<Side> propPopupSide() {
        return popupSide;
    }

    /**
     * Package-private read-only view of the showing flag.
     */
    R_ObservableBoolean propShowing() {
        return showing;
    }


    // state

    public void show() {
        // Requests to open are ignored while the button is disabled.
        if (!isDisabled())
            setShowing(true);
    }

    @Override
    public void hidePopup() {
        // Not guarded by the disabled state, so a disabled button can still close its popup.
        setShowing(false);
    }

    public void fire() {
        if (!isDisabled())
            fireEvent(new ActionEvent());
    }


    // skin

    @Override
    protected Skin<?> createDefaultSkin() {
        // The model wraps the same groups list that propMenuGroupList returns.
        ListBasedContextMenuModel model = new ListBasedContextMenuModel(propMenuGroupList());
        return new FXMenuButtonSkin(this, model);
    }


    private void togglePopup() {
        // Toggles the popup: closes it when showing, otherwise opens it through show, which still
        // honours the disabled state.
        if (showing.isTrue())
            hidePopup();
        else
            show();
    }

    private void setShowing(boolean requestedShowing) {
        showing.set(requestedShowing);
    }

    public boolean isShowing() {
        return showing.isTrue();
    }


}
