package ln.ui_node.control.tree;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;

import ln.ui_node.UINode;
import ln.ui_node.UINodeBuilder;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.selection.UITreeSelectionModel;
import ln.ui_node.pane.UIStackPane;

import org.jetbrains.annotations.Nullable;

/**
 * Use this class to easy create a detail view for a selection
 *
 * After calling {@link #activate()} the change listener of the selectionModel is added.
 *
 * On selection change happens
 * <ul>
 * <li>deactivating the old detail view</li>
 * <li>creating and activating the new detail view</li>
 * </ul>
 *
 * Use {@link #deactivate()} before you dismiss this component!
 */
public class SelectionAndDetail<T> {

    private final UITreeSelectionModel<T> selectionModel;

    private final UINodeBuilderFactory<T> builderFactory;

    private final UISplitPane splitPane;

    private final UIStackPane detailPane;

    @Nullable
    private UINodeBuilder detailBuilder;

    private final ListChangeListener<TreePath<T>> selectionListener = (selectedValues, change, firstChangeIndex, lastChangeIndex, removedTreePath, addedTreePath) ->
            onSelectionChanged(change, addedTreePath);

    public SelectionAndDetail(UINode baseGridSiteRef, UITreeSelectionModel<T> selectionModel, UINodeBuilderFactory<T> builderFactory, UISplitPane.Layout layout) {
        this.selectionModel = selectionModel;
        this.builderFactory = builderFactory;

        splitPane = UISplitPane.create(layout);
        // put base grid into site
        splitPane.propItemList().inject(baseGridSiteRef);
        // create detail view and add it as the second item
        detailPane = UIStackPane.create(null);
        splitPane.propItemList().inject(detailPane);
    }

    public UISplitPane getSplitPane() {
        return splitPane;
    }

    /**
     * call this method before showing this gui section
     */
    public void activate() {
        selectionModel.getSelectedValues().addChangeListener(selectionListener);
        if (detailBuilder != null) {
            detailBuilder.activate();
        }
    }

    /**
     * call this method if you dismiss this gui section
     */
    public void deactivate() {
        selectionModel.getSelectedValues().removeChangeListener(selectionListener);
        if (detailBuilder != null) {
            detailBuilder.deactivate();
        }
    }

    private void onSelectionChanged(ListChange change, TreePath<T> newPath) {
        if (change.happened()) {
            switch (change) {
                case REMOVED:
                    if (detailBuilder != null) {
                        detailBuilder.deactivate();
                    }
                    detailPane.propContainerChildren().clear();
                    break;
                case ADDED:
                    detailBuilder = builderFactory.getUINodeBuilder(newPath.getElement());
                    detailBuilder.activate();
                    detailPane.add(detailBuilder.getUINode());
                    break;
            }
        }
    }

}
