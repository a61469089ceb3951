/*
 * Describes a pane that stacks its UINode children vertically, with spacing, alignment and a
 * fill-width flag as properties that style operations can set. Static helpers create plain or
 * inner-tagged panes and mark a child to grow vertically through that child's layout properties
 * store. The add methods put children into the container children property and return the pane, so
 * calls can be chained.
 */
package ln.ui_node.pane;

import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.Map;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.VerticalPaneLayout;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public interface UIVerticalPane extends UIPane, UIContainer<UINode>, UIContextMenuOwner {
  static @NotNull UIVerticalPane create() {
    return UINodeService.get().getNodeFactory().newVerticalPane(null);
  }

  /**
   * Builds a normal pane and then adds the inner tag, so styles keyed on that tag apply to it.
   */
  static @NotNull UIVerticalPane createInner() {
    UIVerticalPane pane = UIVerticalPane.create();
    pane.getStyleOrganizer().addTag(TagIdentifiers.TAG_INNER);
    return pane;
  }

  /**
   * The flag is written into the node's own layout properties store, not the pane, so it can be
   * set before the node is added to any pane.
   */
  static void setVGrow(@NotNull UINode node, boolean grow) {
    VerticalPaneLayout.setVGrow(node.getLayoutPropertiesStore(), grow);
  }

  @Override
  default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operationsMap) {
    UIPane.super.registerStyleOperations(operationsMap);
    // Styling data is cast to the property's type, so a mismatched value throws ClassCastException
    // when the operation runs.
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_SPACING, (StyleOperation) data -> propSpacing().set((Spacing) data));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, (StyleOperation) data -> propAlignment().set(LayoutAlignment.toLayoutAlignment((Alignment) data)));
    // Fill width expects a Bool data value rather than a plain boolean.
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH, (StyleOperation) data -> propFillWidth().set((Bool) data));
  }

  @NotNull ObjectProperty<LayoutAlignment> propAlignment();

  @NotNull NotNullProperty<Spacing> propSpacing();

  @NotNull W_ObservableBoolean propFillWidth();

  /**
   * Adds through the children property's inject and returns this, so calls like pane.add(a).add(b)
   * chain.
   */
  default @NotNull UIVerticalPane add(@NotNull UINode node) {
    propContainerChildren().inject(node);
    return this;
  }

  default @NotNull UIVerticalPane addAll(@NotNull UINode... nodes) {
    propContainerChildren().inject(nodes);
    return this;
  }

  /**
   * The iterable variant uses injectAll instead of inject.
   */
  default @NotNull UIVerticalPane addAll(@NotNull ObjectIterable<? extends UINode> nodes) {
    propContainerChildren().injectAll(nodes);
    return this;
  }
}
