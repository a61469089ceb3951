// Stand-in for the maker's ln.base_lang library: only the members this project calls.
package ln.base_lang;

/** A service of the virtual machine: one implementation, found through {@link java.util.ServiceLoader} by {@link VM}. */
public interface VMService {
}
