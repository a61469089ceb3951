// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

/** A computed value that is never null. */
public interface NotNullBinding<T> extends ObservableNotNull<T> {
}
