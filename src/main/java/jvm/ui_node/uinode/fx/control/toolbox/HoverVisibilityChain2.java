/*
 * Hides the toolbox whenever its show-on-hover property is false; otherwise the choice passes to
 * calculateNextVisibility. This link registers no listener, so a change to that property triggers
 * no recalculation here.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class HoverVisibilityChain2 extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    HoverVisibilityChain2(String debugDescription,
                          @NotNull FXToolboxManager toolboxManager,
                          @NotNull FXManagedToolbox toolbox,
                          @Nullable AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
    }

    @Override
    @NotNull
    public ToolboxManager.VisibleRequest calculateVisibility() {
        // The isFalse check decides alone, so any later link cannot make the toolbox visible while
        // show-on-hover is off.
        if (getToolbox().propShowOnHover().isFalse()) {
            return logDebugMode(ToolboxManager.VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
        }
        else {
            return calculateNextVisibility();
        }
    }

}
