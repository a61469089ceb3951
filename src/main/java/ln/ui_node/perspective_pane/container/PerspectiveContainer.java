/*
 * A container in the perspective tree that holds one perspective model plus observable selected
 * and enabled flags. It is built either from a model or from an XML element whose id attribute
 * names the perspective. doFillXMLElement writes that same shape back: an element named after the
 * container type, carrying the id. Adding and removing children is forwarded to the parent
 * container, so these calls need a parent to be set.
 */
package ln.ui_node.perspective_pane.container;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.text.Identifier;
import ln.base_encode.DecodingException;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.UIHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PerspectiveContainer extends AbstractPerspectiveContainer {
  private final @NotNull PerspectiveModel perspective;
  /**
   * Selected starts false and enabled starts true; this class offers no setter for enabled.
   */
  private final W_ObservableBoolean        selected = W_ObservableBoolean.of(false);
  private final W_ObservableBoolean        enabled  = W_ObservableBoolean.of(true);

  public PerspectiveContainer(@NotNull PerspectiveContext context, @NotNull PerspectiveModel model) {
    super(context);
    this.perspective = model;
  }

  /**
   * XML constructor: decodes the id attribute as an Identifier, which throws DecodingException on
   * a bad value, then loads the perspective through the context.
   */
  PerspectiveContainer(@NotNull PerspectiveContext context, @NotNull Element element) throws DecodingException {
    super(context);
    this.perspective = context.loadPerspective(Identifier.TYPE.decode(element.getAttribute("id")));
  }

  @Override
  public String toString() {
    return "PerspectiveContainer (" + perspective.getIdentifier().stringValue() + ")";
  }

  @Override
  public UIHandler createNodeHandler() {
    // Handler creation is delegated to NodeHandlerCreator, which receives this container.
    return NodeHandlerCreator.createPerspective(this);
  }

  public @NotNull W_ObservableBoolean propSelected() {
    return selected;
  }

  public boolean isSelected() {
    return selected.isTrue();
  }

  public void setSelected(boolean selected) {
    this.selected.set(selected);
  }

  public boolean isEnabled() {
    return enabled.isTrue();
  }

  @Override
  public @NotNull ContainerType getContainerType() {
    return ContainerType.PERSPECTIVE;
  }

  public @NotNull PerspectiveModel getPerspective() {
    return perspective;
  }

  @Override
  public Element doFillXMLElement(@NotNull Document theDocument) {
    // The element name is the enum constant name, PERSPECTIVE here. Only the id is written, so the
    // selected and enabled flags are not persisted.
    Element node = theDocument.createElement(getContainerType().name());
    node.setAttribute("id", getPerspective().getIdentifier().encode());
    return node;
  }

  @Override
  public void add(@NotNull PerspectivePaneContainer aContainer) {
    // getParent is nullable in the interface, so calling this on a container without a parent
    // throws NullPointerException.
    getParent().add(aContainer);
  }

  @Override
  public void add(@NotNull PerspectivePaneContainer aContainer, int index) {
    // The index applies to the parent's child list, not to this container.
    getParent().add(aContainer, index);
  }

  @Override
  public void remove(@NotNull PerspectivePaneContainer aContainer) {
    getParent().remove(aContainer);
  }
}
