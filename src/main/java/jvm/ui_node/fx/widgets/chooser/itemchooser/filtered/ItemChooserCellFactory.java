/*
 * Supplies the cell contents of an item chooser's grid, filling each one from the item in the
 * cell's property through the model's graphic, name and comment accessors. getCellContent takes a
 * released content from the pile, or makes a new one, and binds it. addUINodeToPile unbinds a
 * released content and pushes it back for reuse, and clear empties the pile.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser.filtered;

import java.util.ArrayDeque;
import java.util.Deque;

import jvm.ui_node.fx.widgets.chooser.nodechooser.FXChooserContainer;

import ln.base_binding.Property;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.control.chooser.item.ItemChooserModel;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.CachedCellNodeFactory;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;

import org.jetbrains.annotations.NotNull;

/**
 * Cells of the item list of an item chooser: each row shows the graphic, name and comment of its item, as the
 * {@link ItemChooserModel} gives them. The cell property holds the item. Released cell contents are reused.
 */
public final class ItemChooserCellFactory<T> implements CachedCellNodeFactory {

    private final ItemChooserModel<T> model;
    private final Deque<ItemContent> pile = new ArrayDeque<>();

    public ItemChooserCellFactory(@NotNull ItemChooserModel<T> model) {
        this.model = model;
    }

    @Override
    public @NotNull GridCellContent getCellContent(@NotNull CellCoordinate coordinate, boolean readOnly, @NotNull Property<Object> property) {
        // The content released last is reused first, because push and pop work on the same end of
        // the deque; an empty pile makes a new container.
        ItemContent content = pile.isEmpty() ? new ItemContent() : pile.pop();
        content.bindContent(property);
        return content;
    }

    @Override
    public void addUINodeToPile(@NotNull CellCoordinate coordinate, GridCellContent content, boolean readOnly, Property<Object> property, Bool commit) {
        // Only this factory's own content type is pushed onto the pile; any other content is
        // ignored.
        if (content instanceof ItemChooserCellFactory<?>.ItemContent) {
            ItemContent itemContent = (ItemContent) content;
            itemContent.unbindContent(property, commit);
            pile.push(itemContent);
        }
    }

    @Override
    public void clear() {
        pile.clear();
    }

    private final class ItemContent implements GridCellContent<Property<Object>> {

        private final FXChooserContainer container = new FXChooserContainer();

        @Override
        public UINode doGetCellContentNode() {
            return container;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void bindContent(@NotNull Property<Object> property) {
            // The unchecked cast checks nothing at runtime, so the property must hold an item of
            // the model's type.
            T item = (T) property.getValueAsObject();
            container.propSymbol().set(model.getGraphicAccess().getGraphic(item).getValueAsObject());
            container.propName().set(model.getUINameAccess().getUIName(item).getValueAsObject());
            container.propComment().set(model.getCommentAccess().getUIText(item).getValueAsObject());
        }

        @Override
        public void unbindContent(@NotNull Property<Object> property, Bool commit) {
            // Only the symbol is cleared here; the name and comment stay until the next
            // bindContent overwrites them.
            container.propSymbol().set(null);
        }
    }
}
