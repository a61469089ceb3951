/*
 * Models a ranking bar chart whose categories are ordered by the sum of their records' values.
 * Results are computed lazily. Listeners on the inputs clear a flag, and the next read through
 * recordsByCategory, sortedCategories or maxValue rebuilds everything via recompute. A rebuild
 * groups records per category with one record per series, sorts the categories by their sums, and
 * then takes the larger of the top sum and the preferred maximum.
 */
package ln.ui_node.report.bar;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.IListBuilder;
import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.base.collection.map.RMap;
import com.lucanet.base.collection.map.WMap;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.ui_node.report.Category;
import ln.ui_node.report.DefaultRecord;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

/**
 * Ranking bar chart model.
 */
public final class RankingBarChartModel<T extends NumericData<T>> extends AbstractBarChartModel<T> {

    /**
     * Display toggles only; none of them feeds the cached data, so their changes are just
     * forwarded to reset listeners.
     */
    private final W_ObservableBoolean showValues, showValueFlag, percentageValues;
    private final NotNullProperty<SortOrder> sortOrder;
    /**
     * Reads the cached value sums, so it gives meaningful results only after categoryEntries has
     * been built for the current data.
     */
    private final Comparator<Category> categoryComparator;

    /**
     * True while the cached fields below match the current model state; markStale clears it and
     * recompute sets it again.
     */
    private boolean stale;
    private Map<Category, CategoryMapEntry<T>> categoryEntries;
    private WList<Category> sortedCategoryList = WList.of();
    private double cachedMaxValue;

    public RankingBarChartModel(@NotNull T prefMaxValue) {
        // Registers checks for zero categories or series, duplicates, negative values and too many
        // categories.
        super(prefMaxValue,
                new ZeroCategoriesOrSeriesModelValidator<>(),
                new DuplicatedSeriesAndCategoryModelValidator<>(),
                new NegativeValuesValidator<>(),
                new MaximumCategoryCountValidator<>());

        this.showValues = W_ObservableBoolean.of(false);
        this.showValueFlag = W_ObservableBoolean.of(false);
        this.percentageValues = W_ObservableBoolean.of(false);
        this.sortOrder = new SimpleNotNullProperty<>(SortOrder.DESCENDING);
        this.categoryComparator = Comparator.comparingDouble(this::valueSumOf);
        this.stale = false;
        // Everything recompute reads, including the comparator and sort order, must be assigned
        // before this call; the first build runs before any listener is attached.
        recompute();
        addInvalidationListeners();
    }

    private void addInvalidationListeners() {
        // Only inputs of the computed data clear the flag; the display toggles are left out
        // because they change neither grouping, order nor maximum.
        propRecordSet().addChangeListener((rSet, c, oldV, newV) -> markStale());
        propCategoryList().addChangeListener((rList, c, from, to, oldV, newV) -> markStale());
        propSeriesList().addChangeListener((rList, c, from, to, oldV, newV) -> markStale());
        propSortOrder().addInvalidationListener(v -> markStale());
        propPrefMaxValue().addInvalidationListener(v -> markStale());
        propMissingRecordValue().addInvalidationListener(v -> markStale());
    }

    @Override
    public @NotNull BarChartType getChartType() {
        return BarChartType.RANKING;
    }

    @Override
    public @NotNull NotNullProperty<SortOrder> propSortOrder() {
        return sortOrder;
    }

    @Override
    public @NotNull W_ObservableBoolean propShowValues() {
        return showValues;
    }

    @Override
    public @NotNull W_ObservableBoolean propPercentageValues() {
        return percentageValues;
    }

    @Override
    public @NotNull Map<Category, CategoryMapEntry<T>> recordsByCategory() {
        // Each reader rebuilds first if an input changed since the last computation, so callers
        // see data matching the current lists.
        return this.refreshIfStale().categoryEntries;
    }

    @Override
    public @NotNull RList<Category> sortedCategories() {
        return this.refreshIfStale().sortedCategoryList;
    }

    @Override
    public double minValue() {
        // Bars always start at zero; negative values are reported by NegativeValuesValidator
        // rather than widening the axis.
        return 0.0;
    }

    @Override
    public double maxValue() {
        return this.refreshIfStale().cachedMaxValue;
    }

    @Override
    public void registerResetListener(ValueChangeListener<Bool> listener) {
        // Besides the inherited sources, the three display toggles also notify the listener;
        // unregisterResetListener must remove it from the same set.
        super.registerResetListener(listener);
        showValues.addChangeListener(listener);
        showValueFlag.addChangeListener(listener);
        percentageValues.addChangeListener(listener);
    }

    @Override
    public void unregisterResetListener(ValueChangeListener<Bool> listener) {
        super.unregisterResetListener(listener);
        showValues.removeChangeListener(listener);
        showValueFlag.removeChangeListener(listener);
        percentageValues.removeChangeListener(listener);
    }

    /* RANKING BAR CHART INTERNALS */

    private void markStale() {
        // Only clears the flag; the rebuild waits until a reader needs the data, so a burst of
        // list changes costs a single recompute.
        stale = false;
    }

    private RankingBarChartModel<T> refreshIfStale() {
        if (!stale)
            this.recompute();
        return this;
    }

    private void recompute() {
        // The flag is set first because sorting and the top-category lookup call back into
        // recordsByCategory and sortedCategories, which with a cleared flag would start recompute
        // again without end. The steps depend on each other: sorting reads the sums from
        // groupRecords, and the maximum reads the sorted list.
        this.stale = true;
        groupRecords();
        sortCategories();
        computeMaxValue();
    }

    private void groupRecords() {
        // Records whose category is not in the category list are grouped but never looked up, so
        // they drop out; every listed category gets an entry even with no records.
        final WMap<Category, WList<Record<T>>> recordsByCategory = propRecordSet()
                .groupBy(Record::getCategory, Function.identity());
        final WMap<Category, CategoryMapEntry<T>> categoryDataMap = WMap.of();
        final Function<Category, CategoryMapEntry<T>> func = createEntryFunction(recordsByCategory);
        for (Category category : this.propCategoryList()) {
            categoryDataMap.force(category, func.apply(category));
        }
        this.categoryEntries = JdkCollectionBridge.asJdkMap(categoryDataMap);
    }

    private Function<Category, CategoryMapEntry<T>> createEntryFunction(RMap<Category, WList<Record<T>>> recordsByCategory) {
        return c -> {
            IList<Record<T>> orderedRecords = createRecordsFunction(recordsByCategory).apply(c);
            // Example: records of 4 and 6 plus one missing series filled with a missing value of 0
            // give a sum of 10.
            double valueSum = orderedRecords.map(Record::getValue).mapToDouble(NumericData::doubleValue).sum();
            return new CategoryMapEntry<>(orderedRecords, valueSum);
        };
    }

    /**
     * Returns a {@link Function} mapping a category to all of its data entries. The passed {@link RMap} should contain
     * all records already grouped by their category.
     *
     * <p>As the resulting list will iterate over the series of the chart, it additionally ensures that each series is
     * represented by exactly one record. Absent records are added as default records.</p>
     */
    private Function<Category, IList<Record<T>>> createRecordsFunction(RMap<Category, WList<Record<T>>> recordsByCategory) {
        // Read each time the function is created, which happens once per category during grouping.
        T missingValue = propMissingRecordValue().get();
        return c -> {
            WMap<Series, Record<T>> presentMap = WMap.of();
            for (Record<T> record : recordsByCategory.getOrDefault(c, WList.of())) {
                presentMap.present(record.getSeries(), () -> record);
            }
            // Entries follow the series list order, one per series: series S1, S2, S3 with records
            // only for S1 and S3 yield S1's record, a DefaultRecord for S2 carrying the missing
            // value, then S3's record; records for series outside the list are dropped.
            IListBuilder<Record<T>> builder = IListBuilder.ofInitialCapacity(propSeriesList().size());
            for (Series series : propSeriesList()) {
                builder.inject(presentMap.getOrDefault(series, new DefaultRecord<>(series, c, missingValue)));
            }
            return builder.build();
        };
    }

    private void sortCategories() {
        sortedCategoryList.clear().injectAll(propCategoryList().sorted(currentComparator()));
    }

    private Comparator<Category> currentComparator() {
        // Ascending uses the sums as they are; descending reverses them, so sums A=5, B=9, C=2
        // give the order B, A, C.
        return isAscending() ? categoryComparator : categoryComparator.reversed();
    }

    private double valueSumOf(Category category) {
        // After groupRecords, every category in the category list has an entry, so the lookup
        // succeeds for the categories being sorted.
        return this.recordsByCategory().get(category).valueSum;
    }

    private void computeMaxValue() {
        // The result is never below the preferred maximum: with a top sum of 9 and a preferred
        // maximum of 10 it is 10, and with a top sum of 12 it is 12. An empty category list skips
        // the lookup, which would fail on the empty sorted list.
        cachedMaxValue = Math.max(propCategoryList().isEmpty() ? 0 : valueSumOf(topCategory()),
                propPrefMaxValue().get().doubleValue());
    }

    private @NotNull Category topCategory() {
        // The largest sum is at the end in ascending order and at the front in descending order.
        return isAscending() ? sortedCategoryList.get(sortedCategoryList.size() - 1) : sortedCategories().get(0);
    }

    private boolean isAscending() {
        return propSortOrder().get() == SortOrder.ASCENDING;
    }

    /**
     * A {@link Category} and all its data entries (e.g. the {@link Series} data) as well as their
     * value sum for quick access.
     */
    public static final class CategoryMapEntry<T extends NumericData<T>> {
        public final IList<Record<T>> records;
        public final double valueSum;

        CategoryMapEntry(IList<Record<T>> records, double valueSum) {
            this.records = records;
            this.valueSum = valueSum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            CategoryMapEntry<?> that = (CategoryMapEntry<?>) o;
            // Double.compare treats NaN sums as equal and tells 0.0 from -0.0, matching the boxed
            // Double that hashCode uses.
            return Double.compare(that.valueSum, valueSum) == 0 && Objects.equals(records, that.records);
        }

        @Override
        public int hashCode() {
            return Objects.hash(records, valueSum);
        }
    }

}
