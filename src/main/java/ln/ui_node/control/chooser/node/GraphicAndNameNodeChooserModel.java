/*
 * Node chooser model that also exposes how each node's name and graphic are looked up.
 */
package ln.ui_node.control.chooser.node;

import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.UINameAccess;

import org.jetbrains.annotations.NotNull;

public interface GraphicAndNameNodeChooserModel<T>
extends NodeChooserModel<T> {

    public @NotNull UINameAccess<T> getNameAccess();

    public @NotNull GraphicAccess<T> getGraphicAccess();
}
