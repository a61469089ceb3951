/*
 * Shows the children of a TabPaneNodeHandler as perspective tabs and accepts drag-and-drop onto
 * the pane. While attached to a surface, it mirrors the handler's child list into the shown tab
 * list and ties the selection model's index to the handler's selected perspective index. Detaching
 * undoes this. Drag-over updates the shared DragboardPopup with scene coordinates, and a drop
 * hands the screen position to the shared DragBehaviorContext.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Map;

import javafx.scene.input.DragEvent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabPane;
import jvm.ui_node.fx.widgets.tabpane.base.TabPaneSkin;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.dnd.DragboardPopup;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.UIPerspectiveTabPane;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.PerspectiveDroppable;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public final class FXPerspectiveTabPane extends AbstractTabPane<PerspectiveNodeHandler> implements UIPerspectiveTabPane, PerspectiveDroppable
{
    /**
     * Any change of the handler's selected perspective index only triggers a new layout pass.
     */
    private final ValueChangeListener<Int32> selectionChangeListener = (n, o, v) -> requestLayout();
    private final ListChangeListener<PerspectiveNodeHandler> childrenChangeListener = (collection, change, i1, i2, e1, e2) -> onChildrenChanged(change, i1, i2, e1, e2);
    private final W_ObservableList <PerspectiveModel> availablePerspectives = W_ObservableList.of();

    private final PerspectiveSelectionModel selectionModel;
    private final TabPaneNodeHandler uiHandler;

    public FXPerspectiveTabPane(@NotNull TabPaneNodeHandler uiHandler)
    {
        super(null, StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE);
        FXNode.installDefaults(this, null);
        this.uiHandler = uiHandler;
        this.selectionModel = new PerspectiveSelectionModel(this);
        // These register drag-over and drop handling with DnDUtil; the overrides below consume the
        // events.
        DnDUtil.activateOnDragOver(this);
        DnDUtil.activateOnDragDropped(this);
    }

    @Override
    public void onDragOver(@NotNull DragEvent event)
    {
        DragboardPopup.get().update(event.getSceneX(), event.getSceneY(), this);
        event.consume();
    }
    @Override
    public void onDragDropped(@NotNull DragEvent event)
    {
        // The drop counts as completed only when DragBehaviorContext reports that its drop task
        // succeeded at the screen position.
        event.setDropCompleted(DragBehaviorContext.get().completeDropTask(Point.valueOf(event.getScreenX(), event.getScreenY())));
        event.consume();
    }

    @Override
    @NotNull
    public W_ObservableList <PerspectiveModel> propAvailablePerspectives()
    {
        return availablePerspectives;
    }

    @Override
    public void onAttachToSurface()
    {
        super.onAttachToSurface();
        // Existing children are copied before the children listener is added, so they are not
        // inserted twice.
        populateShownTabs();
        // Clearing before injecting replaces the list with the context's perspectives, so it is
        // not appended to on each attach.
        propAvailablePerspectives().clear();
        propAvailablePerspectives().injectAll(getUIHandler().getContext().getAvailablePerspectives());
        uiHandler.getChildren().addChangeListener(childrenChangeListener);
        uiHandler.propSelectedPerspectiveIndex().addChangeListener(selectionChangeListener);
        selectionModel.propSelectedIndex().synchronizeWith(uiHandler.propSelectedPerspectiveIndex());
        // After syncing, a negative index means nothing is selected, so the first perspective is
        // chosen.
        if (selectionModel.propSelectedIndex().get() < 0)
            selectionModel.selectFirst();
    }

    @Override
	public void onDetachFromSurface()
	{
        super.onDetachFromSurface();
        // Undoes onAttachToSurface: unties the selection, removes both listeners and empties the
        // shown tab list.
        selectionModel.propSelectedIndex().unsynchronize();
		uiHandler.getChildren().removeChangeListener(childrenChangeListener);
        uiHandler.propSelectedPerspectiveIndex().removeChangeListener(selectionChangeListener);
        removeAllShowTabs();
	}

	@Override
    @NotNull
    public Symbol getSymbol()
    {
        return Symbol.TAB_PANE;
    }

    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> ops)
    {
        super.registerStyleOperations(ops);
        // Map.put replaces any operation the superclass registered for the side property with one
        // that does nothing.
        ops.put(StyleIdentifiers.STYLE_PROPERTY_SIDE, op -> {
        });
    }

    @NotNull
	@Override
	public TabPaneNodeHandler getUIHandler()
	{
		return uiHandler;
	}

	@SuppressWarnings("NullableProblems")
	@NotNull
	@Override
	protected LNSkin <FXPerspectiveTabPane> createSkin()
	{
		return new TabPaneSkin<>(this, new PerspectiveTabHeaderArea(this), new PerspectiveContentArea(this));
	}

	@SuppressWarnings("NullableProblems")
	@NotNull
	@Override
	public PerspectiveSelectionModel getSelectionModel()
	{
		return selectionModel;
	}

    protected final void removeAllShowTabs()
    {
        // The size is read once and index 0 is removed that many times, because each removal
        // shifts the remaining tabs forward.
        for (int i = 0, s = getShownTabList().size(); i < s; i++)
            propShownTabList().extractAt(0);
    }
    private void populateShownTabs()
    {
		for (PerspectiveNodeHandler nodeHandler : uiHandler.getChildren())
		{
            propShownTabList().inject(nodeHandler);
		}
    }

    private void onChildrenChanged(ListChange changeType, int i1, int i2, PerspectiveNodeHandler n1, PerspectiveNodeHandler n2)
	{
		// Changes that did not happen, change types other than ADDED and REMOVED, and null
		// elements are ignored.
		if (!changeType.happened())
			return;
		switch (changeType)
		{
			case ADDED:
                if (n2 == null)
                	return;
				// Inserts at the same index the child took in the handler's list, keeping both
				// lists in the same order.
				propShownTabList().injectAt(i2, n2);
				break;
			case REMOVED:
				if (n1 == null)
					return;
                // Removal is by element, not index, so it does not depend on the removed position.
                propShownTabList().extract(n1);
                break;
		}
	}

    @NotNull
    @Override
    public W_ObservableList <PerspectiveNodeHandler> propContainerChildren()
    {
        throw new UnsupportedOperationException("snh - not implemented yet: propContainerChildren");
    }
    @NotNull
    @Override
    public ObservableObject <PerspectiveNodeHandler> getDisplayedContainer()
    {
        throw new UnsupportedOperationException("snh - not implemented yet: getDisplayedContainer");
    }
    @NotNull
    @Override
    public IntProperty propDisplayedIndex()
    {
        throw new UnsupportedOperationException("snh - not implemented yet: propDisplayedIndex");
    }

    public int getIndex()
    {
        // Requires the handler's parent to be a SplitPaneNodeHandler; another parent type makes
        // the cast fail. The result is this handler's position among that parent's children, or -1
        // if it is absent.
        SplitPaneNodeHandler parent = (SplitPaneNodeHandler) getUIHandler().getParent();
        assert parent != null : "don't ask for index if no parent exists";
        return parent.getChildren().indexOf(getUIHandler());
    }
}
