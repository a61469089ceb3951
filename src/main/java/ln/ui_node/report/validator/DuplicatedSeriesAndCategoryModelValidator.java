/*
 * Adds one message for each record whose series and category pair was already seen earlier in the
 * model's record set. Records are checked in iteration order, so the first occurrence is accepted
 * and each later repeat is reported.
 */
package ln.ui_node.report.validator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.base_util.Tuple;
import ln.ui_node.report.Category;
import ln.ui_node.report.Series;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

public final class DuplicatedSeriesAndCategoryModelValidator<T extends NumericData<T>> implements ModelValidator<XYChartModel<T>> {
	@Override
	public void validate(@NotNull XYChartModel<T> model, @NotNull List<UIText> messages) {
		Set<Tuple<Series, Category>> records = new HashSet<>();
		for (ln.ui_node.report.Record record : model.propRecordSet()) {
			Category category = record.getCategory();
			Series series = record.getSeries();
			// For example, three records with the same pair give two messages.
			if (isDuplicate(category, series, records)) {
				messages.add(UIText.textDE("Die Kombination aus Kategorie '%1' und Serie '%2' wurde mehrfach definiert!")
						.param("%1", category.propTitle().get())
						.param("%2", series.propTitle().get())
						.build());
			} else {
				// Only first occurrences are stored, so the set never holds the same pair twice.
				records.add(new Tuple<>(series, category));
			}
		}
	}

	/**
	 * Scans every stored pair and compares with EqualsAndHashCodeUtil.equals rather than calling
	 * records.contains. The cost grows linearly with the number of distinct pairs seen.
	 */
	private boolean isDuplicate(Category category, Series series, Set<Tuple<Series, Category>> records) {
		for (Tuple<Series, Category> tuple : records) {
			if (EqualsAndHashCodeUtil.equals(tuple.getElement1(), series) && EqualsAndHashCodeUtil.equals(tuple.getElement2(), category)) return true;
		}
		return false;
	}
}
