/*
 * Extends the inherited region style operations for a JavaFX VBox with operations that apply
 * spacing, child alignment and fill-width straight to the control.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.layout.VBox;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Spacing;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * The VerticalPaneStyleWrapper.
 */
public class VerticalPaneStyleWrapper extends RegionStyleWrapper<VBox> {
	
	public VerticalPaneStyleWrapper(StyleableUINode owner, @NotNull VBox control) {
		super(owner, control, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_PANE);
	}
	
	@Override
	public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> styleOperations) {
		// Calling super first adds the inherited region operations, and the puts below then
		// replace any entry that shares one of these three identifiers.
		super.registerStyleOperations(styleOperations);
		// The spacing value is passed to setSpacing as the integer from intValue.
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_SPACING, data -> getControl().setSpacing(((Spacing) data).intValue()));
		// The facade converts the Alignment to the Pos value that VBox.setAlignment takes.
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, data -> getControl().setAlignment(FXTransformFacade.toFXAlignment((Alignment) data)));
		// Bool is unwrapped to a primitive for setFillWidth, which decides whether resizable
		// children are stretched to the box's width.
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH, data -> getControl().setFillWidth(((Bool) data).booleanValue()));
	}
}
