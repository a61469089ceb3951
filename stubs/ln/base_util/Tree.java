// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import java.util.Iterator;

/** A tree given by its root and a function from a node to its children. */
public interface Tree<T> {
    T getRoot();

    Iterator<? extends T> getChildren(T node);
}
