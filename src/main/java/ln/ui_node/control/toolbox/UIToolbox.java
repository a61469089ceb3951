package ln.ui_node.control.toolbox;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface UIToolbox extends UINode {

    /**
     * Sets one arrangement that is used for this toolbox. If an arrangement is already in place it will be overwritten.
     *
     * @param arrangement the arrangement
     */
    void setArrangement(@NotNull ToolboxArrangement arrangement);

    void setArrangementType(@NotNull ToolboxManager.ToolboxArrangementType arrangementType);

    @NotNull
    W_ObservableList<ToolboxContent> propToolboxContent();

    W_ObservableBoolean propShowOnHover();
}
