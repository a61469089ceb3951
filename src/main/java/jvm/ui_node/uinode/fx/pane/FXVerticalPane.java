/*
 * Provides a vertical pane whose alignment, spacing and fill-width settings are properties of a
 * VerticalPaneLayout, returned by delegation. createInner is a factory that builds such a pane,
 * adds the given nodes and tags it as inner.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.VerticalPaneLayout;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXVerticalPane extends FXPane<VerticalPaneLayout> implements UIVerticalPane {
   public FXVerticalPane(@Nullable UINodeOwner owner) {
      super(owner, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_PANE);
   }
   
   /**
    * Hands the contents to addAll before adding the inner tag; an empty argument list yields an
    * empty tagged pane.
    */
   public static FXVerticalPane createInner(@Nullable UINodeOwner owner, UINode... contents) {
      FXVerticalPane pane = new FXVerticalPane(owner);
      pane.addAll(contents);
      pane.addTag(TagIdentifiers.TAG_INNER);
      return pane;
   }
   
   @NotNull
   @Override
   public Symbol getSymbol() {
      return Symbol.V_BOX;
   }
   
   @NotNull
   @Override
   public ObjectProperty<LayoutAlignment> propAlignment() {
      // Returns the layout's propAlign, an ObjectProperty rather than the NotNullProperty type
      // that the tile pane uses for its alignment.
      return getLayout().propAlign();
   }
   
   @NotNull
   @Override
   public NotNullProperty<Spacing> propSpacing() {
      return getLayout().propSpacing();
   }
   
   @NotNull
   @Override
   public W_ObservableBoolean propFillWidth() {
      return getLayout().propFillWidth();
   }
   
   @NotNull
   @Override
   protected VerticalPaneLayout createLayout() {
      // The pane and its requestLayout are passed to the layout, so the layout holds a way back to
      // this pane.
      return new VerticalPaneLayout(this, this::requestLayout);
   }
}
