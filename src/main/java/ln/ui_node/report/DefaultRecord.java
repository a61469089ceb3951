/*
 * Holds one chart data point: its series, its category, its numeric value, and a mutable set of
 * tag identifiers. The series, category and value are fixed at construction. setColor adds a
 * ChartColor's tag to the set and returns the record so calls can be chained.
 */
package ln.ui_node.report;

import java.util.HashSet;
import java.util.Set;

import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public final class DefaultRecord<T extends NumericData<T>> implements Record<T> {

    private final Series series;
    private final Category category;
    private final T value;
    private final Set<Identifier> tags;

    public DefaultRecord(@NotNull Series series, @NotNull Category category, @NotNull T value) {
        // This form gives each record its own empty HashSet, so the tags of different records
        // never share storage.
        this (series, category, value, new HashSet<>());
    }

    public DefaultRecord(@NotNull Series series, @NotNull Category category, @NotNull T value, @NotNull Set<Identifier> tags) {
        this.series = series;
        this.category = category;
        this.value = value;
        // The given set is stored as is, so later changes the caller makes to it show up in
        // getTag, and setColor writes into that same set.
        this.tags = tags;
    }

    @Override
    @NotNull
    public Series getSeries() {
        return series;
    }

    @Override
    @NotNull
    public Category getCategory() {
        return category;
    }

    @Override
    @NotNull
    public T getValue() {
        return value;
    }

    @Override
    @NotNull
    public Set<Identifier> getTag() {
        return tags;
    }

    @NotNull
    public DefaultRecord<T> setColor(@NotNull ChartColor chartColor) {
        // The tag goes into the live set; a set ignores an element that is already present, so
        // calling twice with the same color leaves a single entry.
        getTag().add(chartColor.getColorTag());
        return this;
    }

}
