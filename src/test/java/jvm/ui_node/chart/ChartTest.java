/*
 * Checks the column, bar and line charts made by the node factory by walking their visible JavaFX
 * shapes. Each test fills a chart model through fill, shows the chart in the shared frame through
 * show, and reads the drawn Rectangles, Lines or message TextAreas with find. A change to a model
 * or a chart is made in one FX.run and checked in the next, after layout has applied styles and
 * layout again, and close hides the frame after every test.
 */
package jvm.ui_node.chart;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TextArea;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.shape.FXLine;
import javafx.stage.Stage;

import ln.base_data.i18n.UIText;
import ln.base_data.num.Int32;
import ln.base_data.text.IdentifierPath;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.charting.UIBarChart;
import ln.ui_node.charting.UIColumnChart;
import ln.ui_node.charting.UILineChart;
import ln.ui_node.report.AbstractXYChartModel;
import ln.ui_node.report.Category;
import ln.ui_node.report.DefaultCategory;
import ln.ui_node.report.DefaultRecord;
import ln.ui_node.report.DefaultSeries;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.bar.RankingBarChartModel;
import ln.ui_node.report.bar.SortOrder;
import ln.ui_node.report.column.OverTimeColumnChartModel;
import ln.ui_node.report.line.OverTimeLineChartModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.styling.UINodeStyleSheetManager;
import ln.ui_style.styleworld.StyleWorld;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.*;

class ChartTest {

    /**
     * Set by show; stays null when a test fails before showing its chart.
     */
    private UIFrame frame;

    @AfterEach
    void close() throws Exception {
        if (frame != null) {
            FX.run(frame::hide);
        }
    }

    /**
     * Lays the frame out right after showing it, so that checks made in the same FX call already
     * see sizes and positions.
     */
    private void show(UINode node) {
        frame = Frames.frame(node);
        frame.show(IdentifierPath.valueOf("chart"));
        layout();
    }

    /** Styles and lays the frame out as the next pulse does, so that no check depends on a pulse having run. */
    private void layout() {
        Parent root = ((Stage) frame).getScene().getRoot();
        root.applyCss();
        root.layout();
    }

    /**
     * Collects the visible nodes of the type depth-first, a node before its children; an invisible
     * node is skipped together with its whole subtree, so hidden parts of a chart add nothing.
     */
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

    /** Fills the model with the series and categories; the values run through the series, then the categories. */
    private static <M extends AbstractXYChartModel<Int32>> M fill(M model, int seriesCount, int... values) {
        // Integer division: two series and six values give three categories, so the values should
        // number a multiple of seriesCount.
        int categoryCount = values.length / seriesCount;
        List<Series> series = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        for (int s = 0; s < seriesCount; s++) {
            series.add(new DefaultSeries(UIText.DE("S" + s)));
        }
        for (int c = 0; c < categoryCount; c++) {
            categories.add(new DefaultCategory(UIText.DE("C" + c)));
        }
        // Series and categories are added before the records that refer to them.
        model.propSeriesList().injectAll(series);
        model.propCategoryList().injectAll(categories);
        for (int i = 0; i < values.length; i++) {
            // Index i picks series i / categoryCount and category i % categoryCount; with two
            // series and three categories, i = 4 (value 50) goes to S1 and C1.
            model.propRecordSet().inject(new DefaultRecord<>(series.get(i / categoryCount), categories.get(i % categoryCount), Int32.valueOf(values[i])));
        }
        return model;
    }

    private static List<Rectangle> shapes(Object chart, Comparator<Rectangle> order) {
        List<Rectangle> found = find((Node) chart, Rectangle.class);
        found.sort(order);
        return found;
    }

    @Test
    void aColumnChartOfTwoSeriesAndThreeCategoriesDrawsSixColumnsInProportionAndRedraws() throws Exception {
        OverTimeColumnChartModel<Int32> model = fill(new OverTimeColumnChartModel<>(Int32.ZERO), 2, 10, 20, 30, 40, 50, 60);
        UIColumnChart<Int32> chart = FX.call(() -> {
            UIColumnChart<Int32> c = UINodeService.get().getNodeFactory().newColumnChart(null);
            c.propModel().set(model);
            show(c);
            return c;
        });
        FX.run(() -> {
            assertColumns(chart, 10, 20, 30, 40, 50, 60);
            // Keeps the last record whose value is 60; the values are unique, so it is the one of
            // S1 and C2.
            Record<Int32> last = null;
            for (Record<Int32> r : model.propRecordSet()) {
                last = r.getValue().intValue() == 60 ? r : last;
            }
            // Replacing a record means extracting it and injecting a new one with the same series
            // and category, here with 45.
            model.propRecordSet().extract(last);
            model.propRecordSet().inject(new DefaultRecord<>(last.getSeries(), last.getCategory(), Int32.valueOf(45)));
        });
        FX.run(() -> {
            layout();
            assertColumns(chart, 10, 20, 30, 40, 50, 45);
        });
    }

    private static void assertColumns(Object chart, int... values) {
        // Left to right, the columns are expected in the order fill put the values in.
        List<Rectangle> columns = shapes(chart, Comparator.comparingDouble(Rectangle::getX));
        assertEquals(values.length, columns.size(), columns.toString());
        // The scale comes from the first column: if a value of 10 is drawn 30 high, the unit is 3
        // and a value of 45 must be 135 high, within 1.5.
        double unit = columns.get(0).getHeight() / values[0];
        // A first column of zero height would give a unit of zero and let every other check pass.
        assertTrue(unit > 0);
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i] * unit, columns.get(i).getHeight(), 1.5, "column " + i);
        }
    }

    @Test
    void anEmptyModelShowsTheValidatorsMessageUntilItIsFilled() throws Exception {
        OverTimeColumnChartModel<Int32> model = new OverTimeColumnChartModel<>(Int32.ZERO);
        UIColumnChart<Int32> chart = FX.call(() -> {
            UIColumnChart<Int32> c = UINodeService.get().getNodeFactory().newColumnChart(null);
            c.propModel().set(model);
            show(c);
            return c;
        });
        FX.run(() -> {
            List<TextArea> messages = find((Node) chart, TextArea.class);
            assertEquals(1, messages.size());
            assertTrue(messages.get(0).getText().contains("Es sind keine Kategorien definiert!"), messages.get(0).getText());
            assertEquals(List.of(), find((Node) chart, Rectangle.class));

            // One series with two values: two categories, so two columns.
            fill(model, 1, 5, 15);
        });
        FX.run(() -> {
            layout();
            assertEquals(List.of(), find((Node) chart, TextArea.class), "the message goes once the model is valid");
            assertColumns(chart, 5, 15);
        });
    }

    @Test
    void aColumnChartDrawsTheColumnsOfAFilledModelSetAfterAnEmptyOne() throws Exception {
        UIColumnChart<Int32> chart = FX.call(() -> {
            UIColumnChart<Int32> c = UINodeService.get().getNodeFactory().newColumnChart(null);
            c.propModel().set(fill(new OverTimeColumnChartModel<>(Int32.ZERO), 2, 10, 20, 30, 40, 50, 60));
            show(c);
            return c;
        });
        FX.run(() -> {
            // Replacing a filled model by an empty one must bring back the message.
            chart.propModel().set(new OverTimeColumnChartModel<>(Int32.ZERO));
            layout();
        });
        FX.run(() -> {
            layout(); // the first pass moves the hidden graph area, which lays the diagram out once more
            assertEquals(1, find((Node) chart, TextArea.class).size());
            // A third model with the values reversed checks that the columns are drawn again after
            // the empty one.
            chart.propModel().set(fill(new OverTimeColumnChartModel<>(Int32.ZERO), 2, 60, 50, 40, 30, 20, 10));
        });
        FX.run(() -> {
            layout();
            assertEquals(List.of(), find((Node) chart, TextArea.class));
            assertColumns(chart, 60, 50, 40, 30, 20, 10);
        });
    }

    @Test
    void aRankingBarChartSortsItsBarsAndResortsWhenTheOrderChanges() throws Exception {
        // One series and three categories with the values 10, 30 and 20, in a model that ranks
        // them.
        RankingBarChartModel<Int32> model = fill(new RankingBarChartModel<>(Int32.ZERO), 1, 10, 30, 20);
        UIBarChart<Int32> chart = FX.call(() -> {
            UIBarChart<Int32> c = UINodeService.get().getNodeFactory().newBarChart(null);
            c.propModel().set(model);
            show(c);
            return c;
        });
        FX.run(() -> {
            List<Rectangle> bars = shapes(chart, Comparator.comparingDouble(Rectangle::getY));
            assertEquals(3, bars.size());
            // Bars are sorted top to bottom, so with the default order the bottom bar is the
            // smallest, 10, and gives the unit; the rounded widths must then read 30, 20, 10.
            double unit = bars.get(2).getWidth() / 10;
            assertEquals(List.of(30.0, 20.0, 10.0), bars.stream().map(b -> (double) Math.round(b.getWidth() / unit)).toList(), "largest first");
            // Switching to ascending order must resort the bars, checked after the next layout.
            model.propSortOrder().set(SortOrder.ASCENDING);
        });
        FX.run(() -> {
            layout();
            List<Rectangle> bars = shapes(chart, Comparator.comparingDouble(Rectangle::getY));
            assertTrue(bars.get(0).getWidth() < bars.get(1).getWidth() && bars.get(1).getWidth() < bars.get(2).getWidth(), "smallest first");
        });
    }

    @Test
    void aLineChartTakesTheColourOfEachCategoryFromTheStyleSheets() throws Exception {
        UINodeStyleSheetManager manager = StyleService.get().getUINodeStyleSheetManager();
        StyleWorld world = manager.getStyleWorld();
        DefaultStyleSheet sheet = new DefaultStyleSheet(world);
        // A rule for chart lines that carry the category 2 tag, assigning a red gradient to their
        // stroke fill.
        Rule lines = new Rule(world.getElementType(StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_LINE), Set.of(world.getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_2)), Set.of());
        lines.addRuleStatement(PropertyAssign.forConstants(world.getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL), ColorStore.RED.toColorGradient(Paint.Direction.TOP_TO_DOWN)));
        sheet.addStatement(lines);
        UILineChart<Int32> chart = FX.call(() -> {
            // The sheet is added before the chart is made, so the chart's lines are styled by it
            // from the start.
            manager.addDefaultStyleSheet(sheet);
            UILineChart<Int32> c = UINodeService.get().getNodeFactory().newLineChart(null);
            c.propModel().set(fill(new OverTimeLineChartModel<>(Int32.ZERO), 3, 10, 20, 30, 40, 50, 60));
            show(c);
            return c;
        });
        try {
            FX.run(() -> {
                // Only the FXLines styled as chart lines count, which leaves out any other Line
                // under the chart.
                List<Line> drawn = find((Node) chart, Line.class).stream().filter(l -> l instanceof FXLine f && f.getStyleOrganizer().getElementType().getIdentifier().equals(StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_LINE)).toList();
                // Each category joins its three series points with two segments, and two
                // categories give four.
                assertEquals(4, drawn.size(), "a line from series to series for each of the two categories");
                // Sorting by text makes the check independent of drawing order; the lines of one
                // category stay black and the two of the tagged category take the rule's red.
                assertEquals(List.of(Color.BLACK, Color.BLACK, Color.rgb(0xe6, 0, 0), Color.rgb(0xe6, 0, 0)), drawn.stream().map(Line::getStroke).sorted(Comparator.comparing(Object::toString)).toList());
            });
        } finally {
            // Removes the sheet added above, the last default one, even when an assertion fails,
            // so it does not style the charts of later tests.
            FX.run(manager::removeLastDefaultStyleSheet);
        }
    }
}
