/*
 * Wraps a JavaFX Label as a UILabel node. Text and graphic properties are handed to a
 * LabelPropertyChangeHandler, styling goes to an FXStyleOrganizer, and a toolbox is created only
 * when first asked for. Surface attach pairs install with toolbox installation, detach undoes
 * both, and UI context changes are forwarded to the handler. Width and height are measured by
 * laying out a throwaway Text node in the label's current font.
 */
package jvm.ui_node.uinode.fx.control;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.skin.LabelSkin;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXLabel extends Label implements FXLabeled, UILabel {

  private final LabelPropertyChangeHandler labelHandler;
  private final StyleOrganizer<FXLabel> styleOrganizer;

  private FXToolbox toolbox;

  public FXLabel(@Nullable UINodeOwner owner) {
    this(owner, StyleIdentifiers.ELEMENT_TYPE_LABEL);
  }

  public FXLabel(@Nullable UINodeOwner owner, @NotNull Identifier styleIdentifier) {
    // Shared control defaults for the owner are applied before the style organizer and property
    // handler are attached to this label.
    FXControl.installDefaults(this, owner);

    styleOrganizer = new FXStyleOrganizer<>(this, styleIdentifier);

    this.labelHandler = new LabelPropertyChangeHandler(this);

    // Setting the skin here means it exists from construction instead of waiting for lazy
    // creation. Wrapping is on, so long text breaks over several lines within the label's width.
    setSkin(new LabelSkin(this));
    setWrapText(true);
  }

  /**
   * Builds a label with the default label style identifier, then sets its text through propText
   * rather than the raw FX text.
   */
  public static @NotNull FXLabel create(@Nullable UINodeOwner owner, @NotNull Data text) {
    final FXLabel label = new FXLabel(owner);
    label.propText().set(text);
    return label;
  }

  @Override
  public @NotNull Symbol getSymbol() {
    return Symbol.LABEL_16;
  }

  @Override
  public String toString() {
    // Shows the styling setup and the current FX text in quotes, for example FXLabel followed by
    // the setup and 'Name'.
    return "FXLabel" + StyleableUINode.getStylingSetup(this) + " '" + getText() + "'";
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @NotNull NotNullProperty<Data> propText() {
    return labelHandler.propText();
  }

  @Override
  public @NotNull ObjectProperty<UINode> propGraphic() {
    return labelHandler.propGraphic();
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public void onAttachToSurface() {
    // Install runs before the toolbox is added, and detach below calls uninstall before removing
    // the toolbox.
    install();
    installToolbox();
  }

  @Override
  public void onDetachFromSurface() {
    uninstall();
    uninstallToolbox();
  }

  @Override
  public void onUIContextChanged() {
    labelHandler.onUIContextChanged();
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @Nullable UIToolbox getToolbox() {
    return toolbox;
  }

  @Override
  public @NotNull UIToolbox createToolbox() {
    // Only the first call builds a toolbox. Later calls return that same instance, and getToolbox
    // returns null until this has run once.
    if (toolbox == null) {
      toolbox = new FXToolbox(this);
    }
    return toolbox;
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public @NotNull StyleOrganizer<FXLabel> getStyleOrganizer() {
    return styleOrganizer;
  }

  @Override
  public @NotNull List<UINode.ValueRow> getSpecificValuesForInspection() {
    List<UINode.ValueRow> specificValues = new ArrayList<>();
    specificValues.add(new UINode.ValueRow("propText", propText()));
    // Measured again on each inspection and stored as a string, not a live value.
    specificValues.add(new UINode.ValueRow("calculatedLabelWidth", String.valueOf(getCalculatedLabelWidth())));
    return specificValues;
  }

  // -----------------------------------------------------------------------------------------------------------------

  @Override
  public double getCalculatedLabelWidth() {
    // Measures the text as laid out by a fresh Text node in the current font. Padding, the graphic
    // and the wrapping set in the constructor are not counted, so long text reports its full
    // unwrapped width.
    Font font = getFont();
    Text text = new Text(getText());
    text.setFont(font);

    return text.getLayoutBounds().getWidth();
  }

  @Override
  public double getCalculatedLabelHeight() {
    // Uses the same measurement as the width but takes the layout height, so text with explicit
    // line breaks reports the height of all its lines.
    Font font = getFont();
    Text text = new Text(getText());
    text.setFont(font);

    return text.getLayoutBounds().getHeight();
  }

  @Override
  public boolean tryRequestFocus() {
    return false; // FXLabel never requests focus
  }
}
