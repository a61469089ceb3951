package jvm.ui_node.fx.widgets.charting.xy;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.base.collection.map.WMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.num.FormattedFloat64;
import ln.base_data.num.NumericData;
import ln.base_data.text.Text;
import ln.base_util.Tuple;
import ln.ui_data.RoundingMethods;
import ln.ui_data.geom.Point;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.report.bar.BarChartType;
import ln.ui_node.report.column.ColumnChartModel;
import ln.ui_node.report.column.ColumnChartType;
import ln.ui_node.report.column.OverTimeColumnChartModel;

import org.jetbrains.annotations.NotNull;

public class ChartUtilities {

    private ChartUtilities() {
    }

    /**
     * Wenn es sich bei einem UIChart-Balken um einen Prozentbalken handelt, so
     * ist sein Histogramm-Label ein Prozentwert. In allen anderen Fällen wird
     * der double-Wert des Balkens dargestellt.
     *
     * @param units   Balkenhöhe in Einheiten, nicht in Prozent.
     * @param percent Flag, ob der Wert als Prozent dargestellt werden soll.
     * @return Darzustellendes Histogramm-Label.
     */
    @NotNull
    public static Data createValueLabel(double units, boolean percent) {
        if (percent) {
            double percentValue = 100.0 * units;
            return UIText.textGlobal("%1%").
                    param("%1", FormattedFloat64.valueOf(percentValue, 2, 4, true)).build();
        } else {
            return FormattedFloat64.valueOf(units, 2, 4, true);
        }
    }

    /**
     * Berechnet den Abstand zwischen zwei Graduierungen der Werteachse.
     *
     * @param potentialAxisTickCount Anzahl wahrscheinlich maximal darstellbarer
     *                               Werteachsen-Graduierungen.
     * @return Abstand zwischen zwei Graduierungen der Werteachse.
     */
    public static <T extends NumericData<T>> double calculateTickDistance(@NotNull XYChartModel<T> model, short potentialAxisTickCount) {
        final double maxDataPoint = findAbsoluteMaximum(model);
        return computeTickStep(maxDataPoint, potentialAxisTickCount);
    }

    private static double computeTickStep(double maxDataPoint, short potentialAxisTickCount) {
        if (maxDataPoint == 0) {
            return 0;
        }

        var pow = 0;
        while (maxDataPoint < 10) {
            maxDataPoint *= 10;
            pow++;
        }
        while (maxDataPoint >= 100) {
            maxDataPoint /= 10;
            pow--;
        }

        return ((int) Math.ceil(maxDataPoint / potentialAxisTickCount)) / Math.pow(10, pow);
    }

    public static <T extends NumericData<T>> Extrema findMinimumAndMaximumValue(@NotNull XYChartModel<T> model) {
        if (isStackedOvertimeChart(model)) {
            return computeStackedExtrema(model);
        } else if (model.getChartType() instanceof BarChartType) {
            return computeBarExtrema(model);
        } else {
            return computeSimpleExtrema(model);
        }
    }

    private static <T extends NumericData<T>> Extrema computeStackedExtrema(@NotNull XYChartModel<T> model) {
        double maximum = 0.0;
        double minimum = 0.0;
        final Map<Series, Double> positiveSums = new HashMap<>();
        final Map<Series, Double> negativeSums = new HashMap<>();
        for (final Record record : model.propRecordSet()) {
            if (model.willShow(record)) {
                final double value = record.getValue().doubleValue();
                if (value >= 0.0) {
                    Double sum = positiveSums.computeIfAbsent(record.getSeries(),
                            (final Series key) -> 0.0);
                    sum += value;
                    positiveSums.put(record.getSeries(), sum);
                } else {
                    Double sum = negativeSums.computeIfAbsent(record.getSeries(),
                            (final Series key) -> 0.0);
                    sum += value;
                    negativeSums.put(record.getSeries(), sum);
                }
            }
        }
        for (final Double totalSum : positiveSums.values()) {
            maximum = Math.max(maximum, totalSum);
        }
        for (final Double totalSum : negativeSums.values()) {
            minimum = Math.min(minimum, totalSum);
        }
        return new Extrema(minimum, maximum);
    }

    private static <T extends NumericData<T>> Extrema computeBarExtrema(XYChartModel<T> model) {
        BarChartModel bcm = (BarChartModel) model;
        return new Extrema(bcm.minValue(), bcm.maxValue());
    }

    private static <T extends NumericData<T>> Extrema computeSimpleExtrema(XYChartModel<T> model) {
        double maximum = 0.0;
        double minimum = 0.0;
        for (final Record record : model.propRecordSet()) {
            if (model.willShow(record)) {
                final double value = record.getValue().doubleValue();
                maximum = Math.max(maximum, value);
                minimum = Math.min(minimum, value);
            }
        }
        return new Extrema(minimum, maximum);
    }

    /**
     * Ermittelt den größten Betrag aus bevorzugtem Maximalwert, Maximum und
     * Minimum der dargestellten Datenwerte.
     *
     * @return Größter Betrag, der im Koordinatensystem sichtbar sein sollte.
     */
    static <T extends NumericData<T>> double findAbsoluteMaximum(@NotNull XYChartModel<T> model) {
        final double prefMaxValue = Math.abs(model.propPrefMaxValue().get().doubleValue());
        final Extrema extrema = findMinimumAndMaximumValue(model);
        return Math.max(Math.max(extrema.getMaximum(), Math.abs(prefMaxValue)), Math.abs(extrema.getMinimum()));
    }

    /**
     * Berechnet die Anzahl der darstellbaren Graduierungen der Wertachse.
     *
     * @return Anzahl der mögliche Graduierungen der Wertachse.
     */
    public static int calculateTicksOnTop(@NotNull Extrema extrema, double tickStep, short ticks) {
        var top = 0.0;
        var tickCountAboveAxis = 0;

        while (tickCountAboveAxis < ticks) {
            if (top >= extrema.getMaximum()) {
                break;
            }

            top += tickStep;
            tickCountAboveAxis++;
        }

        return tickCountAboveAxis;
    }

    /**
     * Berechnet die Anzahl der darstellbaren Graduierungen der Wertachse.
     *
     * @return Anzahl der mögliche Graduierungen der Wertachse.
     */
    public static int calculateTicksOnBottom(@NotNull Extrema extrema, double tickStep, short ticks) {
        var bottom = 0.0;
        var tickCountBelowAxis = 0;

        while (tickCountBelowAxis < ticks) {
            if (bottom <= extrema.getMinimum()) {
                break;
            }

            bottom -= tickStep;
            tickCountBelowAxis++;
        }

        return tickCountBelowAxis;
    }

    /**
     * Zählt die Nachkommastellen eines double-Wertes:
     *
     * @return Anzahl der Nachkommastellen eines double-Wertes.
     */
    public static int countDecimalPlaces(double decimal) {
        final String numericString = String.valueOf(decimal);
        if (numericString.contains("E-")) {
            return Integer.parseInt(numericString.substring(numericString.indexOf("E-") + 2, numericString.length()));
        } else if (numericString.contains("E") || !numericString.contains(".")) {
            return 0;
        } else {
            return numericString.substring(numericString.indexOf(".") + 1, numericString.length()).length();
        }
    }

    /**
     * Prüft, ob die angezeigten Datensätze negative und/oder positive Werte
     * enthalten.
     *
     * @return Vorkommende Wertebereiche.
     */
    @NotNull
    public static <T extends NumericData<T>> ValueRanges checkValueRanges(@NotNull XYChartModel<T> model) {
        boolean containsNegativeValues = false;
        boolean containsPositiveValues = false;
        for (final Record record : model.propRecordSet()) {
            if (model.willShow(record)) {
                if (record.getValue().doubleValue() > 0.0) {
                    containsPositiveValues = true;
                }
                if (record.getValue().doubleValue() < 0.0) {
                    containsNegativeValues = true;
                }
                if (containsNegativeValues && containsPositiveValues) {
                    break;
                }
            }

        }

        return new ValueRanges(containsNegativeValues, containsPositiveValues);
    }

    /**
     * Vertikaler Abstand zwischen der horizontalen Achse und dem Wert 0.0.
     *
     * @param model Datenmodell.
     * @return Abstand, um den die Mitte der Y-Achse in Richtung einer mittigen
     * Achsenpostion "verschoben" werden muss.
     */
    public static <T extends NumericData<T>> double computeVerticalAxisYAdaption(@NotNull XYChartModel<T> model, boolean enabled, double axisTop, double axisBottom) {
        if (!enabled) {
            return 0.0;
        }

        var yAxisAdaptionDistance = 0.0;

        final ValueRanges valueRanges = ChartUtilities.checkValueRanges(model);
        if (valueRanges.hasPositiveValues()) {
            yAxisAdaptionDistance = axisTop - axisBottom;
            if (valueRanges.hasNegativeValues()) {
                yAxisAdaptionDistance /= 2;
            }
        }

        return Math.ceil(yAxisAdaptionDistance);
    }

    /**
     * Prüft, ob es sich um ein Zeitverlauf-Säulendiagramm mit gestapelten
     * Säulen handelt.
     *
     * @return Diagramm mit gestapelter Version.
     */
    public static boolean isStackedOvertimeChart(@NotNull XYChartModel model) {
        return model.getChartType() == ColumnChartType.OVER_TIME
                && ((OverTimeColumnChartModel) model).propStackedColumns().isTrue();
    }

    /**
     * Ermittelt, welche Variante des UIChart-Diagramms vorliegt.
     *
     * @param model UIModel
     * @return True = Bei dem zu zeichnenden Diagramm werden Werte gezeichnet:
     * beim Abweichungsdiagramm immer, beim Zeitverlaufdiagramm je nach Einstellung.
     */
    public static boolean isShowValuesChart(@NotNull ColumnChartModel model) {
        return switch (model.getChartType()) {
            case DEVIATION -> true;
            case OVER_TIME -> ((OverTimeColumnChartModel) model).propShowValues().isTrue();
            default -> false;
        };
    }

    @Deprecated
    public static <M extends ColumnChartModel> boolean isShowTrendLine(@NotNull M model) {
        return model.isShowTrendLine();
    }

    /**
     * Berechnet die Eckpunkte der Trendlinie anhand der übergebenen Datenwerte.
     *
     * @return Eckpunkte der Trendlinie.
     */
    @NotNull
    public static <T extends NumericData<T>> Tuple<Point, Point> calculateTrendLine(@NotNull ColumnChartModel<T> model) {
        final List<Point> trendPoints = computeTrendPoints(model);
        final Tuple<Double, Double> ordinateAndAbscissa = fitLine(trendPoints);

        double x1, x2;
        x1 = 0.0;
        x2 = (model.propSeriesList().size() - 1);

        var trendLineStart = Point.valueOf(x1, ordinateAndAbscissa.getElement1() + ordinateAndAbscissa.getElement2() * x1);
        var trendLineEnd = Point.valueOf(x2, ordinateAndAbscissa.getElement1() + ordinateAndAbscissa.getElement2() * x2);

        return new Tuple<>(trendLineStart, trendLineEnd);
    }

    private static <T extends NumericData<T>> List<Point> computeTrendPoints(@NotNull ColumnChartModel<T> model) {
        if (model.propRecordSet().isEmpty()) {
            return Collections.emptyList();
        }

        final int potentialTrendLineValuesCount = model.propSeriesList().size();
        final int potentialDatarowValuesCount = model.propCategoryList().size();
        final double missingRecordValue = model.propMissingRecordValue().get().doubleValue();
        final WMap<Series, WList<Record<T>>> records = model.propRecordSet().groupBy(Record::getSeries, Function.identity());
        return IntStream.range(0, potentialTrendLineValuesCount)
                .mapToObj(index -> {
                    final IList<Record<T>> recordsInSeriesInCategories = IList.ofAll(records
                            .get(model.propSeriesList().get(index))
                            .filter(value -> model.propCategoryList().contains(value.getCategory())));
                    final double sum = recordsInSeriesInCategories
                            .map(Record::getValue)
                            .mapToDouble(NumericData::doubleValue)
                            .sum();

                    // Fehlende Datensätze einer Reihe zählen mit dem Ersatzwert
                    final int missingRecordsCount = potentialDatarowValuesCount - recordsInSeriesInCategories.size();
                    final double missingRecordsSum = missingRecordsCount * missingRecordValue;
                    return Point.valueOf(index, sum + missingRecordsSum);
                })
                .collect(Collectors.toCollection(ArrayList::new));
    }

    static Tuple<Double, Double> fitLine(List<Point> trendPoints) {
        final double avgX = trendPoints.stream().mapToInt(p -> p.x).average().orElse(0.0);
        final double avgY = trendPoints.stream().mapToInt(p -> p.y).average().orElse(0.0);

        double sumOfX = 0.0;
        double sumOfY = 0.0;
        for (Point p : trendPoints) {
            double dX = p.x - avgX;
            double dY = p.y - avgY;
            sumOfY += dX * dY;
            sumOfX += dX * dX;
        }

        final double abscissa = sumOfY / sumOfX;
        Double ordinate = avgY - abscissa * avgX;

        return new Tuple<>(ordinate, abscissa);
    }

    /**
     * Rechnet einen Punkt aus dem Quell- in das Zielkoordinatensystem um. Die
     * Y-Achse wird gespiegelt, da sie im Zielkoordinatensystem mit steigenden
     * Werten nach unten geht. X wird abgerundet, Y aufgerundet.
     *
     * @return Punkt im Zielkoordinatensystem.
     */
    @NotNull
    public static Point cartesianToGraphicCoordinates(@NotNull Point sourcePoint,
                                                      @NotNull Dimension sourceDimensions, @NotNull Dimension targetDimensions,
                                                      int positionX, int positionY) {
        if (sourceDimensions.hasZeroValue() || sourceDimensions.hasNegativeValue()) {
            throw new IllegalArgumentException(String.format("sourceDimensions: %s", sourceDimensions.toString()));
        }

        if (targetDimensions.hasNegativeValue()) {
            throw new IllegalArgumentException(String.format("targetDimensions: %s", targetDimensions.toString()));
        }

        final double xScale = 1.0 * targetDimensions.width / sourceDimensions.width;
        final double yScale = 1.0 * targetDimensions.height / sourceDimensions.height;

        int pointX = RoundingMethods.roundDown(sourcePoint.x * xScale);
        int pointY = RoundingMethods.roundUp(sourcePoint.y * yScale);

        return Point.valueOf(pointX + positionX, targetDimensions.height - pointY + positionY);
    }

    /**
     * @return Gibt die Pixel-Breite eines Label-Textes zurück;
     * HINWEIS: Abhängig von der Schrift.
     */
    public static double calculateLabelWidth(final AbstractChartControl control, final CharSequence labelText) {
        final FXLabel tempLabel = new FXLabel(null);
        tempLabel.propText().set(Text.valueOf(labelText));

        // Label kurz einhängen, um seine bevorzugte Breite zu messen
        control.getChildren().add(tempLabel);
        final double tickLabelWidth = tempLabel.prefWidth(-1);
        control.getChildren().remove(tempLabel);

        return tickLabelWidth;
    }

    public static final class ValueRanges {

        private final boolean negative;
        private final boolean positive;

        ValueRanges(boolean negative, boolean positive) {
            this.negative = negative;
            this.positive = positive;
        }

        /**
         * @return Mindestens ein negativer Wert wurde registriert: Er ist kleiner
         * als 0.0.
         */
        public boolean hasNegativeValues() {
            return negative;
        }

        /**
         * @return Mindestens ein positiver Wert wurde registriert: Er ist größer
         * als 0.0.
         */
        public boolean hasPositiveValues() {
            return positive;
        }

        /**
         * @return Es werden X-/Y-Daten im negativen und im positiven Bereich
         * dargestellt.
         */
        public boolean hasNegativeAndPositiveValues() {
            return negative && positive;
        }
    }

    public static final class Extrema {

        private final double minimum;
        private final double maximum;

        public Extrema(double minimum, double maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
        }

        public double getMinimum() {
            return minimum;
        }

        public double getMaximum() {
            return maximum;
        }
    }

    public static final class Dimension {

        final int width;

        final int height;

        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * @return Mindestens eine Dimension ist negativ.
         */
        public boolean hasNegativeValue() {
            return width < 0 || height < 0;
        }

        /**
         * @return Mindestens eine Dimension ist 0.
         */
        public boolean hasZeroValue() {
            return width == 0 || height == 0;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "Dimension[%d,%d]", width, height);
        }
    }
}
