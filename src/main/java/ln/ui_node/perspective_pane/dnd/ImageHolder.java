/*
 * Holds the dragged component's snapshot and a preview image, which may be null, both of type T.
 */
package ln.ui_node.perspective_pane.dnd;

import ln.ui_node.perspective_pane.dnd.behavior.ImageCreator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageHolder<T> extends ImageCreator<T>
{
	@NotNull T getComponentSnapshot();
	void setCalculatedImage(@Nullable T image);
	@Nullable T getCalculatedImage();
	
	
}
