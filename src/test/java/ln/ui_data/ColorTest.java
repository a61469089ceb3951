package ln.ui_data;

import com.lucanet.base.collection.list.IList;

import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Colours and gradients as the FX code ({@link FXTransformFacade}) turns them into JavaFX paints, and back as the
 * colour chooser does.
 */
class ColorTest {

    @Test
    void coloursConvertToAndFromTheFXColour() {
        assertEquals(javafx.scene.paint.Color.rgb(0, 105, 180), FXTransformFacade.toFXColor(ColorStore.BLUE));
        assertEquals(javafx.scene.paint.Color.rgb(80, 80, 80, 150 / 255d), FXTransformFacade.toFXColor(ColorStore.DARK_GREY.withAlpha(150)));
        assertEquals(javafx.scene.paint.Color.TRANSPARENT, FXTransformFacade.toFXColor(ColorStore.TRANSPARENT));
        assertNull(FXTransformFacade.toFXColor(Color.NIL));

        javafx.scene.paint.Color fx = FXTransformFacade.toFXColor(ColorStore.LIGHT_BLUE_50);
        assertEquals(ColorStore.LIGHT_BLUE_50, Color.valueOf((int) Math.round(fx.getRed() * 255), (int) Math.round(fx.getGreen() * 255),
                (int) Math.round(fx.getBlue() * 255), (int) Math.round(fx.getOpacity() * 255)));
        assertThrows(IllegalArgumentException.class, () -> Color.valueOf(256, 0, 0, 255));
    }

    @Test
    void coloursCompareByValueAndNILOnlyEqualsItself() {
        assertEquals(Color.valueOf(0, 105, 180, 255), ColorStore.BLUE);
        assertEquals(ColorStore.BLUE.hashCode(), Color.valueOf(0, 105, 180, 255).hashCode());
        assertNotEquals(Color.NIL, ColorStore.TRANSPARENT);
        assertTrue(Color.NIL.isNIL());
        assertFalse(ColorStore.TRANSPARENT.isNIL());
    }

    @Test
    void interpolationMixesComponentByComponent() {
        Color start = Color.valueOf(0, 100, 200, 255);
        Color end = Color.valueOf(100, 200, 0, 55);
        assertEquals(start, start.interpolate(0, end));
        assertEquals(end, start.interpolate(1, end));
        assertEquals(Color.valueOf(50, 150, 100, 155), start.interpolate(0.5, end));
    }

    @Test
    void gradientsConvertToFXLinearGradients() {
        ColorGradient horizontal = ColorGradient.valueOf(IList.of(ColorStore.TRANSPARENT, ColorStore.GREY, ColorStore.GREY, ColorStore.TRANSPARENT),
                IList.of(0f, 0.1f, 0.9f, 1f), Paint.Direction.LEFT_TO_RIGHT);
        LinearGradient fx = (LinearGradient) FXTransformFacade.toFXPaint(horizontal);
        assertTrue(fx.isProportional());
        assertEquals(1, fx.getEndX());
        assertEquals(0, fx.getEndY());
        assertEquals(4, fx.getStops().size());
        assertEquals(new Stop(0.1f, javafx.scene.paint.Color.rgb(128, 128, 128)), fx.getStops().get(1));

        LinearGradient vertical = (LinearGradient) FXTransformFacade.toFXPaint(
                ColorGradient.valueOf(ColorStore.WHITE, ColorStore.BLACK, Paint.Direction.TOP_TO_DOWN));
        assertEquals(0, vertical.getEndX());
        assertEquals(1, vertical.getEndY());
        assertEquals(javafx.scene.paint.Color.BLACK, vertical.getStops().get(1).getColor());

        assertEquals(javafx.scene.paint.Color.BLACK, FXTransformFacade.toFXPaint(ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN)));
        assertEquals(ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN), ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        assertThrows(IllegalArgumentException.class, () -> ColorGradient.valueOf(IList.of(ColorStore.RED), IList.of(0f, 1f), Paint.Direction.TOP_TO_DOWN));
    }
}
