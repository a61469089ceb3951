package jvm.ui_node.uinode.fx.sub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.sub.wrapper.StyleWrapper;

import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Manages children by adding {@see StyleWrapper} representations of them who handle styling.
 * The purpose and behaviour of this class are quite similar to javafx's skin creations for {@see Control} classes.
 * As an extension to it, this class also recursively processes children that are a {@see Parent}.
 */
public abstract class AbstractChildrenStyleController<T extends Parent> implements ChildrenStyleController {

    private final T parent;
    private final StyleableUINode styleable;

    protected final ListChangeListener<Node> childrenChangeListener = this::onChildrenChanged;

    private final HashMap<String, BiFunction<T, Node, ? extends StyleWrapper>> wrapperFactories;
    private final Map<Node, StyleWrapper> wrappers;
    private final Set<Parent> parentsWithListener;

    protected AbstractChildrenStyleController(T parent) {
        this(parent, (StyleableUINode) parent);
    }

    protected AbstractChildrenStyleController(T parent, StyleableUINode styleable) {
        wrapperFactories = new HashMap<>();
        wrappers = new HashMap<>();
        parentsWithListener = new HashSet<>();

        this.parent = parent;
        this.styleable = styleable;

    }

    /**
     * This method MUST be called to initialize the styling functionality. It ensures the change listener is processed.
     */
    @Override
    public final void install() {
        // styling is paused while the children are processed
        StyleService.get().getUINodeStyleSheetManager().pauseStyling();

        ObservableList<Node> children = getChildren();
        addListener(children);
        checkAddedNodeList(children);

        doInstall();

        StyleService.get().getUINodeStyleSheetManager().reactivateStyling();
    }

    protected void doInstall() {

    }

    /**
     * This MUST be called to uninitialize this instance and release allocated resources.
     */
    @Override
    public final void uninstall() {
        // styling is paused while the children are processed
        StyleService.get().getUINodeStyleSheetManager().pauseStyling();

        ObservableList<Node> children = getChildren();
        removeListener(children);
        checkRemovedNodeList(children);
        parentsWithListener.clear();

        // uninstall all remaining wrappers
        wrappers.values().forEach(StyleableUINode::uninstall);
        wrappers.clear();

        doUninstall();

        StyleService.get().getUINodeStyleSheetManager().reactivateStyling();
    }

    protected void doUninstall() {

    }

    /**
     * Called for each node added to the hierarchy. The implementer must implement specific logic to determine if the
     * given node can be processed a StyleWrapper should be created for it.
     *
     * @param newChild to check
     */
    protected abstract void checkAddedStructure(@NotNull Node newChild);

    public Set<String> getConditionSet() {
        return wrapperFactories.keySet();
    }

    /**
     * {@see StyleWrapper} should be registered here for all conditions they're supposed to be constructed for. The
     * factory can be used to construct on-demand StyleWrappers for all Node instances added to the hierarchy.
     *
     * @param condition   the condition that has to be tripped in checkAddedStructure to invoke this listener
     * @param factory     function that creates the StyleWrapper
     * @apiNote Note: do not re-use factory instances for different conditions, as a central map is kept for wrapper
     * instances, causing wrappers to be identical for each condition
     */
    protected <W extends StyleWrapper> void registerStyleWrapperFunction(@NotNull String condition, @NotNull BiFunction<T, Node, W> factory) {
        wrapperFactories.put(condition, factory);
    }

    @NotNull
    protected final T getParent() {
        return parent;
    }

    @NotNull
    protected final ObservableList<Node> getChildren() {
        return parent.getChildrenUnmodifiable();
    }

    protected final void checkAddedNodeList(@NotNull List<? extends Node> children) {
        children.forEach(this::addNodeStyling);
    }

    protected final void checkRemovedNodeList(@NotNull List<? extends Node> children) {
        children.forEach(this::removeNodeStyling);
    }

    /**
     * Instantly creates a node container for the node, if one isn't present AND restyles the node!
     *
     * @param condition to retrieve the config for
     * @param child     to add the child for
     */
    protected final void initStyleWrapper(@NotNull String condition, @NotNull Node child) {
        StyleWrapper wrapper = wrappers.get(child);

        if (wrapper == null) {
            BiFunction<T, Node, ? extends StyleWrapper> fact = wrapperFactories.get(condition);

            if (fact == null) {
                return;
            }

            wrapper = fact.apply(parent, child);
            wrappers.put(child, wrapper);
            wrapper.addListener();
        }

        if (!wrapper.isActivated()) {
            wrapper.reactivate(styleable);
        }

        styleable.restyle();
    }

    protected final Iterable<Node> getManagedNodes() {
        return wrappers.keySet();
    }

    protected void addListener(ObservableList<Node> children) {
        children.addListener(childrenChangeListener);
    }

    protected void removeListener(ObservableList<Node> children) {
        children.removeListener(childrenChangeListener);
    }

    /**
     * Processes all added and removed children and assigns/removes style wrappers where applicable.
     *
     * @param c ListChangeListener.Change to process
     */
    private void onChildrenChanged(ListChangeListener.Change<? extends Node> c) {

        // We don't want restyling for each of these
        StyleService.get().getUINodeStyleSheetManager().pauseStyling();

        while (c.next()) {
            if (c.wasAdded()) {
                checkAddedNodeList(c.getAddedSubList());
            }

            if (c.wasRemoved()) {
                checkRemovedNodeList(c.getRemoved());
            }
        }

        StyleService.get().getUINodeStyleSheetManager().reactivateStyling();
    }

    private void addNodeStyling(Node newChild) {

        // detects whether an own node exists for the child
        checkAddedStructure(newChild);

        // do we need to recurse, too?
        if (newChild instanceof Parent && !(newChild instanceof FXNode)) {
            Parent p = (Parent) newChild;
            ObservableList<Node> moreChildren = p.getChildrenUnmodifiable();

            if (!parentsWithListener.contains(p)) {
                moreChildren.addListener(childrenChangeListener);
                parentsWithListener.add(p);
            }

            checkAddedNodeList(moreChildren);
        }
    }

    private void removeNodeStyling(Node oldChild) {

        if (oldChild instanceof Parent && !(oldChild instanceof FXNode)) {
            Parent p = (Parent) oldChild;

            if (parentsWithListener.contains(p)) {
                p.getChildrenUnmodifiable().removeListener(childrenChangeListener);
                parentsWithListener.remove(p);
            }

            checkRemovedNodeList(p.getChildrenUnmodifiable());
        }

        // destroy associated wrapper, if any
        StyleWrapper wrapper = wrappers.get(oldChild);

        if (wrapper != null) {
            wrapper.uninstall();
            wrapper.removeListener();
            wrappers.remove(oldChild);
        }
    }
}
