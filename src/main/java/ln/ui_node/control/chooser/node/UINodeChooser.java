package ln.ui_node.control.chooser.node;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UINodeChooser<T> extends UIChooserBase<TreePath<T>> {

    public static final ActionIdentifier NODE_CHOOSER_COLLAPSE      = new ActionIdentifier(
            Identifier.valueOf("nodeChooserCollapse"),
            UIText.DE("NodeChooser: Element zusammenklappen"));

    public static final ActionIdentifier NODE_CHOOSER_EXPAND        = new ActionIdentifier(
            Identifier.valueOf("nodeChooserExpand"),
            UIText.DE("NodeChooser: Element ausklappen"));

    public static <T> UINodeChooser<T> create(@NotNull NodeChooserModel<T> model) {

        return UINodeService.get().getNodeFactory().newNodeChooser(null, model);
    }

    /**
     * @return the {@link NodeChooserModel}
     *
     */
    public @NotNull NodeChooserModel<T> getNodeChooserModel();

    /**
     * A property holding the currently selected tree path.
     *
     * @return the reference to the property of the selected {@link TreePath}
     */
    @Override
    public @NotNull ObjectProperty<TreePath<T>> propChosenValue();

    /**
     * Returns the {@link TreePath} from the {@link #getNodeChooserModel()} which matches the given element. If no
     * path can be found, {@code null} is returned.
     *
     * @param element
     *            the element that is searched in the {@link #getNodeChooserModel()}.
     * @return The corresponding {@link TreePath} or {@code null}.
     */
    public @Nullable TreePath<T> toTreePath(T element);
}
