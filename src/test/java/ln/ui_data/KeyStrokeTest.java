package ln.ui_data;

import java.util.HashMap;
import java.util.Map;

import ln.base_data.locale.DefaultDataFormatContext;
import ln.ui_data.keyboard.KeyCode;
import ln.ui_data.keyboard.KeyModifiers;
import ln.ui_data.keyboard.KeyStroke;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class KeyStrokeTest {

    @Test
    void aStrokeMatchesOnlyTheSameKeyWithTheSameModifiers() {
        Map<KeyStroke, String> shortCuts = new HashMap<>();
        shortCuts.put(KeyStroke.valueOf(KeyCode.Z, KeyModifiers.CONTROL), "undo");
        shortCuts.put(KeyStroke.valueOf(KeyCode.Z, KeyModifiers.SHIFT_CONTROL), "redo");

        assertEquals("undo", shortCuts.get(KeyStroke.valueOf(KeyCode.Z, KeyModifiers.valueOf(false, true, false, false))));
        assertEquals("redo", shortCuts.get(KeyStroke.valueOf(KeyCode.Z, KeyModifiers.valueOf(true, true, false, false))));
        assertNull(shortCuts.get(KeyStroke.valueOf(KeyCode.Z)));
        assertNull(shortCuts.get(KeyStroke.valueOf(KeyCode.Y, KeyModifiers.CONTROL)));
        assertEquals(KeyStroke.valueOf(KeyCode.TAB), KeyStroke.valueOf(KeyCode.TAB, KeyModifiers.NONE));
    }

    @Test
    void aStrokeShowsItsModifiersAndKeyAsText() {
        assertEquals("Ctrl+C", KeyStroke.valueOf(KeyCode.C, KeyModifiers.CONTROL).toString());
        assertEquals("Ctrl+Shift+Z", KeyStroke.valueOf(KeyCode.Z, KeyModifiers.SHIFT_CONTROL).toString());
        assertEquals("Shift+Enter", KeyStroke.valueOf(KeyCode.ENTER, KeyModifiers.SHIFT).toString());
        assertEquals("F2", KeyStroke.valueOf(KeyCode.F2).toString());
        assertEquals("Ctrl+S", KeyStroke.valueOf(KeyCode.S, KeyModifiers.CONTROL).format(DefaultDataFormatContext.DE).stringValue());
    }

    @Test
    void onlyCharacterKeysArePrintable() {
        assertTrue(KeyCode.A.isPrintable());
        assertTrue(KeyCode.SPACE.isPrintable());
        assertFalse(KeyCode.F2.isPrintable());
        assertFalse(KeyCode.ENTER.isPrintable());
        assertEquals(KeyCode.PAGE_DOWN, KeyCode.valueOf(javafx.scene.input.KeyCode.PAGE_DOWN.name()));
    }
}
