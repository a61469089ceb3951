/*
 * Holds the state of one tab drag: the dragged tab header, the pane and index it started from, and
 * the header and pane last hovered. The last-hovered fields start equal to the origin and are
 * updated while the drag moves. clear() drops every reference and sets the index to -1.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import ln.ui_node.perspective_pane.dnd.ComponentHolder;

import org.jetbrains.annotations.NotNull;

public final class FXComponentHolder implements ComponentHolder
{
	private PerspectiveTabHeader tab;
	private FXPerspectiveTabPane tabPane;
	private int tabIndex;
	private PerspectiveTabHeader lastTabHeader;
	private FXPerspectiveTabPane lastHoveredPerspectiveTabPane;

	FXComponentHolder(@NotNull PerspectiveTabHeader tab, @NotNull PerspectiveTabArea tabHeader)
	{
		this.tab = tab;
		this.tabPane = tabHeader.getTabPane();
		this.tabIndex = tab.getTabIndex();
		// Only checked when assertions are enabled; otherwise a -1 index is stored.
		assert (tabIndex > -1);
		// Both last-hovered fields start at the origin, so they hold values before the first hover
		// update.
		lastTabHeader = tab;
		lastHoveredPerspectiveTabPane = tabHeader.getTabPane();
	}

	@NotNull
	PerspectiveTabHeader getTab()
	{
		return tab;
	}
	@NotNull
	FXPerspectiveTabPane getTabPane()
	{
		return tabPane;
	}
	int getTabIndex()
	{
		return tabIndex;
	}

	@NotNull
	public PerspectiveTabHeader getLastTabHeader()
	{
		return lastTabHeader;
	}
	void setLastTabHeader(@NotNull PerspectiveTabHeader lastTabHeader)
	{
		this.lastTabHeader = lastTabHeader;
	}
	@NotNull
	public FXPerspectiveTabPane getLastHoveredPerspectiveTabPane()
	{
		return lastHoveredPerspectiveTabPane;
	}
	public void setLastHoveredPerspectiveTabPane(@NotNull FXPerspectiveTabPane lastHoveredPerspectiveTabPane)
	{
		this.lastHoveredPerspectiveTabPane = lastHoveredPerspectiveTabPane;
	}
	@Override
	public void clear()
	{
		this.tab = null;
		this.tabPane = null;
		// After clear, the getters return null and the index is -1.
		this.tabIndex = -1;
		this.lastTabHeader = null;
		this.lastHoveredPerspectiveTabPane = null;
	}

}
