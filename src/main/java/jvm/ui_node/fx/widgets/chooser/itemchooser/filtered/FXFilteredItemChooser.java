/*
 * A popup chooser that keeps two values: a displayed value in propValue and a committed value held
 * by ChooserValueModel and exposed as propChosenValue. reloadItems takes filter text, refills the
 * filtered items list through ItemFilter, and then moves the displayed value onto a listed item or
 * onto the model default. The row actions step the displayed value through that list, commit
 * copies it into the committed value, and cancel restores it from there. While the chooser is
 * attached, each committed-value change is copied back into the displayed value and the invalid
 * flag is recomputed. LockTracker records why the chooser is locked, and commit holds SELECTION
 * while it hides the popup and takes focus.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser.filtered;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.List;

import javafx.css.PseudoClass;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBase;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.input.FXInputField;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.nullable.ObservableNullable;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.i18n.UIName;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.base_locale.BaseLocaleManager;
import ln.base_util.Util;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.UIChooserBase;
import ln.ui_node.control.chooser.item.ItemChooserModel;
import ln.ui_node.control.chooser.item.UIFilteredItemChooser;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.KeyCharAction;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXFilteredItemChooser<T> extends PopupChooserBase<T, ObjectProperty<T>> implements UIFilteredItemChooser<T> {
    /**
     * Passed to the PseudoClassBooleanProperty that backs the invalid flag, so the invalid state
     * is tied to this pseudo-class on the node.
     */
    private static final PseudoClass INVALID_PSEUDO_CLASS = PseudoClass.getPseudoClass("invalid");
    /**
     * Registered only between onAttachToSurface and onDetachFromSurface, so committed-value
     * changes reach the displayed value only while attached.
     */
    private final ValueChangeListener<T> valueListener = (value, oldValue, newValue) -> this.syncValue();
    /**
     * Holds the committed value apart from propValue: commit writes to it and cancel reads it
     * back.
     */
    private final FXFilteredItemChooser.ChooserValueModel<T> modelState;
    /**
     * Only the items that passed the current filter; the indices used by itemAt, selectNext and
     * selectPrevious refer to this list, not to the model's full item list.
     */
    private final W_ObservableList<T> items = W_ObservableList.of();
    private final ItemFilter<T> itemFilter;
    private final ItemChooserModel<T> chooserModel;
    private final RList<Action> actions;
    private final KeyCharAction keyCharAction;
    /**
     * True when defaults are disallowed and the committed value equals the model default;
     * updateInvalid is the only writer here.
     */
    private final W_ObservableBoolean invalid;
    private final W_ObservableBoolean defaultAllowed;
    private final FXFilteredItemChooser.LockTracker locks;

    public FXFilteredItemChooser(@Nullable UINodeOwner owner, @NotNull ItemChooserModel<T> chooserModel) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CHOOSER, new SimpleObjectProperty((Object)null));
        this.actions = IList.of(new ln.ui_node.event.Action[]{this.new NextRowAction(), this.new PreviousRowAction(), this.new ShowAction(), this.new ClearFilterAction(), this.new CancelAction(), this.new CommitAction()});
        this.keyCharAction = this.new FilterCharAction();
        this.invalid = new PseudoClassBooleanProperty(this, INVALID_PSEUDO_CLASS, false);
        this.defaultAllowed = W_ObservableBoolean.of(true);
        this.locks = new FXFilteredItemChooser.LockTracker();
        FXControl.installDefaults(this, owner);
        this.chooserModel = chooserModel;
        // modelState must exist before the ItemFilter, which is built from it.
        this.modelState = new FXFilteredItemChooser.ChooserValueModel(chooserModel);
        this.itemFilter = new ItemFilter(this.modelState);
        ((ObjectProperty)this.propValue()).set(chooserModel.getDefaultValue());
        // Toggling defaultAllowed recomputes the invalid flag at once, while committed-value
        // changes recompute it only through syncValue.
        this.defaultAllowed.addChangeListener((value, oldValue, newValue) -> {
            this.updateInvalid();
        });
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.FILTER_16;
    }

    public ItemChooserModel<T> getChooserModel() {
        return this.chooserModel;
    }

    @Override
    @NotNull
    public ObjectProperty<T> propChosenValue() {
        // Returns the committed value, not the displayed value returned by getValue.
        return this.modelState.valueProperty();
    }

    @Override
    @NotNull
    public Identifier getIdentifier() {
        UINodeOwner owner = this.getOwner();
        // Without an owner the chooser reports Identifier.NIL.
        return owner != null ? owner.getIdentifier() : Identifier.NIL;
    }

    @Override
    @Nullable
    public KeyCharAction getKeyCharAction() {
        return this.keyCharAction;
    }

    @Override
    @NotNull
    public RList<Action> actionList() {
        return this.actions;
    }

    @Override
    @NotNull
    public R_ObservableBoolean getInvalidProperty() {
        return this.invalid;
    }

    @Override
    @NotNull
    public W_ObservableBoolean propDefaultIsAllowed() {
        return this.defaultAllowed;
    }

    @Override
    public T getValue() {
        // The displayed value, which can differ from the committed value until commit or cancel.
        return (T) ((ObjectProperty)this.propValue()).get();
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        this.modelState.valueProperty().addChangeListener(this.valueListener);
        // Syncing after adding the listener copies in any committed value that changed while
        // detached.
        this.syncValue();
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        this.modelState.valueProperty().removeChangeListener(this.valueListener);
    }

    @NotNull
    FXFilteredItemChooser.ChooserValueModel<T> modelState() {
        return this.modelState;
    }

    W_ObservableList<T> items() {
        return this.items;
    }

    /**
     * Callers must keep the index within 0..size-1, as selectNext and selectPrevious do.
     */
    T itemAt(int index) {
        return (T) this.items.get(index);
    }

    int indexOfValue(T value) {
        return this.items.indexOf(value);
    }

    /**
     * Uses the window's format context when a window is present, else the global one from
     * BaseLocaleManager. Example: items [A, B, C] with B displayed; a filter giving [A] moves the
     * displayed value to A, and a filter giving nothing moves it to the model default. The
     * committed value is never touched here.
     */
    void reloadItems(@NotNull Text text) {
        UIWindow window = (UIWindow)this.getUIWindow().get();
        DataFormatContext context = window == null ? BaseLocaleManager.getDataFormatContext() : (DataFormatContext)window.getDataFormatContext().get();
        this.items.clear();
        // The list is cleared first, so it holds only the new filter result.
        this.items.injectAll(this.itemFilter.filter(text, context));
        if (this.items.isEmpty()) {
            ((ObjectProperty)this.propValue()).set(this.modelState.defaultValue());
        } else if (!this.items.contains(((ObjectProperty)this.propValue()).get())) {
            ((ObjectProperty)this.propValue()).set(this.items.get(0));
        }

    }

    @NotNull
    FXFilteredItemChooser.LockTracker locks() {
        return this.locks;
    }

    @Override
    public void commit() {
        // While SELECTION is held, code that consults locks() during the hide and focus change can
        // tell the change came from commit; the asserts in LockTracker require that commit is not
        // re-entered while it is held.
        this.locks.addReason(LockReason.SELECTION);
        // When attached, this write fires valueListener, which runs syncValue and recomputes the
        // invalid flag.
        this.modelState.setCommittedValue(this.getValue());
        this.hidePopup();
        this.requestFocus();
        this.locks.removeReason(LockReason.SELECTION);
    }

    @Override
    public void cancel() {
        this.hidePopup();
        // Hides first, then puts the last committed value back as the displayed value.
        this.setValue(this.modelState.getCommittedValue());
    }

    /**
     * Returns whether ClearFilterAction should consume the event: false while the input field has
     * focus, so the event is left unconsumed.
     */
    private boolean clearFilter() {
        if (((FilteredItemChooserSkin)this.getSkin()).getDisplayNode().getInputField().isUIFocused().isTrue()) {
            return false;
        } else {
            // Sets the committed value to null, not to the model default.
            this.modelState.clearValue();
            this.hidePopup();
            return true;
        }
    }

    /**
     * Example: items [A, B, C] with C displayed (index 2) moves to B; at index 0 nothing changes.
     */
    private void selectPrevious() {
        int index = this.indexOfValue(this.getValue());
        if (index > 0) {
            int prevIndex = index - 1;
            this.setValue(this.itemAt(prevIndex));
        }

    }

    /**
     * Example: items [A, B, C] with A displayed moves to B; with C displayed 3 < 3 fails and the
     * value stays.
     */
    private void selectNext() {
        int index = this.indexOfValue(this.getValue());
        if (index + 1 < this.items.size()) {
            int nextIndex = index + 1;
            this.setValue(this.itemAt(nextIndex));
        }

    }

    private void syncValue() {
        T modelValue = (T) this.modelState.valueProperty().getValueAsObject();
        // The flag is recomputed before the displayed value changes, so both track the same
        // committed value.
        this.updateInvalid();
        this.setValue(modelValue);
    }

    private void updateInvalid() {
        // Example: with defaultAllowed false and the committed value equal to the default, invalid
        // becomes true; allowing defaults or committing another value clears it.
        this.invalid.set(!this.defaultAllowed.isTrue() && this.modelState.isDefaultValue());
    }

    @Override
    @NotNull
    protected FilteredItemChooserSkin<T> createSkin() {
        return new FilteredItemChooserSkin(this);
    }

    static class ChooserValueModel<T> {
        private final ItemChooserModel<T> model;
        /**
         * The committed value, initialised to the model default.
         */
        private final ObjectProperty<T> valueProperty;

        private ChooserValueModel(@NotNull ItemChooserModel<T> chooserModel) {
            this.model = chooserModel;
            this.valueProperty = new SimpleObjectProperty(chooserModel.getDefaultValue());
        }

        T getCommittedValue() {
            return (T) this.valueProperty.get();
        }

        void setCommittedValue(T value) {
            this.valueProperty.set(value);
        }

        private ObjectProperty<T> valueProperty() {
            return this.valueProperty;
        }

        UIName getCurrentName() {
            // Reads the name once through getValueAsObject, so the result does not follow later
            // changes.
            return (UIName)this.uiNameOf(this.getCommittedValue()).getValueAsObject();
        }

        ObservableNullable<UINode> graphicOf(T value) {
            return this.model.getGraphicAccess().getGraphic(value);
        }

        @NotNull
        ObservableNotNull<UIName> uiNameOf(T value) {
            return this.model.getUINameAccess().getUIName(value);
        }

        T defaultValue() {
            return this.model.getDefaultValue();
        }

        boolean isDefaultValue() {
            return Util.equals(this.valueProperty.get(), this.defaultValue());
        }

        private void clearValue() {
            this.valueProperty.set(null);
        }

        int itemCount() {
            return this.model.getItemList().size();
        }

        // Falls back to the default value for an index outside the item list.
        T itemAt(int index) {
            // Example: with three items, indexes 0 to 2 return items, while 3 or -1 return the
            // default.
            if (index >= 0 && this.itemCount() > index) {
                return (T) this.model.getItemList().get(index);
            } else {
                return this.defaultValue();
            }
        }
    }

    private class PreviousRowAction extends PopupChooserBase<T, ObjectProperty<T>>.ShowingDependentAction {
        private PreviousRowAction() {
            super(UIChooserBase.CHOOSER_PREVIOUS_ROW, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXFilteredItemChooser.this.selectPrevious();
        }
    }

    private class NextRowAction extends PopupChooserBase<T, ObjectProperty<T>>.ShowingDependentAction {
        private NextRowAction() {
            super(UIChooserBase.CHOOSER_NEXT_ROW, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXFilteredItemChooser.this.selectNext();
        }
    }

    private class CommitAction extends PopupChooserBase<T, ObjectProperty<T>>.ShowingDependentAction {
        private CommitAction() {
            super(UIChooserBase.CHOOSER_COMMIT, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXFilteredItemChooser.this.commit();
        }
    }

    private class CancelAction extends PopupChooserBase<T, ObjectProperty<T>>.ShowingDependentAction {
        private CancelAction() {
            super(UIChooserBase.CHOOSER_CANCEL, true);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXFilteredItemChooser.this.cancel();
            // Focus goes back to the chooser after cancel, as commit does inside its own method.
            FXFilteredItemChooser.this.requestFocus();
        }
    }

    private class ClearFilterAction extends AbstractAction {
        /**
         * Holds the result of the last doExecute so the consume check that follows can report it.
         */
        private boolean consumeAfterExecution;

        private ClearFilterAction() {
            super(UIChooserBase.CHOOSER_DELETE);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            this.consumeAfterExecution = FXFilteredItemChooser.this.clearFilter();
        }

        @Override
        protected boolean determineIfEventShouldBeConsumedAfterExecution() {
            return this.consumeAfterExecution;
        }
    }

    private class ShowAction extends PopupChooserBase<T, ObjectProperty<T>>.ShowingDependentAction {
        private ShowAction() {
            super(UIChooserBase.CHOOSER_SHOW, false);
        }

        @Override
        protected void doExecute(@NotNull ActionContext context) {
            FXFilteredItemChooser.this.show();
        }
    }

    // Moves focus to the input field and starts the filter text with the typed character.
    private final class FilterCharAction implements KeyCharAction {
        /**
         * Set by each handle call and read by consumeEvent for the same key event.
         */
        private boolean consumed;

        private FilterCharAction() {
        }

        @Override
        public void handle(char character) {
            FilteredItemChooserSkin<T> skin = (FilteredItemChooserSkin)FXFilteredItemChooser.this.getSkin();
            // Only an unfocused field is taken over; when the field already has focus the
            // character is left unconsumed.
            if (skin.getDisplayNode().getInputField().isUIFocused().isFalse()) {
                FXInputField<Text> field = skin.getDisplayNode().getInputField();
                field.requestFocus();
                // The text is replaced by the single typed character and the caret placed at 1,
                // after it, so later typing follows it.
                field.textProperty().set(Character.toString(character));
                field.positionCaret(1);
                this.consumed = true;
            } else {
                this.consumed = false;
            }

        }

        @Override
        public boolean consumeEvent() {
            return this.consumed;
        }
    }

    // Keeps the reasons for which the chooser is currently locked.
    static final class LockTracker {
        /**
         * A list, but addReason and removeReason assert that no reason is added twice or removed
         * when absent, so add and remove calls must pair.
         */
        private final List<FXFilteredItemChooser.LockReason> lockReasons = new ArrayList();

        LockTracker() {
        }

        boolean isLocked() {
            return !this.isFree();
        }

        boolean isFree() {
            return this.lockReasons.isEmpty();
        }

        // True when unlocked or locked only for the given reason.
        boolean allowsReason(FXFilteredItemChooser.LockReason reason) {
            // Example: with [SELECTION] held, SELECTION is allowed and HIDING is not; with
            // [SELECTION, HIDING] held, neither is allowed.
            return this.isFree() || this.lockReasons.size() == 1 && this.hasReason(reason);
        }

        boolean hasReason(FXFilteredItemChooser.LockReason reason) {
            return this.lockReasons.contains(reason);
        }

        void addReason(@NotNull FXFilteredItemChooser.LockReason reason) {
            // The assert runs only with assertions enabled; without it a second add stores a
            // duplicate, and one remove then takes off just one copy.
            assert !this.lockReasons.contains(reason) : reason + " is still a lock reason.";

            this.lockReasons.add(reason);
        }

        void removeReason(@NotNull FXFilteredItemChooser.LockReason reason) {
            assert this.lockReasons.contains(reason) : reason + " isn't a lock reason yet.";

            this.lockReasons.remove(reason);
        }
    }

    static enum LockReason {
        HIDING,
        SHOWING,
        VALUE_UPDATING,
        SELECTION,
        FILTER_UPDATING;
    }
}
