/*
 * A tab pane node in the perspective tree. It accepts only perspective children, and it passes any
 * other kind of container up to its parent. The selected index is an observable property, and its
 * change listener marks exactly the matching child as selected. The element constructor rebuilds
 * the children from XML first and then restores the index, so the listener selects among the
 * loaded perspectives. doFillXMLElement writes the same tag and attribute that loadFromElement
 * reads.
 */
package ln.ui_node.perspective_pane.container;

import java.util.Iterator;

import ln.base_binding.ObservableValue;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_data.num.Int32;
import ln.base_encode.DecodingException;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.UIHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabPaneContainer extends AbstractPerspectiveContainer
{
	/**
	 * A value of -1 means no tab is selected, so on a change to -1 every child is deselected.
	 */
	private final IntProperty selectedIndex = new SimpleIntProperty(-1);
	
	TabPaneContainer(@NotNull PerspectiveContext context)
	{
		super(context);
		// Fires only when the value actually changes, so setting the current value again does not
		// re-run the selection.
		this.selectedIndex.addChangeListener((value, oldValue, newValue) ->selectPerspective(newValue) );
	}
	
	TabPaneContainer(@NotNull PerspectiveContext context, @NotNull Element element)
	{
		this(context);
		loadFromElement(element);
	}
	
	@Override
	public String toString()
	{
		return "TabPaneContainer " + "[" + selectedIndex.get() + "]";
	}
	
	@Override
	public UIHandler createNodeHandler()
	{
		return NodeHandlerCreator.createTabPane(this);
	}
	
	@NotNull public IntProperty propSelectedPerspectiveIndex()
	{
		return selectedIndex;
	}
	
	/**
	 * Non-perspective containers are handed to the parent. This requires a parent to be set, or
	 * getParent() returns null and the call throws.
	 */
	@Override public void add(@NotNull PerspectivePaneContainer container)
	{
		switch(container.getContainerType()) {
			case PERSPECTIVE: addChild(container); break;
			default: getParent().add(container); break;
			}
	}
	@Override public void add(@NotNull PerspectivePaneContainer container, int index)
	{
		switch(container.getContainerType()) {
			case PERSPECTIVE: insertChild(container, index); break;
			default: getParent().add(container, index); break;
			}
	}
	@Override public void remove(@NotNull PerspectivePaneContainer container)
	{
		switch(container.getContainerType()) {
			case PERSPECTIVE: removeChild(container); break;
			default: getParent().remove(container); break;
			}
		
	}
	
	@Override
	public Element doFillXMLElement(@NotNull Document doc)
	{
		Element elem = doc.createElement(getContainerType().name());
		// Stored as a decimal string. loadFromElement parses it with Integer.parseInt.
		elem.setAttribute("selectedIndex", String.valueOf(selectedIndex.get()));
		for(PerspectivePaneContainer myDockContainer : getChildren())
			elem.appendChild(myDockContainer.doFillXMLElement(doc));
		return elem;
	}
	
	@Override @NotNull
	public ContainerType getContainerType()
	{
		return ContainerType.TAB_PANE;
	}
	
	
	/**
	 * Every child node is cast to Element. Text nodes such as whitespace between tags would throw
	 * ClassCastException. Child elements with tags other than PERSPECTIVE are skipped.
	 */
	private void loadFromElement(@NotNull Element element)
	{
		final NodeList perspList = element.getChildNodes();
		for (int i = 0; i < perspList.getLength(); ++i) {
			final Element el = (Element) perspList.item(i);
			final String tag = el.getTagName();
			if(tag.equals(ContainerType.PERSPECTIVE.name())) {
				try {
					addChild(new PerspectiveContainer(getContext(), el));
				} catch (DecodingException e) {
					// A decoding failure in a perspective becomes an unchecked exception that
					// aborts the whole load.
					throw new IllegalStateException("unknown type of perspective id found - "+e.getMessage());
				}
			}
		}
		// A missing attribute gives the empty string, which makes parseInt throw
		// NumberFormatException. This runs after the children are added, so the listener has the
		// perspectives to select among.
		int index = Integer.parseInt(element.getAttribute("selectedIndex"));
		selectedIndex.set(index);
	}
	
	/**
	 * For example, newIndex 1 with three children selects child 1 and deselects children 0 and 2.
	 * The cast relies on add and insert accepting only perspectives.
	 */
	private void selectPerspective(@NotNull Int32 newIndex)
	{
		for(int i = 0; i < getChildren().size(); i++) {
			PerspectiveContainer container = (PerspectiveContainer)getChildren().get(i);
			container.setSelected(newIndex.intValue() == i);
		}
	}
}
