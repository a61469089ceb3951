package jvm.ui_node.chart;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.num.Int32;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.charting.UIColumnChart;
import ln.ui_node.report.Category;
import ln.ui_node.report.DefaultCategory;
import ln.ui_node.report.DefaultRecord;
import ln.ui_node.report.DefaultSeries;
import ln.ui_node.report.Series;
import ln.ui_node.report.column.OverTimeColumnChartModel;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.*;

class ChartTest {

    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        if (frame != null) {
            FX.run(frame::hide);
        }
    }

    private void show(UINode node) {
        UINodeFactory factory = UINodeService.get().getNodeFactory();
        frame = factory.newFrame(new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE)),
                MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(node);
        frame.show(IdentifierPath.valueOf("chart"));
        ((Stage) frame).getScene().getRoot().layout();
    }

    private static <N extends Node> List<N> find(Node root, Class<N> type) {
        List<N> found = new ArrayList<>();
        if (type.isInstance(root) && root.isVisible()) {
            found.add(type.cast(root));
        }
        if (root instanceof Parent parent && root.isVisible()) {
            parent.getChildrenUnmodifiable().forEach(child -> found.addAll(find(child, type)));
        }
        return found;
    }

    @Test
    void aColumnChartOfTwoSeriesAndThreeCategoriesDrawsSixColumnsInProportion() throws Exception {
        UIColumnChart<Int32> chart = FX.call(() -> {
            UIColumnChart<Int32> c = UINodeService.get().getNodeFactory().newColumnChart(null);
            OverTimeColumnChartModel<Int32> model = new OverTimeColumnChartModel<>(Int32.ZERO);
            List<Series> series = List.of(new DefaultSeries(UIText.DE("A")), new DefaultSeries(UIText.DE("B")));
            List<Category> categories = List.of(new DefaultCategory(UIText.DE("x")), new DefaultCategory(UIText.DE("y")), new DefaultCategory(UIText.DE("z")));
            model.propSeriesList().injectAll(series);
            model.propCategoryList().injectAll(categories);
            int value = 10;
            for (Series s : series) {
                for (Category cat : categories) {
                    model.propRecordSet().inject(new DefaultRecord<>(s, cat, Int32.valueOf(value)));
                    value += 10;
                }
            }
            c.propModel().set(model);
            show(c);
            return c;
        });
        FX.run(() -> {
            List<Rectangle> columns = find((Node) chart, Rectangle.class);
            columns.sort(Comparator.comparingDouble(Rectangle::getX));
            assertEquals(6, columns.size(), columns.toString());
            double unit = columns.get(0).getHeight() / 10;
            assertTrue(unit > 0);
            for (int i = 0; i < 6; i++) {
                assertEquals((i + 1) * 10 * unit, columns.get(i).getHeight(), 1.5, "column " + i);
            }
        });
    }
}
