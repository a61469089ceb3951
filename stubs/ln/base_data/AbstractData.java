// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

/** Base of data classes: gives them the {@link ValidationStrategy} for constructors that check their arguments. */
public abstract class AbstractData<T extends Data<T>> implements Data<T> {

    /** Marks a constructor that validates its arguments and throws {@link InvalidDataException}. */
    public enum ValidationStrategy {
        VALIDATE
    }

    protected static final ValidationStrategy VALIDATE = ValidationStrategy.VALIDATE;
}
