/*
 * Prints a JavaFX node tree to standard output, one line per node, in depth-first order.
 * printHierarchy starts the recursion with an empty prefix. printNode writes the node, adds size
 * readings for UIRegion nodes, and appends the style classes. It then recurses into each child of
 * a Parent with a deeper prefix. The only shared state is the two string constants that build the
 * prefix.
 */
package jvm.ui_node.fx.widgets.stage;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;

import ln.ui_node.UIRegion;

public final class HierarchyUtil {
    //region static-state
    private static final String INDENT="  ";
    private static final String BRANCH_PREFIX="|--";
    //endregion static-state

    //region object-creation
    private HierarchyUtil() {
        // Throwing here stops the utility class from being instantiated, even through reflection.
        throw new UnsupportedOperationException("snh");
    }
    //endregion object-creation

    //---

    //region hierarchy-printing
    public static void printHierarchy(Node parent) {
        printNode("", parent);
    }

    private static void printNode(String prefix, Node node) {
        StringBuilder moreString=new StringBuilder();
        // Only UIRegion nodes get the bracketed observable, pref, min and max sizes; for other
        // nodes moreString stays empty.
        if (node instanceof UIRegion) {
            UIRegion uiNode=(UIRegion)node;

            moreString.append(" [Observ-Pref(");
            moreString.append(uiNode.getObservableWidth().get());
            moreString.append("/");
            moreString.append(uiNode.getObservableHeight().get());

            moreString.append(") [Pref(");
            moreString.append(uiNode.propPrefWidth().get());
            moreString.append("/");
            moreString.append(uiNode.propPrefHeight().get());

            moreString.append(") [Min(");
            moreString.append(uiNode.propMinWidth().get());
            moreString.append("/");
            moreString.append(uiNode.propMinHeight().get());

            moreString.append(") [Max(");
            moreString.append(uiNode.propMaxWidth().get());
            moreString.append("/");
            moreString.append(uiNode.propMaxHeight().get());

            moreString.append(")");
        }
        System.out.println(prefix+BRANCH_PREFIX+node+moreString+" STYLECLASSES:["+node.getStyleClass().toString()+"]");

        if (node instanceof Parent) {
            Parent parent=(Parent)node;
            ObservableList<Node> children=parent.getChildrenUnmodifiable();
            for (Node child : children) {
                // Each level puts two more spaces before the branch marker, so a grandchild of the
                // root prints as four spaces then "|--".
                printNode(INDENT+prefix, child);
            }
        }
    }
    //endregion hierarchy-printing
}
