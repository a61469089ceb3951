/*
 * Holds the state of a node chooser over a tree of T. That state is a root in a not-null property,
 * a set of expanded nodes, a flag for a running expansion, and the access objects through which
 * each node's children, parent, name, graphic, text, validation, context menu and expandability
 * are looked up. The shorter constructors fill in defaults and hand off to the full one, which
 * also marks the root expanded when it is expandable. Grid cells come from a factory of suppliers
 * that create NodeChooserCellContent, whose container is bound to one node's graphic, comment and
 * name at a time through the same access objects.
 */
package ln.ui_node.control.chooser.node;

import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.function.Function;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.UIImageView;
import ln.ui_node.control.access.ChildrenAccess;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.ParentAccess;
import ln.ui_node.control.access.UINameAccess;
import ln.ui_node.control.access.UITextAccess;
import ln.ui_node.control.menu.ContextMenuAccess;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.selection.ValidationAccess;
import ln.ui_node.control.tree.ExpandableAccess;
import ln.ui_node.control.tree.UIChooserContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultNodeChooserModel<T> implements GraphicAndNameNodeChooserModel<T> {

    private final NotNullProperty<T>                      root;

    /**
     * Starts empty; the full constructor adds the root when the root is expandable.
     */
    private final W_ObservableSet<T>                      expandedNodes            = W_ObservableSet.of();

    private final ChildrenAccess<T>                       childrenAccess;

    private final ParentAccess<T>                         parentAccess;

    private final UINameAccess<T>                         nameAccess;

    private final GraphicAccess<T>                        graphicAccess;

    private final ContextMenuAccess<T>                    contextMenuAccess;

    private final ExpandableAccess<T>                     expandableAccess;

    private final UITextAccess<T>                         textAccess;

    private final ValidationAccess<T>                     validationAccess;

    /**
     * Starts false and is never changed inside this class, only exposed through
     * propExpansionIsRunning.
     */
    private final W_ObservableBoolean                     expansionIsRunning       = W_ObservableBoolean
            .of(false);

    /**
     * Ignores the node it is given and returns a fresh CellContentSupplier on each call; every
     * such supplier reports the same cache key.
     */
    private final Function<T, NodeChooserGridCellContentSupplier<T>> cellContentSupplierFactory = t -> new CellContentSupplier();

    public DefaultNodeChooserModel(T rootNode, ChildrenAccess<T> childrenAccess,
            GraphicAccess<T> graphicAccess, UINameAccess<T> nameAccess) {

        // Defaults to no context menu.
        this(rootNode, childrenAccess, graphicAccess, nameAccess,
                ContextMenuAccess.withoutContextMenu());
    }

    public DefaultNodeChooserModel(T rootNode, ChildrenAccess<T> childrenAccess,
            GraphicAccess<T> graphicAccess, UINameAccess<T> nameAccess,
            ContextMenuAccess<T> contextMenuAccess) {

        // Fills in a parentless ParentAccess, no comment text and no validation. A node counts as
        // expandable exactly when childrenAccess reports at least one child for it, so a leaf with
        // an empty child list cannot be expanded.
        this(rootNode, childrenAccess, ParentAccess.createParentlessAccess(),
                graphicAccess, nameAccess, UITextAccess.withoutComment(),
                ValidationAccess.withoutValidation(), contextMenuAccess,
                n -> !childrenAccess.getChildren(n).isEmpty());
    }

    public DefaultNodeChooserModel(T rootNode, ChildrenAccess<T> childrenAccess,
            ParentAccess<T> parentAccess, GraphicAccess<T> graphicAccess, UINameAccess<T> nameAccess,
            UITextAccess<T> textAccess, ValidationAccess<T> validationAccess,
            ContextMenuAccess<T> contextMenuAccess, ExpandableAccess<T> expandableAccess) {

        this.root = new SimpleNotNullProperty<>(rootNode);
        this.childrenAccess = childrenAccess;
        this.parentAccess = parentAccess;
        this.nameAccess = nameAccess;
        this.graphicAccess = graphicAccess;
        this.textAccess = textAccess;
        this.validationAccess = validationAccess;
        this.contextMenuAccess = contextMenuAccess;
        this.expandableAccess = expandableAccess;
        // Marks the root expanded from the start; a root judged not expandable leaves the set
        // empty.
        if (expandableAccess.isExpandable(rootNode)) {
            propExpandedNodes().inject(rootNode);
        }
    }

    @Override
    public final @NotNull ObservableNullsafe<T> getRoot() {

        return root;
    }

    @Override
    public @NotNull ParentAccess<T> getParentAccess() {

        return parentAccess;
    }

    @Override
    public final @NotNull ChildrenAccess<T> getChildrenAccess() {

        return childrenAccess;
    }

    @Override
    public final @NotNull ExpandableAccess<T> getExpandableAccess() {

        return expandableAccess;
    }

    @Override
    public @NotNull ContextMenuAccess<T> getContextMenuAccess() {

        return contextMenuAccess;
    }

    @Override
    public @NotNull Function<T, NodeChooserGridCellContentSupplier<T>> cellContentSupplierFunction() {

        return this.cellContentSupplierFactory;
    }

    @Override
    public @NotNull ValidationAccess<T> getValidationAccess() {

        return validationAccess;
    }

    @Override
    public final @NotNull W_ObservableSet<T> propExpandedNodes() {

        return expandedNodes;
    }

    /**
     * No path is preselected, so callers always get null.
     */
    @Override
    public @Nullable TreePath<T> getDefaultValue() {

        return null;
    }

    @Override
    public @NotNull UINameAccess<T> getNameAccess() {

        return nameAccess;
    }

    @Override
    public @NotNull GraphicAccess<T> getGraphicAccess() {

        return graphicAccess;
    }

    @Override
    public @NotNull W_ObservableBoolean propExpansionIsRunning() {

        return expansionIsRunning;
    }

    /**
     * Creates a new NodeChooserCellContent for every request, whatever the node or its
     * expandability.
     */
    private class CellContentSupplier
    implements NodeChooserGridCellContentSupplier<T> {

        @Override
        public Identifier getCacheKey() {

            return cacheKey;
        }

        @Override
        public NodeChooserGridCellContent<T> createNewGridCellContent(
                T node, boolean isExpandable) {

            return new NodeChooserCellContent();
        }

        private final Identifier cacheKey = Identifier
                .valueOf("NodeChooserCellContent");
    }

    /**
     * One cell's view: a single UIChooserContainer that holds placeholder values or is bound to
     * one node at a time through the model's graphic, text and name access.
     */
    public class NodeChooserCellContent
    implements NodeChooserGridCellContent<T> {

        private final UIChooserContainer container  = UIChooserContainer.create();

        @Override
        public UIChooserContainer doGetCellContentNode() {

            return container;
        }

        @Override
        public void initDefaults() {

            // Placeholder for a cell with no bound node: a fixed name, the FILE_16 symbol and
            // UIText.NIL as comment.
            container.propName().set(UIName.DE("Keine Auswahl"));
            container.propSymbol().set(UIImageView.create(Image.valueOf(Symbol.FILE_16)));
            container.propComment().set(UIText.NIL);
        }

        @Override
        public void bindContent(@NotNull T node) {

            // Only the symbol's bound state is checked, and it serves as the check for all three
            // properties; with assertions enabled, binding again without unbindContent in between
            // fails here.
            assert !this.container.propSymbol().isBound() : node + " is already bound.";
            this.container.propSymbol().bindTo(graphicAccess.getGraphic(node));
            this.container.propComment().bindTo(textAccess.getUIText(node));
            this.container.propName().bindTo(nameAccess.getUIName(node));
        }

        @Override
        public void unbindContent(@NotNull T node, @NotNull Bool expandable) {

            // Needs a prior bindContent, and the expandable flag is not used. All three properties
            // are released so the container can then be bound to another node.
            assert this.container.propSymbol().isBound() : node + " isn't bound, no unbind possible.";
            this.container.propSymbol().unbind();
            this.container.propComment().unbind();
            this.container.propName().unbind();
        }

    }
}
