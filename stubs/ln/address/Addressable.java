// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address;

/** A node that can be reached by an address and have one made for it. */
public interface Addressable {
}
