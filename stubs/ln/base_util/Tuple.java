// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

/** An immutable pair; equal when both elements are equal. */
public record Tuple<A, B>(A element1, B element2) {
    public A getElement1() {
        return element1;
    }

    public B getElement2() {
        return element2;
    }
}
