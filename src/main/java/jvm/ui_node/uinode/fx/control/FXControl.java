package jvm.ui_node.uinode.fx.control;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;

import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIControl;

import org.jetbrains.annotations.Nullable;

public interface FXControl
		extends FXRegion, UIControl {

	static void installDefaults(FXControl me, @Nullable UINodeOwner nodeOwner){

		FXNode.installDefaults(me, nodeOwner);


		// Enabled: When a control is not enabled the Fx Node is disabled so it does not accept keyboard or mouse input.

		me.isEnabledState().addChangeListener((value, oldValue, newValue) -> me.asNode().setDisable(newValue.isFalse()));
		me.asNode().setDisable(me.isEnabledState().isFalse());

		// Focus traversal is off by default.
		me.propFocusTraversable().set(false);
	}
}
