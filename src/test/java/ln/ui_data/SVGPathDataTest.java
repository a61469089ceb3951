package ln.ui_data;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.shape.SVGPath;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.ui_data.svg.Arc;
import ln.ui_data.svg.ClosePath;
import ln.ui_data.svg.HorizontalLineTo;
import ln.ui_data.svg.MoveTo;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.SVGShapes;
import ln.ui_data.svg.VerticalLineTo;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SVGPathDataTest {

    private static final SVGPathData SQUARE = SVGPathData.valueOf(new MoveTo(0, 0, false), new HorizontalLineTo(8, true),
            new VerticalLineTo(8, true), new HorizontalLineTo(-8, true), new ClosePath());

    @Test
    void elementsJoinToThePathString() {
        assertEquals("M 0 0 h 8 v 8 h -8 Z", SQUARE.getPathData());
        assertEquals("a 2 2 1 0 1 5 0", SVGPathData.valueOf(new Arc(2, 2, 1, false, true, 5, 0, true)).getPathData());
        assertEquals("L 1.5 2", SVGPathData.valueOf(new ln.ui_data.svg.LineTo(1.5, 2, false)).getPathData());
        assertEquals(SQUARE, SVGPathData.valueOf(new MoveTo(0, 0, false), new HorizontalLineTo(8, true),
                new VerticalLineTo(8, true), new HorizontalLineTo(-8, true), new ClosePath()));
        assertTrue(SVGPathData.NIL.isNIL());
        assertNull(FXTransformFacade.toFXShape(SVGPathData.NIL));
    }

    @Test
    void aJavaFXSVGPathDrawsThePath() throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // started by another test
        }
        CompletableFuture<Bounds[]> bounds = new CompletableFuture<>();
        Platform.runLater(() -> {
            SVGPath square = (SVGPath) FXTransformFacade.toFXShape(SQUARE);
            SVGPath triangle = new SVGPath();
            triangle.setContent(SVGShapes.SMALL_TRIANGLE.getPathData());
            bounds.complete(new Bounds[]{square.getLayoutBounds(), triangle.getLayoutBounds()});
        });
        Bounds[] b = bounds.get(10, TimeUnit.SECONDS);
        assertEquals(8, b[0].getWidth(), 1e-9);
        assertEquals(8, b[0].getHeight(), 1e-9);
        assertEquals(8, b[1].getWidth(), 1e-9);
        assertEquals(4, b[1].getHeight(), 1e-9);
    }
}
