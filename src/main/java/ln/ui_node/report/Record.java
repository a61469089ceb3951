package ln.ui_node.report;

import java.util.Set;

import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public interface Record<T extends NumericData<T>> {

    @NotNull
    Series getSeries();

    @NotNull
    Category getCategory();

    @NotNull
    T getValue();

    /**
     * @return a tags that have to be set on the visual element. Does not make a copy
     */
    @NotNull
    Set<Identifier> getTag();

}
