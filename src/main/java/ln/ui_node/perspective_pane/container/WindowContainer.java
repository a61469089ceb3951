/*
 * The root of the perspective tree for one window, plus observable geometry properties. add builds
 * a nesting of window, split pane, tab pane and perspective on the first perspective, and it
 * accepts split panes directly. createNodeHandler passes the window context to the handler
 * factory.
 */
package ln.ui_node.perspective_pane.container;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.WindowHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.window.UIWindowContext;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WindowContainer extends AbstractPerspectiveContainer
{
	private final UIWindowContext windowContext;

	/**
	 * -1 marks each coordinate and size as not yet set.
	 */
	private final IntProperty windowX = new SimpleIntProperty(-1);
	private final IntProperty windowY = new SimpleIntProperty(-1);
	private final IntProperty windowWidth = new SimpleIntProperty(-1);
	private final IntProperty windowHeight = new SimpleIntProperty(-1);

	public WindowContainer(@NotNull PerspectiveContext context, @NotNull UIWindowContext windowContext)
	{
		super(context);
		this.windowContext = windowContext;
	}
	
	@Override
	public String toString()
	{
		return "WindowContainer (___)";
	}
	
	@Override @NotNull
	public ContainerType getContainerType()
	{
		return ContainerType.WINDOW;
	}
	
	/**
	 * A perspective may be added only while the window is empty. It gets wrapped in a tab pane
	 * inside a new split pane. A WINDOW is silently ignored, SPLIT_PANE is appended, and TAB_PANE
	 * throws.
	 */
	@Override public void add(@NotNull PerspectivePaneContainer container)
	{
		switch (container.getContainerType()) {
			case PERSPECTIVE:
				if (getChildren().isEmpty()) {
					SplitPaneContainer split = new SplitPaneContainer(getContext());
					TabPaneContainer tab = new TabPaneContainer(getContext());
					// The tab pane adds the perspective as a child, because its type is
					// PERSPECTIVE. The tab pane is placed in the split pane before the split pane
					// is attached to this window.
					tab.add((PerspectiveContainer) container);
					split.add(tab);
					super.addChild(split);
				} else {
					throw new IllegalStateException("only empty window container are allowed for adding a perspective");
				}
				break;
			case WINDOW: break;
			case SPLIT_PANE: super.addChild(container); break;
			case TAB_PANE: throw new IllegalStateException("tabPanes are not allowed to become added");
			}
	}
	
	@Override public void add(@NotNull PerspectivePaneContainer container, int index)
	{
	
	}
	
	@Override public void remove(@NotNull PerspectivePaneContainer container)
	{
	
	}
	
	@Override
	public WindowHandler createNodeHandler()
	{
		return NodeHandlerCreator.createWindow(this, windowContext);
	}

	@Override
	public Element doFillXMLElement(@NotNull Document doc)
	{
		return null;
	}

	public IntProperty propX() {
		return windowX;
	}
	
	public IntProperty propY() {
		return windowY;
	}
	
	public IntProperty propWidth() {
		return windowWidth;
	}
	
	public IntProperty propHeight() {
		return windowHeight;
	}
}
