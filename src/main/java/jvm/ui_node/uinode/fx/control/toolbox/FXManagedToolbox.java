/*
 * JavaFX-side view of a managed toolbox, exposing its window, flow pane, opacity and show-on-hover
 * properties for the visibility chains in this package.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import javafx.beans.property.DoubleProperty;
import javafx.scene.Node;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.pane.FXFlowPane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_node.control.toolbox.ManagedToolbox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

interface FXManagedToolbox extends ManagedToolbox {

	@Nullable
	Window getWindow();

	@NotNull
	FXFlowPane getFlowPane();

	/**
	 * Casts without a check, so this throws ClassCastException if the toolbox owner is not a
	 * JavaFX Node.
	 */
	default Node getToolboxOwnerAsNode()
	{
		return (Node)getToolboxOwner();
	}



	@NotNull
	DoubleProperty propOpacity();

	@NotNull
	W_ObservableBoolean propShowOnHover();

}
