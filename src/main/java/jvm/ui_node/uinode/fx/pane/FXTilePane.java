/*
 * Provides a tile pane whose orientation, preferred rows and columns, gaps and alignments all live
 * in a TileLayout. Each accessor returns the layout's own property object, so setting or binding
 * it changes the layout directly. The layout is built in createLayout, which receives the pane and
 * its requestLayout method.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.TileLayout;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UITilePane;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTilePane extends FXPane<TileLayout>
      implements UITilePane {
   
   public FXTilePane(@Nullable UINodeOwner owner) {
      super(owner, StyleIdentifiers.ELEMENT_TYPE_TILE_PANE);
   }
   
   
   /**
    * The symbol reported for this pane type.
    */
   @NotNull
   @Override
   public Symbol getSymbol() {
      return Symbol.FILE_16;
   }
   
   @NotNull
   @Override
   public NotNullProperty<Orientation> propOrientation() {
      // Delegates through getLayout, as every accessor below does, so there is no separate copy of
      // these settings on the pane.
      return getLayout().propOrientation();
   }
   
   @NotNull
   @Override
   public IntProperty propPrefRows() {
      return getLayout().propPrefRows();
   }
   
   @NotNull
   @Override
   public IntProperty propPrefColumns() {
      return getLayout().propPrefColumns();
   }
   
   @NotNull
   @Override
   public IntProperty propVGap() {
      return getLayout().propVGap();
   }
   
   @NotNull
   @Override
   public IntProperty propHGap() {
      return getLayout().propHGap();
   }
   
   @NotNull
   @Override
   public NotNullProperty<LayoutAlignment> propAlignment() {
      return getLayout().propAlignment();
   }
   
   
   @NotNull
   @Override
   public NotNullProperty<LayoutAlignment> propTileAlignment() {
      return getLayout().propTileAlignment();
   }
   
   @NotNull
   @Override
   protected TileLayout createLayout() {
      // Passes this::requestLayout as a callback, giving the layout a way to ask the pane for a
      // new layout pass.
      return new TileLayout(this, this::requestLayout);
   }
}
