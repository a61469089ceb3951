/*
 * Keeps the styling tree of StyleableUINode objects that the style sheet manager works on. A
 * private HierarchyIndex stores child-to-parent and parent-to-children maps under a synthetic root
 * node. addStyleableUINode and removeStyleableUINode walk whole subtrees to attach or detach them.
 * Most DocumentModel queries simply forward to the node itself. While a node is attached, shared
 * listeners on its element and sub style sheet properties reset the whole style sheet cascade on
 * any change, so every add should be paired with a later remove. Default style sheets form a list
 * whose first entry is built in the constructor.
 */
package ln.ui_node.styling;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.base.collection.map.WMap;
import com.lucanet.base.collection.set.RSet;
import com.lucanet.base.collection.set.WSet;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.R_ObservableSet;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.expression.DataExpressionWorld;
import ln.expression.Expression;
import ln.expression.ExpressionWorld;
import ln.ui_node.StyleService;
import ln.ui_node._impl.UINodeDefaults;
import ln.ui_style.DocumentModel;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.DefaultStyleSheetBuilder;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.VarAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StyleableUINodeDocumentModel implements DocumentModel<StyleableUINode> {
    private static final boolean debugLogging = false;
    private static final boolean checkConsistency = false;

    private final HierarchyIndex hierarchy;
    private final WList<DefaultStyleSheet> defaultStyleSheets = WList.of();
    private final WList<ElementChangedListener> elementChangedListeners = WList.of();
    /**
     * One listener instance is shared by all nodes, so removeStyleableUINode can take it off again
     * by passing the same object.
     */
    private final ValueChangeListener<ElementStyleSheet> elementStyleSheetListener = (hook, evt, newValue)
            -> resetStyleSheetCascade();
    private final ValueChangeListener<StyleSheet> subStyleSheetListener = (hook, evt, newValue)
            -> resetStyleSheetCascade();
    private final StyleSheetManager<StyleableUINode> styleSheetManager;



    /**
     * The sheet built here becomes index 0 of defaultStyleSheets, which is the sheet
     * updateFontSizeFactor writes into and the one removeLastDefaultStyleSheet keeps.
     */
    StyleableUINodeDocumentModel(StyleWorld styleWorld, final DefaultStyleSheetBuilder defaultStyleSheetBuilder,
                                 final StyleSheetManager<StyleableUINode> styleSheetManager) {
        this.styleSheetManager = styleSheetManager;
        this.hierarchy = new HierarchyIndex();
        addDefaultStyleSheet(defaultStyleSheetBuilder.build(styleWorld));
    }

    /**
     * The given node and its styleable subtree hang under the synthetic root, so getRoot returns
     * that root rather than this node.
     */
    public void initRoot(@NotNull StyleableUINode node) {
        addStyleableUINode(hierarchy.root, node);
    }

    @Override
    @NotNull
    public StyleableUINode getRoot() {
        return hierarchy.root;
    }

    @Override
    @Nullable
    public StyleableUINode getParent(@NotNull StyleableUINode node) {
        // Yields null for the synthetic root and for any node that is not attached.
        return hierarchy.getParent(node);
    }

    @Override
    @NotNull
    public R_ObservableList<StyleableUINode> getChildren(@NotNull StyleableUINode node) {
        // For a node without a child list, HierarchyIndex.getChildren creates and stores an empty
        // list, so even a query leaves an entry in the children map.
        return hierarchy.getChildren(node);
    }

    public void addElementChangedListener(ElementChangedListener<StyleableUINode> listener) {
        elementChangedListeners.inject(listener);
    }

    public void removeElementChangedListener(ElementChangedListener<StyleableUINode> listener) {
        elementChangedListeners.extract(listener);
    }

    // * DocumentModel<StyleableUINode> ******************************************************************************

    @Override
    @NotNull
    public RSet<State> getStates(@NotNull StyleableUINode node) {
        return node.getStates();
    }

    @Override
    @NotNull
    public RSet<Identifier> getTags(@NotNull StyleableUINode node) {
        return node.getTags();
    }

    @NotNull
    @Override
    public ElementType getElementType(@NotNull StyleableUINode node) {
        return node.getElementType();
    }

    @Override
    @NotNull
    public Identifier getElementIdentifier(@NotNull StyleableUINode node) {
        return node.getStyleIdentifier();
    }

    @Override
    public void setProperty(@NotNull StyleableUINode node, @NotNull Identifier key, @NotNull Data value) {
        node.setStyleProperty(key, value);
    }

    @Override
    public void setDefaultValue(StyleableUINode node, Identifier attribute, Data value) {
        node.setDefaultValue(attribute, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NotNull
    public <D extends Data> D getPropertyValue(@NotNull StyleableUINode node, @NotNull Property property) {
        // The cast is unchecked: the caller picks D, and a mismatch only surfaces as a
        // ClassCastException where the result is assigned.
        return (D)node.getPropertyValue(property);
    }

    @NotNull
    public RList<DefaultStyleSheet> getDefaultStyleSheets() {
        // Returns the live list, so later additions and removals are visible to the caller.
        return defaultStyleSheets;
    }

    @Override
    @Nullable
    public StyleSheet getSubStyleSheet(StyleableUINode node) {
        return node.propSubStyleSheet().get();
    }

    @Override
    @Nullable
    public ElementStyleSheet getElementStyleSheet(StyleableUINode node) {
        return node.propElementStyleSheet().get();
    }

    @NotNull
    public ExpressionWorld getExpressionWorld() {
        // Read through the global StyleService manager, not through the styleSheetManager field.
        return StyleService.get().getUINodeStyleSheetManager().getStyleWorld().getExpressionWorld();
    }

    // * internal logic
    //

    public boolean contains(@NotNull StyleableUINode node) {
        // Membership is decided by the parents map; the synthetic root never has a parent entry,
        // so contains(getRoot()) is false.
        return hierarchy.parents.containsKey(node);
    }

    /**
     * Depth-first search.
     */
    public void addStyleableUINode(@NotNull StyleableUINode parent, @NotNull StyleableUINode child) {
        // The warning does not stop the add: attach then overwrites the child's parent entry with
        // the new parent.
        if (hierarchy.parents.containsKey(child) && !hierarchy.parents.get(child).equals(parent)) {
            System.err.println("snh: " + child + " is added to another parent (" + parent + ") - use set instead");
        }
        child.propElementStyleSheet().addChangeListener(elementStyleSheetListener);
        child.propSubStyleSheet().addChangeListener(subStyleSheetListener);
        hierarchy.attach(parent, child);

        // Recursion indexes the whole subtree in pre-order; for A with children B and C, and B
        // with child D, nodes are attached as A, B, D, C.
        for (StyleableUINode elem : child.getStyleableChildren()) {
            addStyleableUINode(child, elem);
        }
    }

    @Override
    public boolean checkTreeConnection(@NotNull StyleableUINode node) {
        // Walks up the parent chain until it reaches a node whose identifier is "RootStyleable",
        // the synthetic root's identifier. A chain that ends in null, for an unattached node or a
        // detached subtree, yields false. The collected path is used only for the consistency
        // printout.
        List<StyleableUINode> path = new ArrayList<>();
        StyleableUINode current = node;
        while (current != null) {
            path.add(current);
            if (current.getIdentifier().stringValue().equals("RootStyleable")) { //todo replace with rootIdentifier instance
                return true;
            }
            current = getParent(current);
        }
        if (checkConsistency) {
            printList(path, node);
        }
        return false;
    }

    /**
     * Replaces all children of the given parent with the given node.
     *
     * @param parent parent whose children are replaced
     * @param node   node to attach to the parent
     */
    public void setUIStyleableNode(@NotNull StyleableUINode parent, @NotNull StyleableUINode node) {
        // The children are copied first because removeStyleableUINode edits the live child list of
        // parent while this loop runs.
        for (StyleableUINode child : WSet.ofAll(hierarchy.getChildren(parent))) {
            removeStyleableUINode(child); // remove all current children before the new node is added
        }
        addStyleableUINode(parent, node);
    }

    /**
     * Detach the node subtree from the hierarchy.
     * Recursively calls itself for all children if present.
     *
     * @param node styleable node to be removed
     */
    public void removeStyleableUINode(@NotNull StyleableUINode node) {
        // Nodes that are not attached are skipped, so a second removal of the same node returns
        // here.
        if (!hierarchy.parents.containsKey(node)) {
            return;
        }
        if (hierarchy.children.containsKey(node)) {
            // The list is copied because each recursive call removes that child from this very
            // list. Children are detached before their parent, so a subtree is taken apart
            // bottom-up.
            for (StyleableUINode child : IList.ofAll(hierarchy.children.get(node))) {
                removeStyleableUINode(child); // detach child nodes recursively
            }

        }
        node.propElementStyleSheet().removeChangeListener(elementStyleSheetListener);
        node.propSubStyleSheet().removeChangeListener(subStyleSheetListener);
        hierarchy.detach(node);
        // The manager is told to forget the node only after the index no longer holds it.
        styleSheetManager.removeStyleable(node);
    }

    public void printHierarchy() {
        hierarchy.printTree();
    }

    // todo fix node.requestLayout()
    public void requestLayout() {
        // Only direct children of the synthetic root are reached, and each must be a
        // UINodeDefaults, or the cast throws ClassCastException.
        for (StyleableUINode child : getChildren(hierarchy.root)) {
            ((UINodeDefaults)child).requestLayout();
        }
    }

    @Override
    public boolean isPathRelevant(StyleableUINode uiNode) {
        return uiNode.isPathRelevant();
    }

    public void updateFontSizeFactor(double value) {
        // Both checks run only when assertions are enabled; otherwise a zero or negative factor is
        // written as given.
        assert value > 0 : "you need a factor greater than zero to see any font";
        assert !defaultStyleSheets.isEmpty();
        // Each call appends another VarAssign to the first default sheet instead of replacing an
        // earlier one; for value 1.5 a constant double 1.5 is assigned. The following total reset
        // makes the cascade pick up the new value.
        defaultStyleSheets.get(0).addStatement(new VarAssign(UINodeStyleWorld.VARIABLE_DEFAULT_FONT_SIZE_FACTOR,
                Expression.createConstExpression(DataExpressionWorld.DOUBLE,
                        Float64.valueOf(value))));
        styleSheetManager.totalResetOfStyleSheetCascade();
    }


    // * DefaultStyleSheets ***********************************************************************************************


    void addDefaultStyleSheet(@NotNull DefaultStyleSheet defaultStyleSheet) {
        defaultStyleSheets.inject(defaultStyleSheet);
    }

    /**
     * Removes the most recently added {@link DefaultStyleSheet}.
     * <p/>
     * Call of this method has no effect, if there is only a root {@link DefaultStyleSheet}.
     */
    void removeLastDefaultStyleSheet() {
        // Index 0 is never removed: with one sheet the call returns, and with three sheets only
        // index 2 is extracted.
        int nr = defaultStyleSheets.size();
        if (nr <= 1) {
            return;
        }
        defaultStyleSheets.extractAt(nr - 1);
    }


    //todo: distribute event
    private void resetStyleSheetCascade() {
        styleSheetManager.totalResetOfStyleSheetCascade();
    }

    private static void printList(List<StyleableUINode> path, StyleableUINode node) {
        System.err.print("-> " + path);
    }

    // * DataStructure, tree *******************************************************************************************

    private static class HierarchyIndex {

        private static final boolean debugLogging = false;
        // * fields and access ********************************************************************************************

        /**
         * Point of contact in the hierarchy.
         */
        private final StyleableUINode root;
        /**
         * Maps each attached child to its parent; the synthetic root is never a key.
         */
        private final WMap<StyleableUINode, StyleableUINode> parents;
        /**
         * Child lists are created lazily by getChildren, so a missing entry means no list has been
         * requested yet.
         */
        private final WMap<StyleableUINode, W_ObservableList<StyleableUINode>> children;

        // * init *********************************************************************************************************

        private HierarchyIndex() {
            this.root = new RootStyleableNode();
            this.parents = WMap.of();
            this.children = WMap.of();
        }

        @Nullable
        private StyleableUINode getParent(@NotNull StyleableUINode node) {
            return parents.getOrNull(node);
        }

        @NotNull
        private W_ObservableList<StyleableUINode> getChildren(StyleableUINode node) {
            W_ObservableList<StyleableUINode> children = this.children.getOrNull(node);
            if (children == null) {
                children = W_ObservableList.of();
                this.children.force(node, children);
            }
            return children;
        }

        // * change hierarchy *********************************************************************************************

        private void attach(StyleableUINode parent, StyleableUINode node) {
            // force overwrites any earlier parent, and the contains check keeps a node from
            // appearing twice in one parent's list when it is attached again.
            parents.force(node, parent);
            WList<StyleableUINode> children = getChildren(parent);
            if(!children.contains(node)) {
                children.inject(node);
            }
        }

        private void detach(StyleableUINode node) {
            StyleableUINode parent = parents.getOrNull(node);
            if (parent != null) {
                // The parent's list exists here because attach created it through getChildren.
                children.get(parent).absent(node);
            }
            if (children.containsKey(node)) {
                if(children.get(node).isPresent() && debugLogging) {
                    System.err.println("children of "+node+" still there "+children.get(node));
                }
                // Normally this list is already empty, since removeStyleableUINode detaches the
                // children before their parent.
                children.absent(node);
            }
            parents.absent(node);
        }

        // * print data structure *********************************************************************
        private static final String INDENT = "  ";
        private static final String BRANCH_PREFIX = "|--";

        private void printTree() {
            printSubtree("", root);
        }

        private void printSubtree(String linePrefix, StyleableUINode node) {
            System.out.println(linePrefix + BRANCH_PREFIX + node);
            W_ObservableList<StyleableUINode> embeddedNodes = children.getOrNull(node);
            if (embeddedNodes != null) {
                for (StyleableUINode child : embeddedNodes) {
                    // Each level deeper adds two spaces before the branch prefix, so depth shows
                    // as indentation.
                    printSubtree(INDENT + linePrefix, child);
                }
            }
        }
    }

    /**
     * Synthetic root of the styling tree. Its identifier "RootStyleable" is the marker that
     * checkTreeConnection looks for, and it registers no style operations.
     */
    private static class RootStyleableNode implements StyleableUINode {
        private StyleOrganizer<?> organizer;

        @NotNull
        @Override
        public Symbol getSymbol() {
            return Symbol.FILE_16;
        }

        @Override
        public String toString() {
            return "Styling Root";
        }

        @NotNull
        @Override
        public Identifier getIdentifier() {
            return Identifier.valueOf("RootStyleable");
        }

        @NotNull
        @Override
        public StyleOrganizer<?> getStyleOrganizer() {
            // The organizer is built on first call with Identifier.NIL and its own empty, writable
            // state set, which getStates returns instead of any inherited state set.
            if (organizer == null) {
                organizer = new StyleOrganizer<StyleableUINode>(this, Identifier.NIL) {
                    private final R_ObservableSet<State> states = W_ObservableSet.of();
                    @NotNull
                    @Override
                    public R_ObservableSet<State> getStates() {
                        return states;
                    }
                };
            }
            return organizer;
        }

        @Override
        public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> registry) {
            //empty
        }

    }
}
