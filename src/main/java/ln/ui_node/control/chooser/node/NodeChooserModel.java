package ln.ui_node.control.chooser.node;

import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.selection.ValidationAccess;
import ln.ui_node.control.tree.TreeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NodeChooserModel<T> extends TreeModel<T, NodeChooserGridCellContentSupplier<T>> {

    /**
     * Returns the {@link ValidationAccess} used to evaluate valid values.
     *
     * @return the validation access
     */
    public @NotNull ValidationAccess<T> getValidationAccess();

    /**
     * Gets the default {@link TreePath} which is to be used to initialize the chooser when no tree path has been
     * selected yet.
     *
     * @return the default {@link TreePath} or {@code null}
     */
    public @Nullable TreePath<T> getDefaultValue();
}
