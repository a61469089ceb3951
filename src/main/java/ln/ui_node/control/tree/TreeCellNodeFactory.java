/*
 * Hands out grid cell contents for tree nodes and pools them for reuse. getCellContent asks the
 * model's supplier function for the item's supplier, looks for a pooled content under the
 * supplier's cache key plus the selection flag, creates one only when that queue is missing or
 * empty, and binds it to the cell's property. addUINodeToPile unbinds a content and puts it back
 * into its queue, so each content passes through getCellContent and addUINodeToPile in turn.
 */
package ln.ui_node.control.tree;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import ln.base_binding.Property;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.CachedCellNodeFactory;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;
import ln.ui_node.control.grid.cellnodefactory.KeyCharCapableGridCellContent;
import ln.ui_node.control.treetable.TreeGridNodeContainer;
import ln.ui_node.control.treetable.UITreeCellContent;

import org.jetbrains.annotations.NotNull;

/**
 * Creates and reuses TreeCellContent
 */
public class TreeCellNodeFactory<T> implements CachedCellNodeFactory {

    private final TreeModel<T, ?> model;

    /**
     * One FIFO queue of idle contents per supplier key and selection state; queues are made on
     * first return and removed only by dispose.
     */
    private final Map<CacheKey, Queue<CachedContent<T>>> cache = new HashMap<>();

    public TreeCellNodeFactory(TreeModel<T, ?> model) {
        this.model = model;
    }

    @Override
    @NotNull
    public GridCellContent getCellContent(@NotNull CellCoordinate cellCoordinate, boolean selected, @NotNull Property<Object> property) {
        // The cell property must hold a TreeGridNodeContainer, or this cast fails.
        T treeNodeItem = ((TreeGridNodeContainer<T>) property.getValueAsObject()).getItem();
        GridCellContentSupplier contentSupplier = model.cellContentSupplierFunction().apply(treeNodeItem);
        // Selected and unselected contents of the same supplier key go to separate queues, so a
        // selected cell never reuses an unselected one.
        CacheKey key = new CacheKey(contentSupplier.getCacheKey(), selected);
        CachedContent<T> cachedContent;
        Queue<CachedContent<T>> pile = cache.get(key);
        if (pile == null || pile.isEmpty()) {
            cachedContent = new CachedContent<>(key, contentSupplier.createNewGridCellContent(treeNodeItem, selected));
        } else {
            // reuse a previously piled content
            cachedContent = pile.poll();
        }
        // content is ready to bind
        cachedContent.bindContent(property);
        return cachedContent;
    }

    @Override
    public void addUINodeToPile(@NotNull CellCoordinate cellCoordinate, GridCellContent content, boolean selected, Property property, Bool equalsMarker) {
        CachedContent<T> cachedContent = (CachedContent<T>) content;
        // Unbinding before pooling leaves an idle content with no link to the old cell's property.
        cachedContent.unbindContent(property, equalsMarker);
        // update pooling
        Queue<CachedContent<T>> pile = cache.get(cachedContent.getCacheKey());
        // The queue is chosen by the key stored in the content at creation, not by the selected
        // argument passed here.
        if (pile == null) {
            pile = new LinkedList<>();
            cache.put(cachedContent.getCacheKey(), pile);
        }
        pile.add(cachedContent);
    }

    public void dispose() {
        // Drops all pooled contents; contents currently handed out are not tracked and stay as
        // they are.
        cache.clear();
    }

    /**
     * Wraps a supplier's content inside a tree cell node from the node factory and keeps the key
     * it was created under.
     */
    private static class CachedContent<T> implements KeyCharCapableGridCellContent<Property> {

        private final CacheKey cacheKey;

        private final GridCellContent gridContent;

        private final UITreeCellContent contentNode;

        public CachedContent(CacheKey cacheKey, GridCellContent gridContent) {
            contentNode = UINodeService.get().getNodeFactory().newTreeCellContent();
            this.cacheKey = cacheKey;
            this.gridContent = gridContent;
            contentNode.propContent().set(gridContent);
        }

        @Override
        public UINode doGetCellContentNode() {
            return contentNode;
        }

        @Override
        public void bindContent(@NotNull Property property) {
            TreeGridNodeContainer<T> container = (TreeGridNodeContainer<T>) property.getValueAsObject();
            T item = container.getItem();
            // The tree cell node follows the container held by the property, while the inner
            // content is bound to the bare item.
            contentNode.propContainer().bindTo(property);
            gridContent.bindContent(item);
        }

        @Override
        public void unbindContent(@NotNull Property property, Bool equalMarker) {
            TreeGridNodeContainer<T> container = (TreeGridNodeContainer<T>) property.getValueAsObject();
            T item = container.getItem();
            contentNode.propContainer().unbind();
            gridContent.unbindContent(item, equalMarker);
        }

        public CacheKey getCacheKey() {
            return cacheKey;
        }

        @Override
        public boolean handleCharacter(char character) {
            // A key character goes to the inner content only when it can handle one; otherwise it
            // is reported as not handled.
            if (gridContent instanceof KeyCharCapableGridCellContent) {
                return ((KeyCharCapableGridCellContent) gridContent).handleCharacter(character);
            }
            return false;
        }

    }

    /**
     * Value key of supplier identifier and selection flag; equals and hashCode use both fields, so
     * equal keys find the same queue in the map.
     */
    private static class CacheKey {

        private final Identifier identifier;

        private final boolean selected;

        public CacheKey(Identifier identifier, boolean selected) {
            this.identifier = identifier;
            this.selected = selected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CacheKey cacheKey = (CacheKey) o;

            if (selected != cacheKey.selected) {
                return false;
            }
            return identifier.equals(cacheKey.identifier);

        }

        @Override
        public int hashCode() {
            int result = identifier.hashCode();
            result = 31 * result + (selected ? 1 : 0);
            return result;
        }
    }

}
