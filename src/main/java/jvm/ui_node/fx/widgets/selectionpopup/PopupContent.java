/*
 * Defines popup content that installs resize handling on a given popup and exposes its FX parent
 * node.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.FXNode;

import org.jetbrains.annotations.NotNull;

public interface PopupContent{
	void installResizeHandler(@NotNull FXPopup popup);
	FXNode getFXNodeParent();
}
