// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.int32;

/** An int property. */
public class SimpleIntProperty extends AbstractIntProperty {
    public SimpleIntProperty(int initialValue) {
        super(initialValue);
    }
}
