/*
 * Wraps a JavaFX DatePicker as a date chooser whose chosen value is a not-null Date property,
 * where Date.NIL means no date. A converting wrapper links that property to the picker's LocalDate
 * value and maps NIL to an empty picker. The two-way binding and a focus listener are added in
 * onAttachToSurface and removed in onDetachFromSurface, so the values stay in sync only while
 * attached. The popup's showing state is copied into an observable boolean. Two actions, show and
 * cancel, read that state to decide when each is enabled.
 */
package jvm.ui_node.uinode.fx.control.selection;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.DatePicker;

import jvm.ui_node.uinode.fx.binding.FXNotNullConverterPropertyWrapper;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.other.Symbol;
import ln.base_data.time.point.Date;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.data.UIDateChooser;
import ln.ui_node.control.chooser.item.UIItemChooser;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXDatePicker extends DatePicker implements FXChooser<Date>, UIDateChooser {

    /**
     * Kept in a field so that onDetachFromSurface can remove the same listener instance it added.
     */
    private final ChangeListener<Boolean> focusListener;

    /**
     * Starts at Date.NIL and holds NIL rather than null when no date is chosen.
     */
    private final NotNullProperty<Date> chosenValue;

    private final Property<LocalDate> localDateValue;

    private final StyleOrganizer<FXDatePicker> styleOrganizer;

    private FXToolbox toolbox;

    public FXDatePicker(@Nullable UINodeOwner owner) {
        this.focusListener = (observable, oldValue, newValue) -> { onFocusChanged(newValue); };
        this.chosenValue = new SimpleNotNullProperty<>(Date.NIL);
        // When the picker sets a LocalDate, its year, month and day are copied into a new Date.
        // Going the other way, toTarget turns NIL into null so the picker shows no date.
        this.localDateValue = new FXNotNullConverterPropertyWrapper<Date, LocalDate>(chosenValue, Date.NIL) {
            @Override protected void updateNotNullAPIProperty(@NotNull NotNullProperty<Date> apiProperty, @NotNull LocalDate newValue) {
                apiProperty.set(Date.valueOf(newValue.getYear(), newValue.getMonthValue(), newValue.getDayOfMonth()));
            }
            @Override protected LocalDate toTarget(@NotNull Date value) {
                // LocalDate.of throws if the Date's month or day falls outside the ISO ranges, so
                // those components must be 1-based calendar values.
                return value.isNIL() ? null : LocalDate.of(value.getYear(), value.getMonth(), value.getDay());
            }
        };
        FXControl.installDefaults(this, owner);
        this.styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_DATE_PICKER);

        // With editing off, the user can only pick from the popup, so no typed text needs parsing.
        setEditable(false);
        setFocusTraversable(true);

        // The showing field's initializer has already run when this constructor body starts, so it
        // can be set here. This keeps propShowing in step with the popup.
        showingProperty().addListener(((observable, oldValue, newValue) -> { showing.set(newValue); }));
    }


    @Override @NotNull
    public Symbol getSymbol() {
        return Symbol.DATE_AND_TIME_16;
    }

    @Override @NotNull
    public NotNullProperty<Date> propChosenValue() {
        return chosenValue;
    }

    @Override @NotNull
    public RList<Action> actionList() {
        return actions;
    }

    @Override @NotNull
    public W_ObservableBoolean propArrowButtonVisibility() {
        // Reports the arrow as always visible. The value is fixed and is not read from the picker.
        return W_ObservableBoolean.of(true);
    }

    @Override @Nullable
    public UIToolbox getToolbox() {
        // Null until createToolbox has been called.
        return toolbox;
    }

    @Override @NotNull
    public UIToolbox createToolbox() {
        // Built lazily once; every later call returns the same toolbox.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public void hidePopup() { hide(); }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();

        // JavaFX bindBidirectional first copies localDateValue into the picker, so the chosen Date
        // replaces whatever the picker held before attach.
        valueProperty().bindBidirectional(localDateValue);
        focusedProperty().addListener(focusListener);
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();

        // After unbinding, picker edits no longer reach chosenValue, which keeps its last value
        // while detached.
        valueProperty().unbindBidirectional(localDateValue);
        focusedProperty().removeListener(focusListener);
    }

    @Override
    public void onUIContextChanged() {

    }

    @Override @NotNull
    public StyleOrganizer<FXDatePicker> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override @NotNull
    public List<UINode.ValueRow> getSpecificValuesForInspection() {
        List<UINode.ValueRow> list = new ArrayList<>();

        list.add(new UINode.ValueRow("propChoosenValue", propChosenValue()));

        return list;
    }

    // ---------------------------------------------------

    private final RList<Action> actions = IList.of(new ShowAction(), new CancelAction());

    protected class ShowAction extends ShowingDependentAction {
        ShowAction() {
            super(UIItemChooser.CHOOSER_SHOW, false);
        }
        /**
         * Enabled only while the popup is hidden, because it passes an expected showing state of
         * false.
         */
        @Override protected void doExecute(@NotNull ActionContext context) {
            FXDatePicker.this.show();
        }
    }
    protected class CancelAction extends ShowingDependentAction {
        public CancelAction() {
            super(UIItemChooser.CHOOSER_CANCEL, true);
        }
        /**
         * Closes the popup without changing the chosen value; enabled only while the popup is
         * showing.
         */
        @Override protected void doExecute(@NotNull ActionContext context) {
            FXDatePicker.this.hide();
        }
    }

    // ---------------------------------------------------

    private final W_ObservableBoolean showing = W_ObservableBoolean.of(false);

    @Override public R_ObservableBoolean propShowing() { return showing; }

    private void onFocusChanged(Boolean focused) {
        // Closes an open popup when focus leaves the picker, for example when tabbing away.
        if (!focused) { hide(); }
    }

    @Deprecated
    public abstract class ShowingDependentAction extends AbstractAction {

        private final boolean expectedShowing;

        ShowingDependentAction(@NotNull ActionIdentifier identifier, boolean expectedShowing) {
            super(identifier);

            this.expectedShowing = expectedShowing;
        }

        @Override public boolean determineIfEnabled() {
            // Checked on every query against the live popup state. For example, ShowAction expects
            // false, so a hidden popup gives false == false and the action is enabled.
            return FXDatePicker.this.isShowing() == expectedShowing;
        }

    }
}
