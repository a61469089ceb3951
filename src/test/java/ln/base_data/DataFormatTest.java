package ln.base_data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ln.base_data.constraints.NumericDataConstraint;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Text;
import ln.base_data.time.period.Time;
import ln.base_data.time.point.Date;

import org.junit.jupiter.api.Test;

/** Parsing and formatting through a format context, and user-defined types accepting or rejecting typed text. */
class DataFormatTest {
    private static final DataFormatContext DE = DefaultDataFormatContext.DE;

    @Test
    void numbersUseTheGermanSeparators() throws InvalidDataException {
        assertEquals("1.234,5", Float64.valueOf(1234.5).format(DE).stringValue());
        assertEquals(Float64.valueOf(1234.5), Float64.TYPE.parse("1.234,5", DE));
        assertEquals(Int32.valueOf(-12345), Int32.TYPE.parse("-12.345", DE));
        assertEquals("Wert: 0,3", UIText.textDE("Wert: %1").param("%1", Float64.valueOf(0.1 + 0.2)).build().translate(DE).stringValue());
        // a dot is the grouping separator in German, so "1.5" is no number; a whole number has no decimals
        assertThrows(InvalidDataException.class, () -> Float64.TYPE.parse("1.5", DE));
        assertThrows(InvalidDataException.class, () -> Int32.TYPE.parse("1,5", DE));
    }

    @Test
    void datesAndTimesRoundTrip() throws InvalidDataException {
        Date christmas = Date.valueOf(2026, 12, 24);
        assertEquals("24.12.2026", christmas.format(DE).stringValue());
        assertEquals(christmas, christmas.getDataType().parse("24.12.2026", DE));
        assertThrows(InvalidDataException.class, () -> christmas.getDataType().parse("31.02.2026", DE));
        assertEquals("8:05:03", Time.valueOf(8, 5, 3).format(DE).stringValue());
        assertEquals(Time.valueOf(8, 5, 0), Time.TYPE.parse("8:05", DE));
        assertTrue(Time.TYPE.convert(Text.valueOf("25:61")).isNIL());
    }

    @Test
    void userDefinedTypeAcceptsOrRejectsTypedText() {
        UserDefinedDataType<Int32> hours = UserDefinedDataType.valueOf(Int32.TYPE,
                new NumericDataConstraint(Int32.ZERO, true, Int32.valueOf(24), false, false));
        assertEquals(Int32.valueOf(23), hours.accept(Text.valueOf("23")));
        assertFalse(hours.isAcceptGoingToChange(Int32.valueOf(23)));
        // out of range or no number: accepting gives NIL, so the value is invalid
        assertTrue(hours.accept(Text.valueOf("24")).isNIL());
        assertTrue(hours.isAcceptGoingToChange(Int32.valueOf(24)));
        assertTrue(hours.accept(Text.valueOf("abc")).isNIL());
        assertEquals(Text.valueOf("abc"), UserDefinedDataType.valueOf(Text.TYPE).accept(Text.valueOf("abc")));
    }
}
