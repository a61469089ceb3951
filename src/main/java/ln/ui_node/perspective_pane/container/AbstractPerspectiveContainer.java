/*
 * Base for containers in the perspective layout tree. It keeps the context, the parent link and an
 * observable list of children that callers can read but not change directly. The package-private
 * addChild, insertChild and removeChild methods change the list and the child's parent link in one
 * step.
 */
package ln.ui_node.perspective_pane.container;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class AbstractPerspectiveContainer implements PerspectivePaneContainer
{
	private PerspectivePaneContainer parent;
	private final W_ObservableList<PerspectivePaneContainer> children;
	private final PerspectiveContext context;
	
	
	public AbstractPerspectiveContainer(@NotNull PerspectiveContext context)
	{
		this.children = W_ObservableList.of();
		this.context = context;
	}
	
	@Override @Nullable
	public final PerspectivePaneContainer getParent()
	{
		return parent;
	}
	
	@Override @NotNull
	public final PerspectiveContext getContext()
	{
		return context;
	}
	
	@Override @NotNull
	public final R_ObservableList<PerspectivePaneContainer> getChildren()
	{
		return children;
	}
	
	@Override
	public final void clear()
	{
		children.clear();
	}
	
	
	/**
	 * Public, but the add and remove helpers below are what keep the link in step with the
	 * parent's child list.
	 */
	public final void setParent(@Nullable PerspectivePaneContainer parent)
	{
		this.parent = parent;
	}
	
	/**
	 * The child must be an AbstractPerspectiveContainer, because the cast throws
	 * ClassCastException for any other implementation. The child is appended first and then gets
	 * this container as its parent.
	 */
	final void addChild(@NotNull PerspectivePaneContainer container)
	{
		children.inject(container);
		((AbstractPerspectiveContainer) container).setParent(this);
	}
	
	final void insertChild(@NotNull PerspectivePaneContainer container, int index)
	{
		children.injectAt(index, container);
		((AbstractPerspectiveContainer) container).setParent(this);
	}
	
	/**
	 * Takes the container out of the list and sets its parent link to null, so it no longer points
	 * at this container.
	 */
	final void removeChild(@NotNull PerspectivePaneContainer container)
	{
		children.absent(container);
		((AbstractPerspectiveContainer) container).setParent(null);
	}
	
	
	enum ContainerType
	{
		WINDOW,
		SPLIT_PANE,
		TAB_PANE,
		PERSPECTIVE
	}
}
