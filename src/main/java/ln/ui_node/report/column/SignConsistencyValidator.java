/*
 * When columns are stacked, checks that each series keeps a single sign across its values.
 * checkSignConsistency walks each series' records in category order. It stores the sign of the
 * series' first nonzero value in a shared list and reports later values of the other sign.
 * checkMissingValueSign then compares the default for missing records against every stored sign,
 * so the first pass must fill the list before the second reads it.
 */
package ln.ui_node.report.column;

import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.base_util.MathUtil;
import ln.base_util.Tuple;
import ln.ui_node.report.Category;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SignConsistencyValidator<T extends NumericData<T>> implements ModelValidator<OverTimeColumnChartModel<T>> {

    /**
     * Anything not above zero counts as NEGATIVE, including zero itself; both callers therefore
     * filter out zero with MathUtil.isZero first.
     */
    private static final Function<NumericData<?>, Sign> signFunction = (data -> data.doubleValue() > 0 ? Sign.POSITIVE : Sign.NEGATIVE);

    private enum Sign {
        POSITIVE, NEGATIVE
    }

    @Override
    public void validate(@NotNull final OverTimeColumnChartModel<T> model, @NotNull final List<UIText> consumer) {
        // Unstacked charts produce no messages from this validator.
        if (model.propStackedColumns().isTrue()) {
            // A series with no nonzero values never gets an entry, so the missing-value check
            // skips it.
            final List<Tuple<Series, Sign>> seriesSigns = new ArrayList<>();
            checkSignConsistency(model, consumer, seriesSigns);
            checkMissingValueSign(model, consumer, seriesSigns);
        }
    }

    private void checkSignConsistency(@NotNull final OverTimeColumnChartModel<T> model, @NotNull final List<UIText> consumer, @NotNull final List<Tuple<Series, Sign>> seriesSigns) {
        final W_ObservableList<Series> seriesList = model.propSeriesList();
        final W_ObservableList<Category> categories = model.propCategoryList();

        for (Series series : seriesList) {
            // getSeriesRecords runs once per series and scans the whole record set each time.
            for (Record<T> record : getSeriesRecords(model.propRecordSet(), series, categories)) {
                NumericData<T> data = record.getValue();
                // Zero values fit either sign, so they neither set nor break a series' sign; e.g.
                // 0, -3, 5 fixes NEGATIVE at -3 and then reports 5.
                if (!MathUtil.isZero(data.doubleValue())) {
                    Sign currentSign = findSeriesSign(seriesSigns, series);
                    if (currentSign != null) {
                        // Each mismatching value yields its own message naming the series, the
                        // category and the value.
                        if (currentSign != signFunction.apply(data)) {
                            consumer.add(UIText.textDE(
                                            "In der Datenreihe '%1' der Kategorie '%2' weicht das Vorzeichen des Werts '%3' vom Vorzeichen anderer Werte der Datenreihe ab und kann daher nicht dargestellt werden!")
                                    .param("%1", series.propTitle().get()).param("%2", record.getCategory().propTitle().get()).param("%3", data).build());
                        }
                    } else {
                        // the first "nonzero" series' entry marks the expected "sign" that all other entries of the series have to match
                        seriesSigns.add(new Tuple<>(series, signFunction.apply(data)));
                    }
                }
            }
        }
    }

    @NotNull
    private List<Record<T>> getSeriesRecords(@NotNull final W_ObservableSet<Record<T>> records, @NotNull final Series series, @NotNull final W_ObservableList<Category> categories) {
        final List<Record<T>> result = new ArrayList<>();
        for (Record<T> record : records) {
            if (EqualsAndHashCodeUtil.equals(record.getSeries(), series)) {
                result.add(record);
            }
        }
        // Sorting by position in the category list makes the earliest category's nonzero value
        // decide the expected sign.
        result.sort(Comparator.comparingInt(o -> categories.indexOf(o.getCategory())));
        return result;
    }

    @Nullable
    private Sign findSeriesSign(final List<Tuple<Series, Sign>> signs, final Series series) {
        for (Tuple<Series, Sign> signEntry : signs) {
            Series currentSeries = signEntry.getElement1();
            // Linear scan where the first match wins; each series has at most one entry, because
            // entries are added only when none is found.
            if (currentSeries.equals(series)) {
                return signEntry.getElement2();
            }
        }
        return null;
    }

    private void checkMissingValueSign(@NotNull final OverTimeColumnChartModel<T> model, @NotNull final List<UIText> consumer, @NotNull final List<Tuple<Series, Sign>> seriesSigns) {
        final NumericData<T> missingValue = model.propMissingRecordValue().get();
        // A NIL or zero default is skipped; e.g. a default of -1 against two POSITIVE series
        // yields two messages.
        if (!missingValue.isNIL() && !MathUtil.isZero(missingValue.doubleValue())) {
            Sign missingSign = signFunction.apply(missingValue);
            for (Tuple<Series, Sign> entry : seriesSigns) {
                Series series = entry.getElement1();
                Sign currentSign = entry.getElement2();
                if (currentSign != null && currentSign != missingSign) {
                    consumer.add(UIText.textDE(
                                    "Das Vorzeichen des Standardwerts '%1' für nicht vorhandene Werte entspricht nicht dem Vorzeichen der Werte aus Datenreihe '%2'!")
                            .param("%1", missingValue).param("%2", series.propTitle().get()).build());
                }
            }
        }
    }
}
