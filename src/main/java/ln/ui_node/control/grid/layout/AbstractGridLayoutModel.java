/*
 * Base layout model that holds the state shared by concrete layout models: frozen insets, the two
 * factories that produce the line between adjacent rows or columns, and a fixed element type. Each
 * property is created once per instance and returned by its accessor, so callers change behaviour
 * by setting property values. The factory accessors and getElementType are final, while
 * propFrozenAreas and getAdditionalTags may be overridden.
 */
package ln.ui_node.control.grid.layout;

import com.lucanet.base.collection.set.ISet;

import java.util.function.Function;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.DefaultIntermediateLine;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractGridLayoutModel implements GridLayoutModel {
    /**
     * Starts at FrozenInsets.NONE, so no rows or columns are frozen until a caller sets the
     * property.
     */
    private final NotNullProperty<FrozenInsets> frozenAreas = new SimpleNotNullProperty<>(FrozenInsets.NONE);
    /**
     * The default factory ignores the pair and returns DefaultIntermediateLine.TRANSPARENT_0 for
     * every row pair. The column factory below does the same for column pairs.
     */
    private final NotNullProperty<Function<RowPair, IntermediateLine>> lineBetweenRowFactory = new SimpleNotNullProperty<>(pair -> DefaultIntermediateLine.TRANSPARENT_0);
    private final NotNullProperty<Function<ColumnPair, IntermediateLine>> lineBetweenColumnFactory = new SimpleNotNullProperty<>(pair -> DefaultIntermediateLine.TRANSPARENT_0);
    private final Identifier elementType;

    protected AbstractGridLayoutModel(Identifier elementType) {
        this.elementType = elementType;
    }

    @Override
    @NotNull
    public final NotNullProperty<Function<RowPair, IntermediateLine>> propLineBetweenRowFactory() {
        return lineBetweenRowFactory;
    }

    @Override
    @NotNull
    public final NotNullProperty<Function<ColumnPair, IntermediateLine>> propLineBetweenColumnFactory() {
        return lineBetweenColumnFactory;
    }

    @Override
    @NotNull
    public NotNullProperty<FrozenInsets> propFrozenAreas() {
        return frozenAreas;
    }

    @NotNull
    @Override
    public final Identifier getElementType() {
        return elementType;
    }

    /**
     * Returns an empty set for every cell. A subclass overrides this to attach per-cell tags.
     */
    @Override
    @NotNull
    public ISet<Identifier> getAdditionalTags(@NotNull CellCoordinate cell) {
        return ISet.of();
    }
}
