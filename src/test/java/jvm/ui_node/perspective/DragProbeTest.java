package jvm.ui_node.perspective;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;

import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXPerspectiveTabPane;

import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;

import org.junit.jupiter.api.Test;

import testsupport.FX;

class DragProbeTest {
    @Test
    void probe() throws Exception {
        UIPerspectivePane[] p = new UIPerspectivePane[1];
        FX.run(() -> {
            PerspectivePaneTest.Context context = new PerspectivePaneTest.Context("a", "b", "c");
            p[0] = PerspectivePaneTest.open(context, PerspectivePaneTest.twoPanes(context));
        });
        Point2D[] pts = FX.call(() -> {
            SplitPaneNodeHandler root = p[0].propRoot().get();
            FXPerspectiveTabPane left = (FXPerspectiveTabPane) root.getChildren().get(0).getUI();
            FXPerspectiveTabPane right = (FXPerspectiveTabPane) root.getChildren().get(1).getUI();
            Node header = (Node) left.getHeaderArea().getTabArea().getChildrenUnmodifiable().get(0);
            Node rightArea = right.getHeaderArea();
            System.out.println("header " + header + " " + header.getLayoutBounds());
            Point2D from = header.localToScreen(10, 8);
            Point2D to = rightArea.localToScreen(rightArea.getLayoutBounds().getWidth() / 2, 8);
            return new Point2D[]{from, to};
        });
        System.out.println("from " + pts[0] + " to " + pts[1]);
        Robot[] robot = new Robot[1];
        FX.run(() -> robot[0] = new Robot());
        Platform.runLater(() -> { robot[0].mouseMove(pts[0]); robot[0].mousePress(MouseButton.PRIMARY); });
        for (int i = 1; i <= 10; i++) {
            double t = i / 10.0;
            Point2D q = pts[0].add(pts[1].subtract(pts[0]).multiply(t));
            Platform.runLater(() -> { System.out.println("move " + q); robot[0].mouseMove(q); });
        }
        Platform.runLater(() -> { System.out.println("release"); robot[0].mouseRelease(MouseButton.PRIMARY); });
        Thread.sleep(3000);
        FX.run(() -> {
            SplitPaneNodeHandler root = p[0].propRoot().get();
            System.out.println("XML " + PerspectivePaneTest.xml(p[0]));
        });
    }
}
