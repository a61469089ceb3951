/*
 * Describes a tile-layout pane whose children are UINodes. Its layout settings are exposed as
 * properties: orientation, preferred rows and columns, horizontal and vertical gaps, and the
 * alignment of the pane and of each tile. Instances come from the node factory of the global
 * UINodeService. The default registerStyleOperations maps style identifiers to setters on those
 * properties, so styling can drive the layout.
 */
package ln.ui_node.pane;

import java.util.Map;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.Orientation;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UITilePane extends UIPane, UIContainer<UINode> {
  /**
   * Gets the factory from the global UINodeService, so that service must be available before this
   * is called.
   */
  static @NotNull UITilePane create() {
    return UINodeService.get().getNodeFactory().newTilePane(null);
  }

  @Override
  default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operationsMap) {
    // Pane-level operations are registered first, so a put below replaces any entry the parent
    // stored under the same identifier.
    UIPane.super.registerStyleOperations(operationsMap);
    // Each operation casts its styling data to the type the target property takes, so a value of
    // another type throws ClassCastException when the operation runs.
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, (StyleOperation) data -> propOrientation().set((Orientation) data));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_PREF_ROWS, (StyleOperation) data -> propPrefRows().set((Int32) data));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_PREF_COLUMNS, (StyleOperation) data -> propPrefColumns().set((Int32) data));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_H_GAP, (StyleOperation) data -> propHGap().set((Int32) data));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_V_GAP, (StyleOperation) data -> propVGap().set((Int32) data));
    // Alignment style values are converted to LayoutAlignment before being stored; the tile
    // alignment below uses the same conversion.
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, (StyleOperation) data -> propAlignment().set(LayoutAlignment.toLayoutAlignment((Alignment) data)));
    operationsMap.put(StyleIdentifiers.STYLE_PROPERTY_TILE_ALIGNMENT, (StyleOperation) data -> propTileAlignment().set(LayoutAlignment.toLayoutAlignment((Alignment) data)));
  }

  @NotNull NotNullProperty<Orientation> propOrientation();

  @NotNull IntProperty propPrefRows();

  @NotNull IntProperty propPrefColumns();

  @NotNull IntProperty propHGap();

  @NotNull IntProperty propVGap();

  @NotNull NotNullProperty<LayoutAlignment> propAlignment();

  @NotNull NotNullProperty<LayoutAlignment> propTileAlignment();
}
