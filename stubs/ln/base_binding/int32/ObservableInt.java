// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.int32;

import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_binding.object.ObjectBinding;
import ln.base_data.num.Int32;

import org.jetbrains.annotations.NotNull;

/** An observable int value. */
public interface ObservableInt extends ObservableNullsafe<Int32> {
    default int get() {
        return getValueAsObject().intValue();
    }

    /** This value times the other one, following both. */
    @NotNull
    default ObservableInt multiply(@NotNull ObservableInt factor) {
        SimpleIntProperty product = new SimpleIntProperty(0);
        product.bindTo(new ObjectBinding<Int32>(this, factor) {
            @Override
            protected Int32 compute() {
                return Int32.valueOf(ObservableInt.this.get() * factor.get());
            }
        });
        return product;
    }
}
