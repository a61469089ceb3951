/*
 * Declares a top-level frame window and factories that create it through the node service for a
 * window context and set its title. When no style is given, the decorated style is used. A frame
 * is shown under an identifier path relative to the root.
 */
package ln.ui_node.window.master;

import ln.base_data.Data;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UINodeService;
import ln.ui_node.window.UIWindowContext;

import org.jetbrains.annotations.NotNull;

public interface UIFrame extends UIMasterWindow {
    @NotNull
    static UIFrame create( @NotNull UIWindowContext windowContext, @NotNull Data title ) {
        return create(windowContext, MasterWindowDecorationType.DECORATED, title);
    }

    @NotNull
    static UIFrame create( @NotNull UIWindowContext windowContext, @NotNull MasterWindowDecorationType decorationType, @NotNull Data title ) {
        UIFrame pane = UINodeService.get().getNodeFactory().newFrame( windowContext, decorationType );
        pane.propTitle().set( title );
        return pane;
    }

    void show( @NotNull IdentifierPath rootRelativePath );
    void toFront();

    void hide();
}
