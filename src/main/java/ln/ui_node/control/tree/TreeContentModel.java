/*
 * Flattens a tree model into a one-column grid whose rows are the visible nodes, in depth-first
 * order. Each element gets one container, kept in a map. The observable content list holds only
 * the containers of the rows now shown. Adding a node to or removing it from the model's expanded
 * set inserts or removes its descendants' rows. A listener on each shown parent's child list keeps
 * rows in step with adds, removes, replaces and moves. Replacing the root clears all state and
 * rebuilds it, and the `updating` flag keeps the model's own edits to the expanded set from being
 * handled twice.
 */
package ln.ui_node.control.tree;

import com.lucanet.base.collection.list.IList;
import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.SetChange;
import com.lucanet.binding.collection.set.SetChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ln.base_binding.Property;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.nullsafe.NullsafeProperty;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UISimpleGrid;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.control.treetable.TreeGridNodeContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TreeContentModel<T> extends AbstractGridContentModel {

    /**
     * Used only to cancel a running cell edit when a node collapses; while it is null that step is
     * skipped.
     */
    @Nullable
    private UISimpleGrid grid;
    private final TreeModel<T,?> treeModel;
    private final W_ObservableList<TreeGridNodeContainer<T>> contentList;
    /**
     * Collapsing keeps the entries of the hidden children, so expanding later reuses the same
     * containers through computeIfAbsent; only removeNode and reset drop entries.
     */
    private final Map<T,TreeGridNodeContainer<T>> containers;
    /**
     * Holds one binding per parent whose child list is being watched; attachChildListener asserts
     * there is no second binding for the same parent.
     */
    private final Map<T, ChildListBinding<T>> childListeners;
    private final List<MoveListener<T>> moveListeners;
    /**
     * Caches one cell property per container, so repeated getProperty calls for the same row
     * return the same property object.
     */
    private final Map<TreeGridNodeContainer<T>,Property<Object>> properties;
    private final SetChangeListener<T> expandedNodesListener;
    /**
     * Set while this model itself changes the tree or the expanded set, so the expanded-set
     * listener skips those changes; removeNode asserts it is set.
     */
    private boolean updating;

    public TreeContentModel(@NotNull TreeModel<T,?> treeModel) {
        this.contentList = W_ObservableList.of();
        this.containers = new HashMap<>();
        this.childListeners = new HashMap<>();
        this.moveListeners = new ArrayList<>();
        this.properties = new HashMap<>();
        this.treeModel = treeModel;
        populate();
        // On a root change, subclasses are told first, then all rows and bindings are dropped;
        // rows are rebuilt only when the new root is not null.
        treeModel.getRoot().addChangeListener( (nnov,oldValue, newValue) -> {
            rootChanged();
            reset();
            if (newValue!=null) {
                populate();
            }
            rowContentChanged( ContentChange.TOTAL_REFRESH);
        });
        // Handles expand and collapse made from outside, such as by the user; changes made while
        // updating is set are ignored.
        expandedNodesListener = ( rws, setChange, old, added) -> {
                    if (!updating) {
                        onExpandedChanged( setChange, old, added);
                    }
                };
        treeModel.propExpandedNodes().addChangeListener(expandedNodesListener);
    }

    @Override
    public int getRowCount() {
        return contentList.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
        TreeGridNodeContainer<T> nodeContainer = contentList.get( coordinate.getRow());
        // The property's value is the row's container itself, created when first requested and
        // then reused.
        NullsafeProperty<Object> prop = (NullsafeProperty<Object>) properties.get( nodeContainer);
        if ( prop == null) {
            prop = new SimpleNotNullProperty<>( nodeContainer);
            properties.put( nodeContainer, prop);
        }
        return prop;
    }

    @Override
    public boolean isEditable(@NotNull CellCoordinate coordinate) {
        return false;
    }

    public R_ObservableList<TreeGridNodeContainer<T>> getContentList() {
        return contentList;
    }

    public void addMoveListener(MoveListener<T> listener) {
        moveListeners.add( listener);
    }

    public void removeMoveListener( MoveListener<T> listener) {
        // Removing a listener that was never added fails here only when assertions are enabled;
        // otherwise remove simply finds nothing.
        assert moveListeners.contains( listener);
        moveListeners.remove( listener);
    }

    /**
     * Scans the visible rows and compares items by identity, not equals; for example, an item in
     * the third row gives row 2, column 0, and an item not shown gives EMPTY.
     */
    public @NotNull CellCoordinate getCoordinate(T element) {
        int elementIndex = -1;
        for ( int i=0; i < getContentList().size(); i++) {
            TreeGridNodeContainer<T> container = getContentList().get( i);
            if ( container.getItem() == element) {
                elementIndex = i;
                break;
            }
        }
        if (elementIndex == -1) {
            return CellCoordinate.EMPTY;
        }
        return CellCoordinate.create(elementIndex, 0);
    }

    protected final TreeModel<T,?> getTreeModel() {
        return treeModel;
    }

    /**
     * Hook called on a root change before the old rows are cleared.
     */
    protected void rootChanged() {
    }

    /**
     * Hook called before a removed child's rows are taken out, while updating is set.
     */
    protected void childWillBeRemoved( T child) {
    }

    /**
     * Reset re-adds the expanded-set listener, so the listener is removed only after reset has
     * run.
     */
    protected void dispose() {
        reset();
        treeModel.propExpandedNodes().removeChangeListener( expandedNodesListener);
    }

    private void reset() {
        // The listener is taken off while the set is cleared, so clearing does not collapse nodes
        // that are about to be thrown away anyway.
        treeModel.propExpandedNodes().removeChangeListener( expandedNodesListener);
        treeModel.propExpandedNodes().clear();
        treeModel.propExpandedNodes().addChangeListener( expandedNodesListener);
        // Bindings are detached before the map is cleared; otherwise the old child lists would
        // keep calling into this model.
        for (Map.Entry<T, ChildListBinding<T>> entry : childListeners.entrySet()) {
            entry.getValue().detach();
        }
        rowContentChanged(ContentChange.TOTAL_REFRESH);
        childListeners.clear();
        containers.clear();
        contentList.clear();
    }

    public void setGrid( @Nullable UISimpleGrid grid) {
        this.grid = grid;
    }

    private void populate() {
        T root = treeModel.getRoot().getValueAsObject();
        int level = 0;
        // A shown root becomes row 0, and insertRow adds its expanded descendants below it.
        if (treeModel.showRoot()) {
            insertRow(0, null, root, level);
        } else  {
            level = -1; // the hidden root sits one level above its children
            // The hidden root is kept in the map but never added to the content list, so
            // childRowIndex and expandNode can still find it.
            TreeGridNodeContainer<T> dummyRoot =
                    new DefaultTreeGridNodeContainer<>(treeModel, null, root, level); // never shown
            containers.put( root, dummyRoot);
            R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren(root);
            // Each child is inserted at row 0 in reverse order, so children a, b, c are added as
            // c, then b, then a, and end up as a, b, c.
            for ( int i=children.size()-1; i >= 0; i--) {
                T child = children.get( i);
                insertRow(0, null,child,0);
            }
        }
        rowContentChanged(ContentChange.ADD);
        if (!treeModel.showRoot()) {
            // The hidden root is marked expanded with updating set, so the listener does not
            // expand it again and add its children a second time.
            updating = true;
            treeModel.propExpandedNodes().present( root);
            updating = false;
        }
        // When the root is shown and expanded, insertRow has already attached its binding; this
        // check avoids a second attach, which would trip the assertion.
        if (treeModel.propExpandedNodes().contains( root) && !childListeners.containsKey( root)) {
            attachChildListener( root);
        }
    }

    private void onExpandedChanged(SetChange setChange, T old, T added) {
        if (!setChange.happened()) {
            return;
        }
        if (setChange == SetChange.ADDED) {
            expandNode( added);
        }
        if (setChange == SetChange.REMOVED) {
            // An open edit is cancelled before rows are removed, so it is not left on a coordinate
            // whose row is removed or shifted.
            if (grid != null) {
                CellCoordinate editCoord = grid.getEditModel().getEditingCellCoordinate();
                if (editCoord.nonEmpty()) {
                    grid.getEditModel().applyChangeToCoordinate( editCoord, EditChangeListener.EditChange.CANCEL);
                }
            }
            collapseNode( old);
        }
    }

    /**
     * Each child goes right after the previous child and all its visible rows. For example, if the
     * parent is at row 4 and its first child is expanded with two visible children, three rows
     * fill 5 to 7, contentIndex moves to 7, and the next child lands at 8.
     */
    private void expandNode(T parent) {
        TreeGridNodeContainer<T> container = containers.get( parent);
        assert container != null : "snh: the new element should already be inside of the content model: " + parent;
        int contentIndex = contentList.indexOf( container); // the index of the expanded element in the content list
        R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren( parent);
        for ( T child : children) {
            int rowCountBefore = contentList.size();
            insertRow( contentIndex + 1, container, child, container.getLevel().get()+1); // insert it after the previous child and its visible rows
            contentIndex += contentList.size() - rowCountBefore;
        }
        attachChildListener( parent);
    }

    /**
     * Takes out the row of each direct child and, for children that are themselves watched and
     * shown, their rows too, through recursion; containers stay in the map.
     */
    private void collapseNode( T parent) {
        TreeGridNodeContainer<T> container = containers.get( parent);
        assert container != null : "snh: the old element should already be inside of the content model: " + parent;
        R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren( parent);
        for ( int i=0; i < children.size(); i++) {
            rowContentChanged(ContentChange.REMOVE);
        }
        for (T child : children) {
            TreeGridNodeContainer<T> childContainer = containers.get( child);
            contentList.extract( childContainer);
            if (childListeners.containsKey( child)) {
                collapseNode( child);
            }
        }
        detachChildListener( parent);
    }
    /**
     * Inserts the element's row and, when the element is expanded, its children's rows, recursing
     * into expanded descendants.
     */
    private void insertRow(int contentIndex, @Nullable TreeGridNodeContainer<T> parentContainer, @NotNull T newElement, int level) {
        rowContentChanged( ContentChange.ADD);
        TreeGridNodeContainer<T> container = containers.computeIfAbsent( newElement,
                (element) -> new DefaultTreeGridNodeContainer<>( treeModel, parentContainer, element, level));
        // A reused container may come back at a different depth, for example after a move, so its
        // level is set again each time.
        container.updateLevel( level);
        contentList.injectAt( contentIndex, container);
        if (!treeModel.propExpandedNodes().contains( newElement)) {
            return; // children of collapsed elements are not in the content list
        }
        R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren( newElement);
        for ( int i=0; i < children.size(); i++) {
            T child = children.get( i);
            // Children whose rows are already shown are skipped, so no row is added twice.
            if (contentList.indexOf( containers.get( child)) >= 0) {
                continue;
            }
            int childIndex = childRowIndex( container, i);
            int childLevel = level + 1;
            insertRow( childIndex, container, child, childLevel);
        }
        if (!childListeners.containsKey( newElement)) {
            attachChildListener( newElement);
        }
    }

    /**
     * Unlike collapseNode, this also drops the containers of the element and of every descendant
     * still in the map.
     */
    private void removeNode( @NotNull T element) {
        assert updating;
        TreeGridNodeContainer<T> nodeContainer = containers.get( element);
        int contentIndex = contentList.indexOf( nodeContainer);
        rowContentChanged( ContentChange.REMOVE);
        contentList.extract( nodeContainer);
        containers.remove( element);
        if (childListeners.containsKey( element)) {
            detachChildListener( element);
        }
        R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren( element);
        for (T child : children) {
            if (!containers.containsKey( child)) {
                continue;
            }
            removeNode( child);
        }
    }

    /**
     * The listener is wrapped in a binding so that detachChildListener can remove exactly this
     * listener later.
     */
    private void attachChildListener(T parent) {
        R_ObservableList<T> children = treeModel.getChildrenAccess().getChildren( parent);
        ChildrenChangeListener listener = new ChildrenChangeListener( parent);
        ChildListBinding<T> binding = new ChildListBinding<>( children, listener);
        binding.attach();
        assert !childListeners.containsKey( parent);
        childListeners.put( parent, binding);
    }

    private void detachChildListener( T parent) {
        ChildListBinding<T> binding = childListeners.get( parent);
        binding.detach();
        childListeners.remove( parent);
    }

    private class ChildrenChangeListener implements ListChangeListener<T> {

        private final T parent;

        public ChildrenChangeListener( T parent) {
            this.parent = parent;
        }

        @Override
        public void change( R_ObservableList<T> observableList, ListChange change, int fromIndex, int toIndex, T old, T added) {
            // Only changes that have already happened are handled; the earlier notice for each
            // change is ignored.
            if ( change.willHappen()) {
                return;
            }
            // Children of a collapsed parent have no rows, so there is nothing to update.
            if ( !treeModel.propExpandedNodes().contains( parent)) {
                return;
            }
            applyChange(change, fromIndex, toIndex, old, added);
            if (!treeModel.getChildrenAccess().getChildren( parent).isEmpty()) {
                return;
            }
            // When the last child is gone, the parent is removed from the expanded set; updating
            // is already false here, so onExpandedChanged collapses it and detaches this listener.
            treeModel.propExpandedNodes().absent( parent);
        }

        private void applyChange( ListChange change, int fromIndex, int toIndex, T old, T item) {
            TreeGridNodeContainer<T> parentContainer = containers.get( parent);
            // The finally block clears the flag even when a change type throws.
            updating = true;
            try {
                switch (change) {
                    case ADDED -> {
                        // toIndex is the new child's position among its siblings; childRowIndex
                        // turns it into a row index.
                        int contentIndex = childRowIndex( parentContainer, toIndex);
                        insertRow(contentIndex, parentContainer, item, parentContainer.getLevel().get() + 1);
                    }
                    case REMOVED -> {
                        childWillBeRemoved( old);
                            removeNode(old);
                    }
                    case REPLACED -> {
                        removeNode(old);
                        int contentIndex = childRowIndex( parentContainer, toIndex);
                        insertRow(contentIndex, parentContainer, item, parentContainer.getLevel().get() + 1);
                    }
                    case MOVED -> {
                        int contentIndex = childRowIndex( parentContainer, toIndex);
                        // The coordinate is taken before the move, so move listeners get both the
                        // old and the new position.
                        CellCoordinate oldCoord = TreeContentModel.this.getCoordinate( item);
                        moveSubtree( item, contentIndex);
                        for ( MoveListener<T> ml : moveListeners) {
                            ml.moved( item, oldCoord, TreeContentModel.this.getCoordinate( item));
                        }
                    }
                    // Reordering siblings this way leaves the rows in their old order.
                    case REVERSED, SORTED -> {
                        // nothing to do
                    }
                    default ->
                        throw new IllegalArgumentException( "snh: unhandled type of change: " + change);
                }
            } finally {
                updating = false;
            }
        }

        /**
         * Moves the item's row and the rows of its visible descendants together as one block,
         * copied before extraction so the block survives removal from the content list.
         */
        private void moveSubtree( T root, int targetIndex) {
            TreeGridNodeContainer<T> container = containers.get( root);
            assert container != null;
            int subtreeSize = visibleRowCount( root);
            int index = contentList.indexOf( container);
            IList<TreeGridNodeContainer<T>> subtree = IList.<TreeGridNodeContainer<T>>ofAll(
                    SelectionCountModel.subList( contentList, index, index+subtreeSize));
            rowContentChanged( ContentChange.REMOVE);
            contentList.extractIf( subtree::contains );
            contentList.injectAllAt( targetIndex, subtree);
            rowContentChanged( ContentChange.ADD);
        }
    }

    private int childRowIndex(TreeGridNodeContainer<T> parentContainer, int localIndex) {
        // For example, with the parent at row 2, a collapsed first sibling (1 row) and an expanded
        // second sibling with two visible children (3 rows), local index 2 gives 3 + 1 + 3 = 7.
        int rowIndex = contentList.indexOf( parentContainer) + 1; // start at the first child
        R_ObservableList<T> children = parentContainer.getChildren();
        for (int i=0; i < localIndex; i++) {
            T child = children.get( i);
            rowIndex += visibleRowCount( child);
        }
        return rowIndex;
    }

    /**
     * Counts the element and, only when it is expanded, all visible rows below it; a collapsed
     * element always counts as 1.
     */
    private int visibleRowCount( T element) {
        int count = 1;
        if (!treeModel.propExpandedNodes().contains( element)) {
            return count;
        }
        for (T child : treeModel.getChildrenAccess().getChildren( element)) {
            count += visibleRowCount( child);
        }
        return count;
    }

    /**
     * Can also return the container of an element that is not shown, or null for an element that
     * has none.
     */
    public TreeGridNodeContainer<T> getContent( T item) {
        return containers.get( item);
    }

    public TreeGridNodeContainer<T> getNodeContainer( int rowIndex) {
        return contentList.get( rowIndex);
    }

    /**
     * Returns -1 when the item has no row that is shown.
     */
    public int indexOf( T item) {
        TreeGridNodeContainer<T> container = containers.get( item);
        return contentList.indexOf( container);
    }

    /**
     * Pairs a child list with its listener so the two can be attached and detached as one unit.
     */
    private static class ChildListBinding<T> {

        private final ListChangeListener<T> listener;
        private final R_ObservableList<T> children;


        public ChildListBinding(R_ObservableList<T> children, ListChangeListener<T> listener) {
            this.children = children;
            this.listener = listener;
        }

        private void attach() {
            children.addChangeListener( listener);
        }

        private void detach() {
            children.removeChangeListener( listener);
        }
    }
}
