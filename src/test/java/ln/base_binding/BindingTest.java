package ln.base_binding;

import java.util.ArrayList;
import java.util.List;

import ln.base_binding.bool.R_InvalidatableBoolean;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.AbstractNotNullBinding;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectBinding;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BindingTest {

    @Test
    void aBindingRecomputesLazilyAfterAnInvalidation() {
        NotNullProperty<String> source = new SimpleNotNullProperty<>("a");
        int[] computations = {0};
        int[] invalidations = {0};
        AbstractNotNullBinding<String> upper = new AbstractNotNullBinding<>(source) {
            @Override
            protected String compute() {
                computations[0]++;
                return getArgAsObject(0).toString().toUpperCase();
            }
        };
        assertEquals(0, computations[0]);
        upper.addInvalidationListener(observable -> invalidations[0]++);

        source.set("b");
        source.set("c");
        assertEquals(1, invalidations[0], "told once until the binding is read again");
        assertEquals("C", upper.get());
        assertEquals("C", upper.get());
        assertEquals(2, computations[0]);
    }

    @Test
    void changeListenersOfABindingGetOldAndNewValue() {
        W_ObservableBoolean flag = W_ObservableBoolean.of(false);
        R_ObservableBoolean not = flag.not();
        List<String> changes = new ArrayList<>();
        not.addChangeListener((observable, oldValue, newValue) -> changes.add(oldValue.isTrue() + ">" + newValue.isTrue()));

        flag.set(true);
        assertTrue(not.isFalse());
        assertEquals(List.of("true>false"), changes);
    }

    @Test
    void aBoundPropertyFollowsABinding() {
        ObjectProperty<String> name = new SimpleObjectProperty<>(null);
        NotNullProperty<String> label = new SimpleNotNullProperty<>("");
        label.bindTo(name.boxedNotNull(value -> value == null ? "-" : "<" + value + ">"));

        assertEquals("-", label.get());
        name.set("x");
        assertEquals("<x>", label.get());
    }

    @Test
    void aSelectBindingFollowsTheInnerObservableOfTheCurrentValue() {
        NotNullProperty<String> first = new SimpleNotNullProperty<>("1");
        NotNullProperty<String> second = new SimpleNotNullProperty<>("2");
        ObjectProperty<NotNullProperty<String>> current = new SimpleObjectProperty<>(first);
        ObjectBinding<String> selected = current.boxedObservableObject(property -> property);

        assertEquals("1", selected.get());
        first.set("1b");
        assertEquals("1b", selected.get());
        current.set(second);
        assertEquals("2", selected.get());
        second.set("2b");
        assertEquals("2b", selected.get());
        current.set(null);
        assertNull(selected.get());
    }

    @Test
    void anInvalidatableBooleanIsComputedAgainAfterInvalidate() {
        boolean[] state = {false};
        R_InvalidatableBoolean enabled = new R_InvalidatableBoolean() {
            @Override
            protected boolean validateValue() {
                return state[0];
            }
        };
        assertFalse(enabled.isTrue());
        state[0] = true;
        assertFalse(enabled.isTrue(), "still the value computed before");
        enabled.invalidate();
        assertTrue(enabled.isTrue());
    }
}
