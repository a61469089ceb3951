/*
 * Toolbox content that also carries a shortcut identifier and can be run directly through execute.
 */
package ln.ui_node.control.toolbox;

import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface ToolboxAction extends ToolboxContent {

    @NotNull
    ActionIdentifier getShortCutIdentifier();

    void execute();
}
