/*
 * Chain of tree elements in which each path points to its parent path, and a root has a null
 * parent. Equality and hashing compare the element and, recursively, the whole parent chain, so
 * two paths match only if they agree from root to leaf. encode turns the path into a URI segment
 * made of per-level identifiers joined by '|', root first.
 */
package ln.ui_node.control.selection;

import com.lucanet.base.collection.list.WList;

import java.util.function.Function;

import ln.base_data.text.CharBuffer;
import ln.base_data.text.Identifier;
import ln.base_data.text.URIPathSegment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TreePath<T> {
  @Nullable private final TreePath<T> parentPath;
  @NotNull private final T element;

  public TreePath(@Nullable TreePath<T> parentPath, @NotNull T element) {
    this.parentPath = parentPath;
    this.element = element;
  }

  public URIPathSegment encode(Function<TreePath<T>, Identifier> identifierFunction) {
    WList<Identifier> path = WList.of(identifierFunction.apply(this));
    TreePath relPath = getParentPath();
    while (relPath != null) {
      // Inserts each ancestor's identifier at the front, so the list reads from root to leaf. For
      // example, a root r with child c yields the identifiers of r and then c.
      path.injectAt(0, Identifier.valueOf(identifierFunction.apply(relPath)));
      relPath = relPath.getParentPath();
    }
    CharBuffer buf = new CharBuffer();
    path.forEach(p -> buf.append(p.stringValue()).append('|'));
    // Removes the trailing '|' added after the last identifier. The list always holds at least
    // this path's own identifier, so the buffer is not empty here.
    buf.deleteCharAt(buf.length() - 1);
    return URIPathSegment.valueOf(buf);
  }

  @Override
  public String toString() {
    // Recurses through the parents, so a root r with child c prints as "r / c".
    return parentPath == null ? String.valueOf(element) : parentPath + " / " + element;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TreePath<?> treePath = (TreePath<?>) o;

    if (parentPath != null ? !parentPath.equals(treePath.parentPath) : treePath.parentPath != null) return false;
    return element.equals(treePath.element);
  }

  @Override
  public int hashCode() {
    int result = parentPath != null ? parentPath.hashCode() : 0;
    result = 31 * result + element.hashCode();
    return result;
  }

  @Nullable
  public TreePath<T> getParentPath() {
    return parentPath;
  }

  @NotNull
  public T getElement() {
    return element;
  }
}
