/*
 * Shows a time of day as three bounded integer fields for hours, minutes and seconds, each flanked
 * by up and down buttons in a grid. Two listeners keep the Time property and the fields in step:
 * editing a field rebuilds the Time from all three fields, and setting the Time writes its parts
 * back into the fields. These listeners are registered only while the chooser is attached to a
 * surface, so while detached the fields and the property change independently. Construction starts
 * from the current UTC time of day.
 */
package jvm.ui_node.uinode.fx.control;

import javafx.geometry.Pos;

import jvm.ui_node.uinode.fx.control.input.FXInputField;
import jvm.ui_node.uinode.fx.pane.FXGridPane;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.constraints.NumericDataConstraint;
import ln.base_data.num.Int32;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Identifier;
import ln.base_data.time.period.Time;
import ln.base_data.time.point.UTC;
import ln.ui_node.UIImageView;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UITimeChooser;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTimeChooser extends FXGridPane
                           implements FXControl, UITimeChooser {

    private static final int HOURS_PER_DAY = 24;
    private static final int MINUTES_PER_HOUR = 60;

    /**
     * Hours are bounded by 24 and minutes by 60; seconds reuse the minute type because they share
     * the same 60-value range.
     */
    private static final UserDefinedDataType<Int32> HOUR_RANGE_TYPE = createRangeType(HOURS_PER_DAY);
    private static final UserDefinedDataType<Int32> MINUTE_RANGE_TYPE = createRangeType(MINUTES_PER_HOUR);

    private final NotNullProperty<Time> timeProperty = new SimpleNotNullProperty<>(Time.ZERO);
    private final TimeField hourField = new TimeField("hour_input", HOUR_RANGE_TYPE);
    private final TimeField minuteField = new TimeField("minute_input", MINUTE_RANGE_TYPE);
    private final TimeField secondField = new TimeField("second_input", MINUTE_RANGE_TYPE);

    /**
     * Both listeners are held in fields so the same instances can be removed in
     * onDetachFromSurface.
     */
    private final ValueChangeListener<Int32> fieldListener = (observable, oldValue, newValue) -> writeFieldsToTime();
    private final ValueChangeListener<Time> timeListener = (observable, oldTime, newTime) -> readTimeToFields();

    public FXTimeChooser(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_TIME_CHOOSER);
        // The fields are filled directly here because the listeners are not registered yet;
        // without readTimeToFields they would not reflect the starting time.
        timeProperty.set(Time.TYPE.convert(UTC.now().getTimeOfDay()));
        readTimeToFields();
        setFocusTraversable(true);
        layoutFields();
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.DATE_AND_TIME_16;
    }

    @Override
    public @NotNull NotNullProperty<Time> propTime() {
        return timeProperty;
    }

    @Override
    public double getDefaultMaxWidth() {
        return Integer.MIN_VALUE;
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        hourField.propValue().addChangeListener(fieldListener);
        minuteField.propValue().addChangeListener(fieldListener);
        secondField.propValue().addChangeListener(fieldListener);
        timeProperty.addChangeListener(timeListener);
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        hourField.propValue().removeChangeListener(fieldListener);
        minuteField.propValue().removeChangeListener(fieldListener);
        secondField.propValue().removeChangeListener(fieldListener);
        timeProperty.removeChangeListener(timeListener);
    }

    /**
     * Builds an Int32 type whose numeric constraint runs from 0 to max, the same bounds that
     * adjustField wraps within.
     */
    private static UserDefinedDataType<Int32> createRangeType(int max) {
        return UserDefinedDataType.valueOf(Int32.TYPE,
                                           new NumericDataConstraint(Int32.valueOf(0), true,
                                                                     Int32.valueOf(max), false,
                                                                     false));
    }

    /**
     * The first grid index places up buttons at 0, fields at 1 and down buttons at 2. The second
     * index orders hour, minute and second as 0, 1 and 2.
     */
    private void layoutFields() {
        NavButton hourUp = new NavButton("hour_up", Symbol.NAVIGATE_UP, event -> adjustField(hourField, 1, HOURS_PER_DAY));
        NavButton hourDown = new NavButton("hour_down", Symbol.NAVIGATE_DOWN, event -> adjustField(hourField, -1, HOURS_PER_DAY));
        NavButton minuteUp = new NavButton("minute_up", Symbol.NAVIGATE_UP, event -> adjustField(minuteField, 1, MINUTES_PER_HOUR));
        NavButton minuteDown = new NavButton("minute_down", Symbol.NAVIGATE_DOWN, event -> adjustField(minuteField, -1, MINUTES_PER_HOUR));
        NavButton secondUp = new NavButton("second_up", Symbol.NAVIGATE_UP, event -> adjustField(secondField, 1, MINUTES_PER_HOUR));
        NavButton secondDown = new NavButton("second_down", Symbol.NAVIGATE_DOWN, event -> adjustField(secondField, -1, MINUTES_PER_HOUR));

        add(0, 0, hourUp);
        add(0, 1, minuteUp);
        add(0, 2, secondUp);
        add(1, 0, hourField);
        add(1, 1, minuteField);
        add(1, 2, secondField);
        add(2, 0, hourDown);
        add(2, 1, minuteDown);
        add(2, 2, secondDown);

    }

    // wraps around within [0, max)
    private void adjustField(TimeField field, int delta, int max) {
        // Adding max before the modulo keeps the dividend non-negative for a value already in [0,
        // max), since Java's % keeps the dividend's sign. Hour 23 up gives (23 + 1 + 24) % 24 = 0,
        // and hour 0 down gives (0 - 1 + 24) % 24 = 23.
        int next = (field.propValue().get().intValue() + delta + max) % max;
        field.propValue().set(Int32.valueOf(next));
    }

    /**
     * Reads all three fields, so a change to one field produces a Time combining it with the
     * current values of the other two.
     */
    private void writeFieldsToTime() {
        timeProperty.set(Time.valueOf(hourField.propValue().get().intValue(),
                                      minuteField.propValue().get().intValue(),
                                      secondField.propValue().get().intValue()));
    }

    private void readTimeToFields() {
        Time time = timeProperty.get();
        hourField.propValue().set(Int32.valueOf(time.getHours()));
        minuteField.propValue().set(Int32.valueOf(time.getMinutes()));
        secondField.propValue().set(Int32.valueOf(time.getSeconds()));
    }

    private static final class NavButton extends FXButton {

        /**
         * The identifier string from layoutFields distinguishes each button. The handler is stored
         * in the action property, so every activation calls adjustField with that button's field
         * and delta.
         */
        private NavButton(@NotNull String ln_identifier, @NotNull Symbol symbol, @NotNull UIEventHandler<ActionUIEvent> handler) {
            super(null);
            this.setIdentifier(Identifier.valueOf(ln_identifier));
            this.propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
            this.propOnAction().set(handler);
        }

        @Override
        public double getDefaultMinHeight() {
            return Integer.MIN_VALUE;
        }
    }

    private static final class TimeField extends FXInputField<Int32> {

        private TimeField(@NotNull String ln_identifier, @NotNull UserDefinedDataType<Int32> dataType) {
            super(null, dataType);
            this.setIdentifier(Identifier.valueOf(ln_identifier));
            this.setAlignment(Pos.CENTER);
        }
    }
}
