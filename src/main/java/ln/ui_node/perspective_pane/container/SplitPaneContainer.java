/*
 * Models a split-pane node in a perspective layout tree, holding an observable orientation and an
 * observable list of divider positions. Only tab-pane and split-pane containers become direct
 * children; a perspective is first wrapped in a new tab pane. The node is written to an XML
 * element with orientation and comma-joined positions attributes plus one nested element per
 * child. initByPersistence reads that same shape back, recursing into nested split panes.
 */
package ln.ui_node.perspective_pane.container;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_encode.DecodingException;
import ln.ui_data.Orientation;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.UIHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SplitPaneContainer extends AbstractPerspectiveContainer {
  private final @NotNull NotNullProperty<Orientation>   orientation     = new SimpleNotNullProperty<>(Orientation.HORIZONTAL);
  /**
   * Exposed through propDividerPositions so other code can observe or edit it; doFillXMLElement
   * writes it and loadDividerPositions replaces it.
   */
  private final @NotNull W_ObservableList<Double> dividerPositions = W_ObservableList.of();

  public SplitPaneContainer(@NotNull PerspectiveContext context) {
    this(context, UISplitPane.Layout.HORIZONTAL);
  }

  public SplitPaneContainer(@NotNull PerspectiveContext context, @NotNull UISplitPane.Layout layout) {
    super(context);
    // Any layout other than HORIZONTAL maps to VERTICAL.
    Orientation orientation = layout == UISplitPane.Layout.HORIZONTAL ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    this.orientation.set(orientation);
  }

  @Override
  public String toString() {
    return "SplitPaneContainer_" + orientation.get().toString() + " _" + dividerPositions.toString();
  }

  @Override
  public UIHandler createNodeHandler() {
    return NodeHandlerCreator.createSplitPane(this);
  }

  @Override
  public @NotNull ContainerType getContainerType() {
    return ContainerType.SPLIT_PANE;
  }

  public @NotNull NotNullProperty<Orientation> propOrientation() {
    return orientation;
  }

  public @NotNull W_ObservableList<Double> propDividerPositions() {
    return dividerPositions;
  }

  @Override
  public void add(@NotNull PerspectivePaneContainer aContainer) {
    // Container types not named in the switch are not added.
    switch (aContainer.getContainerType()) {
      case PERSPECTIVE:
        // The recursive call below reaches the TAB_PANE branch, so the perspective ends up inside
        // a tab pane that is a direct child.
        PerspectivePaneContainer tabPaneContainer = PerspectivePaneContainer.createTabPane(getContext());
        tabPaneContainer.add(aContainer);
        this.add(tabPaneContainer);
        break;
      case TAB_PANE:
      case SPLIT_PANE:
        addChild(aContainer);
        break;
    }
  }

  @Override
  public void add(@NotNull PerspectivePaneContainer aContainer, int index) {
    switch (aContainer.getContainerType()) {
      case PERSPECTIVE:
        PerspectivePaneContainer tabPaneContainer = PerspectivePaneContainer.createTabPane(getContext());
        tabPaneContainer.add(aContainer);
        // The wrapping tab pane takes the requested index, so position is kept as if the
        // perspective were inserted directly.
        this.add(tabPaneContainer, index);
        break;
      case TAB_PANE:
      case SPLIT_PANE:
        insertChild(aContainer, index);
        break;
    }
  }

  @Override
  public void remove(@NotNull PerspectivePaneContainer aContainer) {
    removeChild(aContainer);
  }

  public void initByPersistence(@NotNull Element node) {
    // The orientation is decoded first, so a DecodingException there is printed and leaves the
    // positions and children unloaded.
    try {
      String orientationEncoded = node.getAttribute("orientation");
      propOrientation().set(Orientation.TYPE.decode(orientationEncoded));

      String dividerPositions = node.getAttribute("positions");
      loadDividerPositions(dividerPositions);

      NodeList children = node.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        Element item = (Element) children.item(i);
        String nodeName = item.getTagName();
        try {
          if (nodeName.equals(ContainerType.TAB_PANE.name())) {
            TabPaneContainer tabPane = new TabPaneContainer(getContext(), item);
            this.add(tabPane);
          }
        } catch (RuntimeException e) {
          throw e;
        }
        // The nested split pane starts horizontal, and its own initByPersistence then sets the
        // orientation stored in its element.
        if (nodeName.equals(ContainerType.SPLIT_PANE.name())) {
          SplitPaneContainer splitPane = new SplitPaneContainer(getContext());
          splitPane.initByPersistence(item);
          this.add(splitPane);
        }
      }
    } catch (DecodingException e) {
      e.printStackTrace();
    }
  }

  @Override
  public Element doFillXMLElement(@NotNull Document theDocument) {
    // Positions are joined with commas, e.g. [0.3, 0.7] gives "0.3,0.7". An empty list gives "",
    // which loadDividerPositions reads back as no positions.
    StringBuilder tempDividerPositions = new StringBuilder();
    for (Double v : dividerPositions) {
      if (tempDividerPositions.length() > 0) {
        tempDividerPositions.append(",");
      }
      tempDividerPositions.append(v);
    }

    // The tag is the container type name, the same name initByPersistence matches against when
    // reading child elements.
    Element node = theDocument.createElement(getContainerType().name());

    node.setAttribute("orientation", orientation.get().encode());
    node.setAttribute("positions", tempDividerPositions.toString());

    for (PerspectivePaneContainer container : getChildren()) {
      Element containerXML = container.doFillXMLElement(theDocument);
      node.appendChild(containerXML);
    }
    return node;
  }

  private void loadDividerPositions(@NotNull String dividerPositionsString) {
    // Clearing first makes a load replace the positions rather than append to them.
    dividerPositions.clear();
    // The early return is needed because "".split(",") yields one empty string, and
    // Double.parseDouble on that would throw.
    if (dividerPositionsString.isEmpty()) {
      return;
    }

    String[] strings = dividerPositionsString.split(",");
    for (String string : strings) {
      // An entry that is not a number throws NumberFormatException, which the DecodingException
      // handler in initByPersistence does not catch.
      dividerPositions.inject(Double.parseDouble(string));
    }
  }
}
