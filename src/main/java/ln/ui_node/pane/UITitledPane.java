/*
 * Describes a labeled pane with a single content node that can be collapsed and expanded,
 * optionally animated, and that can own a context menu; instances come from the UINodeService node
 * factory.
 */
package ln.ui_node.pane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabeled;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UITitledPane extends UIPane, UILabeled, UIContextMenuOwner {
  /**
   * Action identifier for toggling the collapsed state, carrying a German display text.
   */
  ActionIdentifier TITLED_PANE_COLLAPSE = new ActionIdentifier(Identifier.valueOf("titledPaneCollapse"), UIText.DE("TitledPane: Auf- oder zuklappen"));

  static @NotNull UITitledPane create() {
    return UINodeService.get().getNodeFactory().newTitledPane(null);
  }

  @NotNull W_ObservableBoolean propCollapsible();

  @NotNull W_ObservableBoolean propExpanded();

  @NotNull W_ObservableBoolean propAnimated();

  @NotNull ObjectProperty<UINode> propContent();
}
