/*
 * Separator whose only own setting is its orientation; create() gets an ownerless separator from
 * the node factory.
 */
package ln.ui_node.control;

import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.UINodeService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UISeparator extends UIControl {
	@NotNull
	static UISeparator create() {
		return UINodeService.get().getNodeFactory().newSeparator(null);
	}

	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> styleOperations) {
		UIControl.super.registerStyleOperations(styleOperations);
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, value -> propOrientation().set((Orientation) value));
	}

	@NotNull
	NotNullProperty<Orientation> propOrientation();
}
