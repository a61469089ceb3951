/*
 * Image-showing node with observable image data, a custom baseline and fit width and height. Both
 * factories obtain the node from the node service's factory without an owner.
 */
package ln.ui_node;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Image;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public interface UIImageView extends UINode, StyleableUINode {

    @NotNull
    static UIImageView create() {
        return UINodeService.get().getNodeFactory().newImageView(null);
    }

    @NotNull
    static UIImageView create(@NotNull Image image) {
        UIImageView uiImageView = UINodeService.get().getNodeFactory().newImageView(null);
        // Both factories make the same factory call; only this one then puts an image into the
        // not-null property.
        uiImageView.propImageData().set(image);
        return uiImageView;
    }

    @NotNull
    NotNullProperty<Image> propImageData();

    @NotNull
    IntProperty propCustomBaseline();

    @NotNull
    IntProperty propFitHeight();

    @NotNull
    IntProperty propFitWidth();

}
