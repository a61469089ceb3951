package jvm.ui_node.fx.widgets.chooser.base;

import javafx.collections.MapChangeListener;
import javafx.css.PseudoClass;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.Property;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.UIChooserBase;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.PopupOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for a chooser that shows a popup to select a value from.
 */
abstract public class PopupChooserBase<ITEM,PROPERTY extends Property<ITEM>> extends LNControl implements PopupOwner {

    private static final PseudoClass pseudoShowing = PseudoClass.getPseudoClass("showing");
    private static final PseudoClass pseudoArmed = PseudoClass.getPseudoClass("armed");

    private final W_ObservableBoolean showingProperty =  new PseudoClassBooleanProperty(this, pseudoShowing, false);
    private final W_ObservableBoolean arrowButtonVisibility = W_ObservableBoolean.of(true);

    private final W_ObservableBoolean armedProperty =  new PseudoClassBooleanProperty(this, pseudoArmed, false);

    private final PROPERTY valueProperty;

    /**
     * Constructor
     * @param owner parent UINodeOwner
     * @param identifier Identifier,
     * @param valueProperty property that controls the value
     */
    protected PopupChooserBase(@Nullable UINodeOwner owner, @NotNull Identifier identifier, @NotNull PROPERTY valueProperty) {
        super(owner,identifier);
        this.valueProperty = valueProperty;
        setFocusTraversable(true);
        // a "FOCUSED" entry in the node properties requests a focus change and is consumed right away
        getProperties().addListener((MapChangeListener<Object, Object>) change -> {
            if (change.wasAdded() && change.getKey() == "FOCUSED") {
                setFocused((Boolean) change.getValueAdded());
                getProperties().remove("FOCUSED");
            }
        });
    }

    /**
     * Return value for fetching
     * @return the current value of the chooser.
     */
    public abstract ITEM getValue();

    @Override
    @NotNull
    abstract protected PopupChooserBaseSkin createSkin();

    /**
     * Cancel pending changes.
     */
    protected abstract void cancel();

    /**
     * Commit pending changes.
     */
    protected abstract void commit();

    /**
     * Record that the chooser has been activated, by say, mouse pressing it
     */
    public void arm() {
        if (!armedProperty.isBound())
            setArmed(true);
    }
    void disarm() {
        if (!armedProperty.isBound())
            setArmed(false);
    }

    /**
     * Return the property that further commands can bind to
     * @return  property
     */
    public final PROPERTY propValue() {
        return valueProperty;
    }

    /**
     * Check if the popup is shown or not.
     * @return if the popup is open
     */
    public boolean isShowing() {
        return showingProperty.isTrue();
    }

    /**
     * Return the popup visibility property that further commands can bind to
     * @return  property
     */
    public R_ObservableBoolean propShowing() {
        return showingProperty;
    }

    /**
     * Open the popup to either edit or choose the value.
     */
    public void show() {
        if (!isShowing() && !isDisabled()) {
            setShowing(true);
            restyle();
        }
    }

    @Override
    public void hidePopup() {
        if (isShowing())
            setShowing(false);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + StyleableUINode.getStylingSetup(this);
    }

    /**
     * Return the property that displaying extension button for the chooser.
     * @return the property
     */
    @NotNull
    public final W_ObservableBoolean propArrowButtonVisibility() {
        return arrowButtonVisibility;
    }

    final boolean isArrowButtonVisible(){
        return arrowButtonVisibility.isTrue();
    }

    private void setShowing(boolean showing) {
        showingProperty.set(showing);
    }

    /**
     * Set internal value of this chooser
     * @param value the new value
     */
    protected final void setValue(ITEM value) {
        valueProperty.set(value);
    }

    private void setArmed(boolean armed) {
        armedProperty.set(armed);
    }

    boolean isArmed() {
        return armedProperty.isTrue();
    }

    /**
     * ShowAction opens the popup
     */
    protected class ShowAction extends ShowingDependentAction {
        public ShowAction() {
            super(UIChooserBase.CHOOSER_SHOW, false);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            show();
        }
    }

    /**
     * CancelAction executes the action: cancel()
     */
    protected class CancelAction extends ShowingDependentAction {
        public CancelAction() {
            super(UIChooserBase.CHOOSER_CANCEL, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            cancel();
        }
    }

    /**
     * CommitAction executes the action: commit()
     */
    protected class CommitAction extends ShowingDependentAction {
        public CommitAction() {
            super(UIChooserBase.CHOOSER_COMMIT, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            commit();
        }
    }

    /**
     * Base class for all the actions concerning the chooser.
     * These actions depend on whether the related popup is currently showing or hiding
     */
    public abstract class ShowingDependentAction extends AbstractAction {

        private final boolean expectedShowing;

        protected ShowingDependentAction(@NotNull ActionIdentifier identifier, boolean expectedShowing){
            super(identifier);
            this.expectedShowing = expectedShowing;
        }

        @Override
        final public boolean determineIfEnabled() {
            return isShowing() == expectedShowing;
        }
    }


}
