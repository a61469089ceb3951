// Stand-in for the maker's ln.address library: only the members this project calls.
package ln.address;

import com.lucanet.base.collection.list.IList;

import org.jetbrains.annotations.NotNull;

/** A node of an address tree: the next segment of an address names one of its children. */
public interface AddressSegmentResolver {
    @NotNull
    IList<AddressSegmentResolver> childrenAddressSegmentResolvers();
}
