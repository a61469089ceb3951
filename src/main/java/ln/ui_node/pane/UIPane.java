/*
 * Base pane contract: the element type is forwarded to the style organizer, and the preferred
 * width and height are set directly.
 */
package ln.ui_node.pane;

import ln.base_data.text.Identifier;
import ln.ui_node.UIRegion;

import org.jetbrains.annotations.NotNull;

public interface UIPane extends UIRegion {
    default void setElementType(@NotNull Identifier type) {
        getStyleOrganizer().setElementType(type);
    }

    void setPrefWidth(double width);

    void setPrefHeight(double height);
}
