/*
 * Prints a tree to standard output. printTree asks the ForestTree for a start element, climbs
 * parents to the root, then prints depth-first with branch prefixes between START and END banners.
 * An object the tree cannot handle prints nothing at all.
 */
package jvm.ui_node.fx.widgets.perspectivepane.debug;

import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForestUtil {
  private static final String INDENT = "  ";
  private static final String PIPE_PREFIX = "| ";
  private static final String TEE_BRANCH = "|--";
  private static final String CORNER_BRANCH = "└--";

  @SuppressWarnings("DataFlowIssue")
  private ForestUtil() {
    throw new UnsupportedOperationException("snh");
  }

  public static void printTree(@Nullable Object mayBeStartingPoint, @NotNull ForestTree toPrint) {
    if(toPrint.canHandle(mayBeStartingPoint)) {
      printFromRoot(
        findRoot(toPrint, toPrint.getRootSearchStart(mayBeStartingPoint)),
        toPrint
      );
    }
  }

  /**
   * Stops at the first element whose parent is null, so a start element with no parent is itself
   * returned as the root.
   */
  private static Object findRoot(@NotNull ForestTree toPrint, @NotNull Object handler) {
    Object current = handler;
    //noinspection unchecked
    while(current != null && (toPrint.getParent(current) != null)) {
      //noinspection unchecked
      current = toPrint.getParent(current);
    }
    return current;
  }

  private static void printFromRoot(@NotNull Object root, @NotNull ForestTree toPrint) {
    System.out.println("\n-------------- START ("+ toPrint.getTitle() +")-------------\n");
    printNode("", root, toPrint);
    System.out.println("\n--------------- END --------------\n");
  }

  /**
   * The node's own last-child status chooses both its branch marker and the prefix for its
   * children, so the vertical line ends below a last child. For example, the root prints as
   * "└--Root", a non-last child as "  |--A", and A's children get the prefix "  | ".
   */
  private static void printNode(String prefix, @NotNull Object node, @NotNull ForestTree toPrint) {
    final boolean isLast = isLastChild(node, toPrint);

    System.out.println(prefix
      + (isLast ? CORNER_BRANCH : TEE_BRANCH)
      + toPrint.getStringRepresentation(node));

    //noinspection unchecked
    for(var child : (RList<Object>) toPrint.getChildren(node)) {
      printNode(prefix + (isLast ? INDENT : PIPE_PREFIX), child, toPrint);
    }
  }

  // A node without a parent counts as the last one on its level
  private static boolean isLastChild(@NotNull Object node, @NotNull ForestTree toPrint) {
    Object parent = toPrint.getParent(node);
    if(parent == null) return true;

    //noinspection unchecked
    RList<Object> siblings = toPrint.getChildren(parent);

    // Uses the node's first index in the parent's child list, fetched again for every printed
    // node, and compares it with the final index.
    return siblings.indexOf(node) == siblings.size() - 1;
  }
}
