// Stand-in for the maker's com.lucanet.base.collection library: only the members this project calls.
package com.lucanet.base.collection.list;

import java.util.Collections;
import java.util.List;

/**
 * The {@link IList} of this library.
 */
final class FixedList<T> extends JdkBackedList<T> implements IList<T> {

    /** @param elements a list nobody else holds */
    FixedList(List<T> elements) {
        super(Collections.unmodifiableList(elements));
    }
}
