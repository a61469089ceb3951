/*
 * Shows a FrozenInsets value as four numeric text fields in a horizontal row, in clockwise order
 * top, right, bottom and left, each after its label, and keeps the fields and the value property
 * in step both ways. An edit to any field reparses all four fields and stores a new FrozenInsets
 * in the property. A new property value is written back as decimal text into the four fields.
 * Callers read and set the value through propValue and place the row via getHBox.
 */
package jvm.ui_node.uinode.fx.control.grid.sample;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.text.Text;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.pane.UIHorizontalPane;

@Deprecated
public class FrozenInsetsField {

    private final UIHorizontalPane horizontalPane = UIHorizontalPane.createInner();

    private final UIInputField<Text> topField = UIInputField.create(Text.valueOf("TOP"));
    private final UIInputField<Text> rightField = UIInputField.create(Text.valueOf("RIGHT"));
    private final UIInputField<Text> bottomField = UIInputField.create(Text.valueOf("BOTTOM"));
    private final UIInputField<Text> leftField = UIInputField.create(Text.valueOf("LEFT"));
    /**
     * A single listener is shared by all four fields, so any field edit rebuilds the insets from
     * every field, not just the changed one.
     */
    private final ValueChangeListener<Text> textChangeListener = (observable, oldValue, newValue) -> updateInsets();
    /**
     * Starts at FrozenInsets.NONE and never holds null, so showInsets can read its sides without a
     * null check.
     */
    private final NotNullProperty<FrozenInsets> value = new SimpleNotNullProperty<>(FrozenInsets.NONE);
    private final ValueChangeListener<FrozenInsets> insetsChangeListener = (observable, oldValue, newValue) -> showInsets(newValue);

    /**
     * In terms of CSS the order of the values must be clockwise (starting at top), e.g. top, right, bottom, left
     */
    public FrozenInsetsField() {
        horizontalPane.propAlign().set(LayoutAlignment.BASELINE_LEFT);
        // Listeners are attached before the showInsets call at the end of the constructor, so that
        // first display already passes through the text listener.
        addListeners();
        setPrefWidths();

        final UILabel topLabel = UILabel.create(Text.valueOf("Oben:"));
        final UILabel rightLabel = UILabel.create(Text.valueOf("Rechts:"));
        final UILabel bottomLabel = UILabel.create(Text.valueOf("Unten:"));
        final UILabel leftLabel = UILabel.create(Text.valueOf("Links:"));

        // Labels and fields alternate so each field sits right after its label, in the same
        // clockwise order as the insets.
        horizontalPane.addAll(topLabel, topField, rightLabel, rightField, bottomLabel, bottomField, leftLabel, leftField);
        showInsets(value.get());
    }

    /* Öffentliche Methoden */

    /**
     * @return der Wert
     */
    public NotNullProperty<FrozenInsets> propValue() {
        return value;
    }

    public UIHorizontalPane getHBox() {
        return horizontalPane;
    }

    /* Interne Methoden */

    private void addListeners() {
        value.addChangeListener(insetsChangeListener);
        topField.propValue().addChangeListener(textChangeListener);
        rightField.propValue().addChangeListener(textChangeListener);
        bottomField.propValue().addChangeListener(textChangeListener);
        leftField.propValue().addChangeListener(textChangeListener);
    }

    private void setPrefWidths() {
        topField.propPrefWidth().set(50);
        rightField.propPrefWidth().set(50);
        bottomField.propPrefWidth().set(50);
        leftField.propPrefWidth().set(50);
    }

    private void updateInsets() {
        final int top = parseOrZero((topField.propValue().get()).stringValue());
        final int right = parseOrZero((rightField.propValue().get()).stringValue());
        final int bottom = parseOrZero((bottomField.propValue().get()).stringValue());
        final int left = parseOrZero((leftField.propValue().get()).stringValue());
        // Sides are passed in the clockwise order top, right, bottom, left, matching the field
        // order in the row.
        value.set(FrozenInsets.valueOf(top, right, bottom, left));
    }

    /**
     * Input that Integer.parseInt rejects becomes 0, e.g. "12" gives 12 and "-3" gives -3, but
     * "abc", "", " 5" with a space, or "3000000000" beyond the int range all give 0.
     */
    private int parseOrZero(final String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return value;
    }

    /**
     * Each side is written as its decimal string, e.g. top 4 becomes the text "4"; each set also
     * fires the text listener.
     */
    private void showInsets(final FrozenInsets newInsets) {
        topField.propValue().set(Text.valueOf(String.valueOf(newInsets.getTop())));
        rightField.propValue().set(Text.valueOf(String.valueOf(newInsets.getRight())));
        bottomField.propValue().set(Text.valueOf(String.valueOf(newInsets.getBottom())));
        leftField.propValue().set(Text.valueOf(String.valueOf(newInsets.getLeft())));
    }
}
