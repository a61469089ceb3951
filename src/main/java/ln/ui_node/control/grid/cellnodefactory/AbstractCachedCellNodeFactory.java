/*
 * Pools grid cell contents so they can be reused instead of rebuilt. A subclass picks a supplier
 * for each coordinate and read-only flag. getCellContent takes a pooled content that matches that
 * supplier and the property's value, or builds a new one, and then binds it to the property.
 * addUINodeToPile unbinds a content the grid no longer needs and returns it to the pool. The pool
 * is shared by both calls. Content comes back into use only if it was released under the same key
 * that a later request computes.
 */
package ln.ui_node.control.grid.cellnodefactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import ln.base_binding.Property;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractCachedCellNodeFactory implements CachedCellNodeFactory
{
    /**
     * Per-factory pool, filled by addUINodeToPile and drained by getCellContent.
     */
    private final ContentPile pile;

    public AbstractCachedCellNodeFactory()
    {
        pile = new ContentPile();
    }

    @NotNull
    @Override
    public GridCellContent getCellContent(@NotNull final CellCoordinate coordinate, final boolean readOnly, @NotNull final Property<Object> property)
    {
        // The supplier names the pool bucket and also builds new content when that bucket is
        // empty.
        final GridCellContentSupplier supplier = getCacheableNodeType(coordinate, readOnly);

        // A null result here is a cache miss: nothing has been released under this supplier's key
        // with the same data type.
        GridCellContent content = pile.takeContent(supplier, property);
        if (content == null)
            content = supplier.createNewGridCellContent(property, readOnly);
        // Reused and new content are bound the same way, so released content must already be
        // unbound, which addUINodeToPile does first.
        content.bindContent(property);

        return content;
    }

    /**
     * Content is pooled under this result and looked up under it again, so the same coordinate and
     * flag should give the same supplier or released content is never found.
     */
    protected abstract GridCellContentSupplier<?> getCacheableNodeType(@NotNull final CellCoordinate coordinate, boolean isReadOnly);


    /**
     * Hook that lets a subclass keep some content types out of the pool; by default every type is
     * pooled.
     */
    protected boolean shouldCacheUINode(final GridCellContentSupplier<?> type)
    {
        return true;
    }

    @Override
    public void addUINodeToPile(@NotNull final CellCoordinate coordinate, final GridCellContent content, final boolean readOnly, final Property<Object> property, final Bool commit)
    {
        // Unbinding first stops pooled content from following the old cell's property. The commit
        // flag is passed on so content such as the password field can write back its value.
        content.unbindContent(property, commit);
        GridCellContentSupplier<?> type = getCacheableNodeType(coordinate, readOnly);
        if (shouldCacheUINode(type))
            pile.addContent(type, property, content);
    }

    /**
     * Built-in suppliers; each constant uses its enum name as its cache key, so LABEL pools under
     * the identifier LABEL.
     */
    public enum CacheableUINodeType implements GridCellContentSupplier
    {
        CHECKBOX
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                return new CheckboxGridCellContent();
            }

        },
        LABEL
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                return new LabelGridCellContent();
            }
        },

        INPUT_FIELD
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                // Takes the field's type from the current value, so the property must hold a Data
                // value or the cast throws.
                return new InputFieldGridCellContent(((Data) ((Property) property).getValueAsObject()).getDataType());
            }
        },

        HYPERLINK
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                return new HyperlinkGridCellContent();
            }
        },

        BUTTON
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                return new ButtonGridCellContent();
            }
        },

        PASSWORD_FIELD
        {
            @Override
            public GridCellContent createNewGridCellContent(final Object property, final boolean isReadOnly)
            {
                return new PasswordFieldGridCellContent();
            }
        }
        ;

        @Override
        public Identifier getCacheKey()
        {
            return Identifier.valueOf(name());
        }
    }

    private static class ContentPile
    {
        /**
         * Maps a pool key to a first-in first-out queue, so the content released earliest is
         * handed out first.
         */
        private final Map<Object, Queue<GridCellContent>> queues;

        public ContentPile()
        {
            queues = new HashMap<>();
        }

        public void clear()
        {
            queues.clear();
        }

        GridCellContent takeContent(final GridCellContentSupplier type, final Property<Object> property)
        {
            GridCellContent content = null;

            final Queue<GridCellContent> queue = queues.get(keyOf(type, property));
            // A missing queue and an empty queue both give null.
            if (queue != null && !queue.isEmpty())
                content = queue.remove();

            return content;
        }

        void addContent(final GridCellContentSupplier type, final Property<Object> property, final GridCellContent content)
        {
            final Object key = keyOf(type, property);

            Queue<GridCellContent> queue = queues.get(key);
            // Each key's queue is created on the first release under that key.
            if (queue == null)
            {
                queue = new LinkedList<>();
                queues.put(key, queue);
            }

            queue.add(content);
        }

        /**
         * The key is the supplier's identifier alone, or a list of that identifier and the data
         * type when the value is a Data. Lists compare by their elements, so two INPUT_FIELD cells
         * of different data types never share content.
         */
        private static Object keyOf(final GridCellContentSupplier type, final Property<Object> property)
        {
            final Object value = property.getValueAsObject();
            return value instanceof Data ? List.of(type.getCacheKey(), ((Data) value).getDataType()) : type.getCacheKey();
        }
    }
}
