/*
 * Binds a JavaFX RadioButton to one option value of a nullable data property, so the button counts
 * as selected exactly when the data equals that option. Two listeners carry changes each way, and
 * both are active only between surface attach and detach. Selecting the button writes the option
 * into the data, and a data change recomputes both the exposed selected flag and the FX selected
 * state. A syncing flag marks updates that come from the data, so the deselect guard does not
 * fight them. Label text and graphic go through a LabelPropertyChangeHandler, and the toolbox is
 * made only on demand.
 */
package jvm.ui_node.uinode.fx.control;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.RadioButton;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.nullable.NullableProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.radiobutton.UIRadioButton;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXRadioButton<T> extends RadioButton implements FXLabeled, UIRadioButton<T> {

  private final LabelPropertyChangeHandler labelHandler;
  /**
   * Starts out holding optionValue itself, so the selected flag computed below begins true.
   */
  private final NullableProperty<T> data;
  /**
   * Mirrors the FX selected state but is exposed read-only through isUISelected.
   */
  private final W_ObservableBoolean selected;
  private final ChangeListener<Boolean> selectionListener;
  @SuppressWarnings("deprecation")
  private final ValueChangeListener<T> valueListener;
  private final StyleOrganizer styleOrganizer;

  private FXToolbox toolbox = null;

  private final T optionValue;
  /**
   * True only while valueListener is running.
   */
  private boolean syncing;

  public FXRadioButton(@Nullable UINodeOwner owner, T optionValue) {
    FXControl.installDefaults(this, owner);

    this.optionValue = optionValue;

    this.data = new SimpleObjectProperty<>(optionValue);
    this.selected = W_ObservableBoolean.of(EqualsAndHashCodeUtil.equals(data.getValueAsObject(), optionValue));

    styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON);

    // With mnemonic parsing off, an underscore in the text is shown as-is rather than marking a
    // keyboard mnemonic.
    setMnemonicParsing(false);

    selectionListener = (observable, oldValue, newValue) -> {
      // Selecting the button writes optionValue into the data, which is how a click reaches the
      // shared value.
      if (newValue) {
        data.set(optionValue);
      }
      else if (!syncing) {
        selectedProperty().set(true);
      }
    };

    valueListener = (value, oldValue, newValue) -> {
      // The flag is raised before the FX state changes, because setting selectedProperty to false
      // fires selectionListener, which would otherwise switch it straight back on. For example,
      // with option B and the data changing from B to A, shouldBeSelected is false, both states
      // drop, and the guard is skipped. The finally block lowers the flag even if a listener
      // throws.
      syncing = true;
      try {
        boolean shouldBeSelected = EqualsAndHashCodeUtil.equals(newValue, optionValue);
        selected.set(shouldBeSelected);
        selectedProperty().set(shouldBeSelected);
      }
      finally {
        syncing = false;
      }
    };

    this.labelHandler = new LabelPropertyChangeHandler(this);

    setFocusTraversable(true);
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public NullableProperty<T> propData() {
    return data;
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @NotNull Symbol getSymbol() {
    return Symbol.BULLET_GREY_16;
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
  public R_ObservableBoolean isUISelected() {
    return selected;
  }

  @Override
  public @Nullable UIToolbox getToolbox() {
    return toolbox;
  }

  @Override
  public @NotNull UIToolbox createToolbox() {
    if (toolbox == null) {
      toolbox = new FXToolbox(this);
    }
    return toolbox;
  }

  // -----------------------------------------------------------------------------------------------------------------

  @SuppressWarnings("deprecation")
  @Override
  public void onAttachToSurface() {
    // No listener runs while the button is detached, so the data may have changed in that time and
    // both states are recomputed first.
    final boolean shouldBeSelected = EqualsAndHashCodeUtil.equals(data.getValueAsObject(), optionValue);

    selected.set(shouldBeSelected);
    // The FX state is set before selectionListener is added. If it were set after, a false value
    // with syncing off would be forced back to true.
    setSelected(shouldBeSelected);

    selectedProperty().addListener(selectionListener);
    data.addChangeListener(valueListener);

    install();
    installToolbox();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onDetachFromSurface() {
    // Removing both listeners means a detached button neither writes to nor follows the data.
    // onAttachToSurface resyncs it on the next attach.
    selectedProperty().removeListener(selectionListener);
    data.removeChangeListener(valueListener);

    uninstall();
    uninstallToolbox();
  }

  @Override
  public void onUIContextChanged() {
    // Instead of delegating to the handler, the current text value is formatted again for the new
    // context and written straight into the FX text.
    setText(format(labelHandler.propText().get()).stringValue());
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @NotNull StyleOrganizer getStyleOrganizer() {
    return styleOrganizer;
  }

  @Override
  public @NotNull List<UINode.ValueRow> getSpecificValuesForInspection() {
    List<UINode.ValueRow> specificValues = new ArrayList<>();
    // propText is given as its string form here, while isUISelected is passed as the observable
    // itself.
    specificValues.add(new UINode.ValueRow("propText", propText().toString()));
    specificValues.add(new UINode.ValueRow("isUISelected", isUISelected()));
    return specificValues;
  }
}
