// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.font;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * Normal or bold. Only the constants exist, so equal ones are the same.
 */
public final class FontWeight extends AbstractData<FontWeight> {

    public enum WeightType {
        NORMAL, BOLD
    }

    public static final FontWeight NIL = new FontWeight(null);
    public static final UIDataType<FontWeight> TYPE = new UIDataType<>(NIL, 1114);
    public static final FontWeight NORMAL = new FontWeight(WeightType.NORMAL);
    public static final FontWeight BOLD = new FontWeight(WeightType.BOLD);

    private final WeightType weightType;

    private FontWeight(WeightType weightType) {
        this.weightType = weightType;
    }

    @NotNull
    public WeightType getWeightType() {
        return weightType;
    }


    @Override
    public @NotNull UIDataType<FontWeight> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "FontWeight." + weightType;
    }
}
