/*
 * Keeps a bullet chart's state in observable properties and passes two validators to the
 * AbstractChartModel constructor. Each validator reads the model only through the BulletChartModel
 * interface. Instead of throwing, it appends German messages to the list it is given. Graduations
 * start empty and are filled by callers through the returned list.
 */
package ln.ui_node.report.bullet;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.List;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_data.Orientation;
import ln.ui_node.report.AbstractChartModel;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

public class DefaultBulletChartModel<T extends NumericData<T>> extends AbstractChartModel implements BulletChartModel<T> {

    /**
     * Starts empty; with no graduations both validators' loops do nothing, so only the actual and
     * target value checks can report.
     */
    private final W_ObservableList<Graduation> graduations = W_ObservableList.of();
    private final NotNullProperty<T> actualValue;
    private final NotNullProperty<T> targetValue;
    /**
     * Orientation defaults to HORIZONTAL, while actual and target have no default and must be
     * supplied to the constructor.
     */
    private final NotNullProperty<Orientation> orientation = new SimpleNotNullProperty<>(Orientation.HORIZONTAL);

    public DefaultBulletChartModel(@NotNull T actualValue, @NotNull T targetValue) {
        // Validators are passed in this order: duplicate end values first, then value ranges.
        super(new DuplicateEndPercentageValidator<>(), new ValueRangeValidator<>());
        this.actualValue = new SimpleNotNullProperty<>(actualValue);
        this.targetValue = new SimpleNotNullProperty<>(targetValue);
    }

    @Override
    @NotNull
    public BulletChartType getCharType() {
        return BulletChartType.BULLET;
    }

    @NotNull
    @Override
    public W_ObservableList<Graduation> propGraduationList() {
        return graduations;
    }

    @NotNull
    @Override
    public NotNullProperty<T> propActualValue() {
        return actualValue;
    }

    @NotNull
    @Override
    public NotNullProperty<T> propTargetValue() {
        return targetValue;
    }

    @NotNull
    @Override
    public NotNullProperty<Orientation> propOrientation() {
        return orientation;
    }

    /**
     * Reports each pair of {@link Graduation}s in {@link #graduations} that share the same end percentage value.
     */
    private static final class DuplicateEndPercentageValidator<T extends NumericData<T>> implements ModelValidator<BulletChartModel<T>> {

        @Override
        public void validate(@NotNull final BulletChartModel<T> model, @NotNull final List<UIText> consumer) {
            final W_ObservableList<Graduation> graduationList = model.propGraduationList();
            // Starting j at i + 1 compares each unordered pair once, so three graduations all
            // ending at 50 give three messages (0-1, 0-2, 1-2).
            for (int i = 0; i < graduationList.size(); i++) {
                final Graduation graduation = graduationList.get(i);
                for (int j = i + 1; j < graduationList.size(); j++) {
                    // End percentages are compared with equals on the Int32 objects rather than by
                    // reference.
                    if (graduation.getEndPercentage().equals(graduationList.get(j).getEndPercentage())) {
                        consumer.add(UIText.DE(
                                "Die Staffelung " + graduation.getTag() + " und die Staffelung " + graduationList.get(j).getTag() + " besitzen den selben Endwert. Bitte wählen Sie unterschiedliche Endwerte!"));
                    }
                }
            }
        }
    }

    /**
     * Rejects negative graduation end percentages, negative actual or target values, and a zero
     * target, adding one message per problem found.
     */
    private static final class ValueRangeValidator<T extends NumericData<T>> implements ModelValidator<BulletChartModel<T>> {

        @Override
        public void validate(@NotNull final BulletChartModel<T> model, @NotNull final List<UIText> consumer) {
            final W_ObservableList<Graduation> graduationList = model.propGraduationList();
            // Both values are converted to double, so the zero comparisons below work the same for
            // any NumericData type.
            final double actualValue = model.propActualValue().get().doubleValue();
            final double targetValue = model.propTargetValue().get().doubleValue();

            for (int i = 0; i < graduationList.size(); i++) {
                final Graduation graduation = graduationList.get(i);
                // Each negative graduation is reported separately and named by its tag; an end
                // percentage of 0 passes.
                if (graduation.getEndPercentage().intValue() < 0) {
                    consumer.add(UIText.DE(
                            "Die Staffelung " + graduation.getTag() + " besitzt einen negativen Wert. Es sind nur positive Werte zugelassen."));
                }
            }
            // An actual value of exactly 0 is accepted; only values below zero are reported.
            if (actualValue < 0) {
                consumer.add(UIText.DE("Der aktuelle Wert ist ungültig. Es sind nur positive Werte zugelassen."));
            }
            if (targetValue < 0) {
                consumer.add(UIText.DE("Der Zielwert ist ungültig. Es sind nur positive Werte zugelassen."));
            }
            // A zero target gets only this message and a negative target only the previous one, so
            // the two target checks never both fire.
            if (targetValue == 0) {
                consumer.add(UIText.DE("Der Zielwert muss größer als 0 sein."));
            }
        }
    }
}
