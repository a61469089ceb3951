/*
 * Describes one kind of tree for ForestUtil: which objects it accepts, where the root search
 * starts, how each element is labelled and how parents and children are found. The constants are
 * shared label punctuation.
 */
package jvm.ui_node.fx.widgets.perspectivepane.debug;

import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ForestTree<T> {
  String BRACKET_OPEN = "[";
  String BLACKET_CLOSE = "]";
  String DELIMITER = ", ";
  String LESS_THAN = "<";
  String GREATER_THAN = ">";

  String getTitle();

  boolean canHandle(@Nullable Object object);

  T getRootSearchStart(@Nullable Object object);

  @NotNull
  String getStringRepresentation(T element);

  @Nullable
  T getParent(@NotNull T element);

  @NotNull
  RList<T> getChildren(@NotNull T element);
}
