/*
 * Holds the observable state of an XY chart: a set of records, lists of series and categories, and
 * properties for the value used in place of a missing record, a preferred maximum, the value-axis
 * label and a 45-degree flag. The constructor's value seeds the missing-record value, and the zero
 * of its data type seeds the preferred maximum. Reset listeners are attached to the 45-degree
 * flag, so they fire whenever that flag changes. Subclasses still have to supply the chart type.
 */
package ln.ui_node.report;

import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_data.svg.ClosePath;
import ln.ui_data.svg.HorizontalLineTo;
import ln.ui_data.svg.MoveTo;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.SVGPathElement;
import ln.ui_data.svg.VerticalLineTo;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractXYChartModel<T extends NumericData<T>> extends AbstractChartModel implements XYChartModel<T> {

    /**
     * One symbol is shared by every instance; the static block builds it once when the class
     * loads.
     */
    private final static SVGPathData legendSymbol;
    @Override
    public SVGPathData getLegendSymbol() {
        return legendSymbol;
    }

    static {
        // Traced as relative steps from the origin: right 8, down 8, left 8, then close back to
        // the start, which outlines an 8 by 8 square.
        legendSymbol = SVGPathData.valueOf(new SVGPathElement[]{
                new MoveTo(0,0,false),
                new HorizontalLineTo(8, true),
                new VerticalLineTo(8, true),
                new HorizontalLineTo(-8, true),
                new ClosePath()
        });
    }

    private final W_ObservableSet<Record<T>> recordSet;
    private final W_ObservableList<Series> seriesList;
    private final W_ObservableList<Category> categoryList;

    private final SimpleNotNullProperty<T> missingRecordValue;
    private final SimpleNotNullProperty<T> prefMaxValue;

    private final NotNullProperty<Data> valueAxisText;

    private final W_ObservableBoolean fix45Degrees;

    /**
     * The value passed in is used directly as the missing-record value, and its data type supplies
     * the zero for the preferred maximum.
     */
    protected AbstractXYChartModel(@NotNull T second, ModelValidator... validators) {
        super(validators);

        recordSet = W_ObservableSet.of();
        seriesList = W_ObservableList.of();
        categoryList = W_ObservableList.of();

        missingRecordValue = new SimpleNotNullProperty<>(second);
        // A preferred maximum of zero for the value's own numeric type keeps both properties in
        // the same type T.
        prefMaxValue = new SimpleNotNullProperty<>(second.getDataType().zero());
        // The value-axis label starts as Text.NIL until a caller sets it.
        valueAxisText = new SimpleNotNullProperty<>(Text.NIL);

        // The 45-degree flag starts true, and this flag doubles as the trigger for reset
        // listeners.
        fix45Degrees = W_ObservableBoolean.of(true);
    }

    @Override
    @NotNull
    public W_ObservableSet<Record<T>> propRecordSet() {
        return recordSet;
    }

    @Override
    @NotNull
    public W_ObservableList<Series> propSeriesList() {
        return seriesList;
    }

    @Override
    @NotNull
    public W_ObservableList<Category> propCategoryList() {
        return categoryList;
    }

    @Override
    @NotNull
    public NotNullProperty<T> propMissingRecordValue() {
        return missingRecordValue;
    }

    @Override
    @NotNull
    public NotNullProperty<T> propPrefMaxValue() {
        return prefMaxValue;
    }

    @Override
    @NotNull
    public NotNullProperty<Data> propValueAxisText() {
        return valueAxisText;
    }

    @NotNull
    @Override
    public Identifier getCategoryTag(int index) {
        // The index cycles through three category tags: 0 gives CATEGORY_1, 1 gives CATEGORY_2, 2
        // gives CATEGORY_3, 3 wraps back to CATEGORY_1, and 4 gives CATEGORY_2. A negative index
        // gives a remainder of 0, -1 or -2, so -1 and -2 fall to CATEGORY_3 and -3 gives
        // CATEGORY_1.
        switch (index % 3) {
            case 0: return ChartColor.CATEGORY_1.getColorTag();
            case 1: return ChartColor.CATEGORY_2.getColorTag();
            default: return ChartColor.CATEGORY_3.getColorTag();
        }
    }

    @Override
    @NotNull
    public W_ObservableBoolean propFix45Degrees() {
        return fix45Degrees;
    }

    @Override
    public void registerResetListener(ValueChangeListener<Bool> listener) {
        // Reset listeners are plain change listeners on the 45-degree flag, so any toggle of that
        // flag reaches them.
        this.fix45Degrees.addChangeListener(listener);
    }

    @Override
    public void unregisterResetListener(ValueChangeListener<Bool> listener) {
        // The listener to remove must be the same one passed to registerResetListener.
        this.fix45Degrees.removeChangeListener(listener);
    }

}
