/*
 * Declares a color chooser's content region, which exposes the chosen color as an object property.
 */
package ln.ui_node.control.chooser;

import ln.base_binding.object.ObjectProperty;
import ln.ui_data.Color;
import ln.ui_node.UIRegion;

/**
 * <h1>UIColorChooser content</h1>
 */
public interface UIColorChooserContent extends UIRegion {

	ObjectProperty<Color> propColor();

}
