/*
 * Contract for registering perspective models, loading one by its identifier and listing the ones
 * available; the interface itself sets no rule for unknown or repeated identifiers.
 */
package ln.ui_node.perspective_pane.perspective;

import com.lucanet.base.collection.list.RList;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public interface PerspectiveContext {

    // --------------------------------------------------------------------------------------------
    // Manage Perspectives

    @NotNull
    void addPerspective(@NotNull PerspectiveModel perspectiveModel);

    @NotNull
    PerspectiveModel loadPerspective(@NotNull Identifier identifier);

    @NotNull
    RList<PerspectiveModel> getAvailablePerspectives();

}
