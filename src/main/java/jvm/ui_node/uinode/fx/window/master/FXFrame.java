/*
 * Implements a top-level frame that applies stored user preferences when shown by identifier path
 * and registers itself with the application for as long as it is visible.
 */
package jvm.ui_node.uinode.fx.window.master;

import ln.base_data.text.IdentifierPath;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;

public class FXFrame extends FXMasterWindow implements UIFrame {
	public FXFrame(@NotNull UIWindowContext windowContext, @NotNull MasterWindowDecorationType decoration) {
		super(windowContext);
		this.initStyle(decorationStyle(decoration));
	}

	@Override
	public void show(@NotNull IdentifierPath identifierPath) {
		WindowPreferenceApplier.apply(this, getUserPreferences(identifierPath));
	}

	@Override
	public final String toString() {
		return "Frame: " + super.toString();
	}

	@Override
	public void onShow() {
		getApplication().registerFrame(this);
		super.onShow();
	}

	@Override
	public void onHide() {
		// Reverses the order used in onShow: the base hide handling runs first, and only then does
		// the frame leave the application's registry.
		super.onHide();
		getApplication().deregisterFrame(this);
	}
}
