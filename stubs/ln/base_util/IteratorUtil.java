// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IteratorUtil {
    private IteratorUtil() {
    }

    @NotNull
    public static <T> Iterator<T> getEmptyIterator() {
        return Collections.emptyIterator();
    }

    @NotNull
    public static <T> Iterator<T> getSingleIterator(T element) {
        return Collections.singleton(element).iterator();
    }

    /** Counts the remaining elements, consuming the iterator. */
    public static int getIterationCount(@NotNull Iterator<?> iterator) {
        int count = 0;
        for (; iterator.hasNext(); iterator.next()) {
            count++;
        }
        return count;
    }

    @NotNull
    public static <T> Iterator<T> getFilterIterator(@NotNull Iterator<? extends T> source, @NotNull Predicate<? super T> accept) {
        return new FilterIterator<T>(source) {
            @Override
            public boolean accept(T element) {
                return accept.test(element);
            }
        };
    }

    /** All nodes of the tree depth-first, each before its children: the root, then its subtrees in order. */
    @NotNull
    public static <T> Iterator<T> getTreeIterator(@NotNull Tree<T> tree) {
        return getTreeIterator(tree.getRoot(), tree::getChildren);
    }

    /** All nodes below and including {@code root} depth-first, each before its children. */
    @NotNull
    public static <T> Iterator<T> getTreeIterator(@NotNull T root, @NotNull Function<? super T, ? extends Iterator<? extends T>> children) {
        return new Iterator<>() {
            private final Deque<Iterator<? extends T>> stack = new ArrayDeque<>(Collections.singleton(getSingleIterator(root)));

            @Override
            public boolean hasNext() {
                while (!stack.isEmpty() && !stack.peek().hasNext()) {
                    stack.pop();
                }
                return !stack.isEmpty();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                T node = stack.peek().next();
                stack.push(children.apply(node));
                return node;
            }
        };
    }

    /** The elements of the source that {@link #accept} takes, in their order. */
    public abstract static class FilterIterator<T> extends TypeFilterIterator<T, T> {
        protected FilterIterator(@NotNull Iterator<? extends T> source) {
            super(source);
        }

        public abstract boolean accept(T element);

        @Override
        @Nullable
        public final T filter(T element) {
            return accept(element) ? element : null;
        }
    }

    /** The non-null results of {@link #filter} over the source elements, in their order. */
    public abstract static class TypeFilterIterator<T, S> implements Iterator<T> {
        private final Iterator<? extends S> source;
        private T next;

        protected TypeFilterIterator(@NotNull Iterator<? extends S> source) {
            this.source = source;
        }

        /** Maps an element of the source to the element to return, or to null to skip it. */
        @Nullable
        public abstract T filter(S element);

        @Override
        public boolean hasNext() {
            while (next == null && source.hasNext()) {
                next = filter(source.next());
            }
            return next != null;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T result = next;
            next = null;
            return result;
        }
    }
}
