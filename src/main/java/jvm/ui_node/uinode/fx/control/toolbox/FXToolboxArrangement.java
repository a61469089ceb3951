/*
 * A ToolboxArrangement that FXToolbox.setArrangement gives a reference to the toolbox using it.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.ui_node.control.toolbox.ToolboxArrangement;

import org.jetbrains.annotations.NotNull;

public interface FXToolboxArrangement extends ToolboxArrangement {

  void setFXToolbox(@NotNull FXToolbox toolbox);

}
