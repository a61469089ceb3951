/*
 * Draws a snap preview of type T sized cw by ch with a tab; the constants cap that tab at 75% of
 * the strip.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.Color;
import ln.ui_data.ColorStore;

import org.jetbrains.annotations.NotNull;

public interface SnapImageCreator<T> {
    double MAX_PREVIEW_TAB_WIDTH_IN_PERCENT = 0.75;
    double MAX_PREVIEW_TAB_HEIGHT_IN_PERCENT = 0.75;
    Color TAB_COLOR = ColorStore.LIGHT_BLUE_50;



    @NotNull T createImage(double cw, double ch, double tabWidth, double tabHeight, @NotNull Color tabColor);
}
