/*
 * Presents a JavaFX toggle button as one choice for a shared object property: while attached, the
 * button is selected when the property holds this button's own value. Selecting the button writes
 * that value into the property, and deselecting it writes the undefined value. A change to the
 * property from elsewhere selects or clears the button. Both listeners are wired only between
 * onAttachToSurface and onDetachFromSurface, and uiActive mirrors the selection for observers.
 */
package jvm.ui_node.uinode.fx.control;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ToggleButton;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.keyboard.KeyCode;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIToggleButton;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXToggleButton<T> extends ToggleButton
                                     implements FXLabeled,
                                                UIToggleButton {

    static {
        UINodeService.get()
                        .getActionManager()
                        .registerShortCut(TOGGLE_BUTTON_ACTION.getIdentifier(),
                                           KeyStroke.valueOf(KeyCode.SPACE));
    }

    private final W_ObservableBoolean uiActive;

    /**
     * True while valueListener pushes a property change into the selection. This lets
     * selectedListener tell that a deselect came from the property, so it does not write the
     * undefined value back.
     */
    private boolean updatingSelection;

    /**
     * Stays null until createToolbox builds it.
     */
    private FXToolbox toolbox = null;

    /**
     * The value this button stands for, compared with the property's value to decide whether the
     * button is selected.
     */
    private final T value;
    private final ObjectProperty<T> data;
    private final StyleOrganizer styleOrganizer;
    private final ChangeListener<Boolean> selectedListener;
    private final ValueChangeListener<T> valueListener;
    private final LabelPropertyChangeHandler labelHandler;

    public FXToggleButton(@Nullable UINodeOwner owner,
                     T value, T undefinedDef) {
        FXControl.installDefaults(this, owner);
        data = new SimpleObjectProperty<>(undefinedDef);

        this.value = value;
        styleOrganizer = new FXStyleOrganizer<>(
                                this,
                                StyleIdentifiers.ELEMENT_TYPE_TOGGLE_BUTTON
                                              );

        // Starts true only if the initial undefined value already equals this button's value.
        uiActive = W_ObservableBoolean.of(
                EqualsAndHashCodeUtil.equals(data.getValueAsObject(),
                                              value)
                                         );
        setMnemonicParsing(false);
        // Example: a click that selects sets data to value, and valueListener then re-selects,
        // which is no change. A click that deselects sets data to undefinedDef. If data changes
        // elsewhere to another value, setSelected(false) runs with updatingSelection set, so both
        // write branches are skipped and the new value is kept.
        selectedListener = (observable, oldSelected, newSelected) -> {
            if (newSelected) {
                data.set(this.value);
            } else if (!updatingSelection) {
                setSelected(newSelected);
            }

            // deselecting stores the undefined value
            if (oldSelected && !newSelected && !updatingSelection) {
                data.set(undefinedDef);
            } else if (!updatingSelection) {
                setSelected(newSelected);
            }
        };
        valueListener = (observable, oldValue, newValue) -> {
            // The finally clears the flag even if a downstream listener throws; otherwise later
            // user deselects would never store the undefined value.
            updatingSelection = true;
            try {
                boolean equals = EqualsAndHashCodeUtil.equals(newValue,
                                                               this.value);
                uiActive.set(equals);
                setSelected(equals);
            } finally {
                updatingSelection = false;
            }
        };
        setFocusTraversable(true);
        labelHandler = new LabelPropertyChangeHandler(this);
    }

    @Override
    public R_ObservableBoolean isUIActive() {
        return uiActive;
    }

    @Override
    public @NotNull NotNullProperty<Data> propText() {
        return labelHandler.propText();
    }

    @Override
    public @NotNull ObjectProperty<UINode> propGraphic() {
        return labelHandler.propGraphic();
    }

    @Override
    public ObjectProperty propData() {
        return data;
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        // Repeated calls return the same instance.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public @NotNull StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.BUTTON;
    }

    @Override
    public void onAttachToSurface() {
        // Syncs the selection and uiActive before the listeners are added, so this setSelected
        // cannot feed back into data and overwrite it with the undefined value.
        final boolean equals = EqualsAndHashCodeUtil.equals(
                data.getValueAsObject(),
                value);
        uiActive.set(equals);
        setSelected(equals);

        this.selectedProperty().addListener(selectedListener);
        data.addChangeListener(valueListener);

        install();
        installToolbox();
    }

    @Override
    public void onDetachFromSurface() {
        // Once both listeners are removed, changes made while detached are not mirrored. The next
        // onAttachToSurface resyncs the button from data.
        this.selectedProperty().removeListener(selectedListener);
        data.removeChangeListener(valueListener);

        uninstall();
        uninstallToolbox();
    }

    @Override
    public void fire() {
        super.fire();
        uiActive.set(isSelected()); // follows the selection (flipping it undid the value listener's update)
    }
    
}
