package jvm.ui_node.pane;

import java.util.Arrays;

import javafx.scene.Node;

import ln.base_data.i18n.UIText;
import ln.ui_data.Orientation;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UIScrollPane;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.pane.*;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static jvm.ui_node.pane.Frames.*;

class PaneProbeTest {

    interface Build { UINode build(UINode[] k) throws Exception; }
    interface Check { void check(UINode root, UINode[] k) throws Exception; }

    void probe(String name, Build build, Check check) {
        UINode[] k = new UINode[6];
        try {
            UINode root = FX.call(() -> build.build(k));
            UIFrame f = FX.call(() -> show(root));
            FX.run(() -> { layout(f); print(name, k); check.check(root, k); layout(f); print(name + "'", k); f.hide(); });
        } catch (Throwable t) {
            System.out.println("PROBE " + name + " FAILED: " + t);
            t.printStackTrace(System.out);
        }
    }

    static void print(String name, UINode... nodes) {
        StringBuilder sb = new StringBuilder("PROBE " + name + ":");
        for (UINode n : nodes) if (n != null) sb.append(' ').append(Arrays.toString(bounds(n)));
        System.out.println(sb);
    }

    @Test
    void probeAll() {
        probe("stack", k -> { UIStackPane p = factory().newStackPane(null); p.setPrefWidth(100); p.setPrefHeight(100);
                k[0] = box(40, 20); k[0].propMaxWidth().set(40); k[0].propMaxHeight().set(20); p.add(k[0]); return p; },
            (r, k) -> ((UIStackPane) r).propAlignment().set(LayoutAlignment.BOTTOM_RIGHT));
        probe("tile", k -> { UITilePane p = factory().newTilePane(null); p.propContainerChildren().inject(k[0] = box(40, 20), k[1] = box(30, 25), k[2] = box(20, 20)); return p; },
            (r, k) -> { ((UITilePane) r).propHGap().set(5); ((UITilePane) r).propPrefColumns().set(2); ((UIPane) r).setPrefWidth(90); });
        probe("anchor", k -> { UIAnchorPane p = factory().newAnchorPane(null); p.setPrefWidth(100); p.setPrefHeight(100); p.propContainerChildren().inject(k[0] = box(40, 20));
                p.setRightAnchor(k[0], 10.0); p.setBottomAnchor(k[0], 5.0); return p; },
            (r, k) -> { ((UIAnchorPane) r).setLeftAnchor(k[0], 10.0); ((javafx.scene.Parent) r).requestLayout(); });
        probe("flow", k -> { UIFlowPane p = factory().newFlowPane(null); p.propContainerChildren().inject(k[0] = box(40, 20), k[1] = box(30, 25), k[2] = box(20, 20)); return p; },
            (r, k) -> { ((UIFlowPane) r).propPrefWrapLength().set(80); ((UIFlowPane) r).propHGap().set(5); });
        probe("scroll", k -> { UIScrollPane p = factory().newScrollPane(null); p.propPrefWidth().set(100); p.propPrefHeight().set(100); p.propContent().set(k[0] = box(400, 300)); return p; },
            (r, k) -> { javafx.scene.control.ScrollPane sp = (javafx.scene.control.ScrollPane) r; sp.setVvalue(1); System.out.println("PROBE scroll vp " + sp.getViewportBounds() + " content " + ((Node) k[0]).getBoundsInParent() + " scene " + ((Node) k[0]).localToScene(0, 0)); });
        probe("split", k -> { UISplitPane p = factory().newSplitPane(null); p.setPrefWidth(200); p.propItemList().inject(k[0] = box(40, 20), k[1] = box(30, 25)); return p; },
            (r, k) -> { ((UISplitPane) r).setDividerPosition(0, 0.25); System.out.println("PROBE split divs " + ((UISplitPane) r).propDividerPositions()); });
        probe("titled", k -> { UITitledPane p = factory().newTitledPane(null); p.propText().set(UIText.DE("T")); p.propContent().set(k[0] = box(40, 20)); return p; },
            (r, k) -> { System.out.println("PROBE titled h " + ((javafx.scene.layout.Region) r).getHeight() + " vis " + ((Node) k[0]).isVisible()); ((UITitledPane) r).propExpanded().set(false); ((javafx.scene.control.TitledPane) r).setAnimated(false); });
        probe("labelAndNode", k -> { UILabel l = factory().newLabel(null); l.propText().set(UIText.DE("Name")); k[0] = l; k[1] = box(40, 20); return factory().newLabelAndUINode(null, l, k[1]); },
            (r, k) -> ((LabelAndUINode) r).propSpacing().set(Spacing.valueOf(8)));
        probe("switch0", k -> factory().newSwitchPane(null, java.util.List.of(k[0] = box(40, 20), k[1] = box(30, 25)), 0), (r, k) -> { });
    }
}
