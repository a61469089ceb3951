/*
 * Converts a two-axis Alignment into one of the twelve combined LayoutAlignment constants. It
 * switches first on the vertical value and then on the horizontal one. Any value outside the four
 * vertical and three horizontal cases throws IllegalArgumentException. That exception is caught
 * and rethrown through unwrapError, which hands back the very same exception object.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.ui_data.Alignment;
import ln.ui_layout.LayoutAlignment;

/**
 * Holds only static members, and being package-private it is reachable only from within this pane
 * package.
 */
class AlignmentConverter {
   
   /**
    * Private, so the class cannot be instantiated.
    */
   private AlignmentConverter() {
   }
   
   /**
    * Switching on a null enum value throws NullPointerException, so a null alignment or a null
    * axis value escapes the catch below, which handles only IllegalArgumentException.
    */
   static LayoutAlignment toLayoutAlignment(Alignment alignment) {
      try {
         // Each vertical case either returns from its inner switch or throws, so no case falls
         // through to the next one; for example vertical CENTER with horizontal RIGHT returns
         // CENTER_RIGHT.
         switch (alignment.getVerticalAlignment()) {
            case BASELINE:
               switch (alignment.getHorizontalAlignment()) {
                  case LEFT:
                     return LayoutAlignment.BASELINE_LEFT;
                  case CENTER:
                     return LayoutAlignment.BASELINE_CENTER;
                  case RIGHT:
                     return LayoutAlignment.BASELINE_RIGHT;
                  default:
                     throw new IllegalArgumentException("snh: unknown typ of horizontal alignment: " + alignment.getHorizontalAlignment());
               }
            case CENTER:
               switch (alignment.getHorizontalAlignment()) {
                  case LEFT:
                     return LayoutAlignment.CENTER_LEFT;
                  case CENTER:
                     return LayoutAlignment.CENTER_CENTER;
                  case RIGHT:
                     return LayoutAlignment.CENTER_RIGHT;
                  default:
                     throw new IllegalArgumentException("snh: unknown typ of horizontal alignment: " + alignment.getHorizontalAlignment());
               }
            case BOTTOM:
               switch (alignment.getHorizontalAlignment()) {
                  case LEFT:
                     return LayoutAlignment.BOTTOM_LEFT;
                  case CENTER:
                     return LayoutAlignment.BOTTOM_CENTER;
                  case RIGHT:
                     return LayoutAlignment.BOTTOM_RIGHT;
                  default:
                     throw new IllegalArgumentException("snh: unknown typ of horizontal alignment: " + alignment.getHorizontalAlignment());
               }
            case TOP:
               switch (alignment.getHorizontalAlignment()) {
                  case LEFT:
                     return LayoutAlignment.TOP_LEFT;
                  case CENTER:
                     return LayoutAlignment.TOP_CENTER;
                  case RIGHT:
                     return LayoutAlignment.TOP_RIGHT;
                  default:
                     throw new IllegalArgumentException("snh: unknown typ of horizontal alignment: " + alignment.getHorizontalAlignment());
               }
            default:
               throw new IllegalArgumentException("snh: unknown typ of vertical alignment: " + alignment.getVerticalAlignment());
         }
      }
      catch (IllegalArgumentException e) {
         throw unwrapError(e);
      }
   }
   
   /**
    * Returns its argument unchanged.
    */
   private static IllegalArgumentException unwrapError(IllegalArgumentException e) {
      return e;
   }
}
