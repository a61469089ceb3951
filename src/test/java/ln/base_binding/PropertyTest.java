package ln.base_binding;

import java.util.ArrayList;
import java.util.List;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.AbstractDoubleProperty;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Bool;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PropertyTest {

    @Test
    void listenersAreToldOnlyOnARealChangeWithOldAndNewValue() {
        NotNullProperty<String> property = new SimpleNotNullProperty<>("a");
        List<Object> changes = new ArrayList<>();
        int[] invalidations = {0};
        property.addChangeListener((observable, oldValue, newValue) -> changes.add(List.of(observable, oldValue, newValue)));
        property.addInvalidationListener(observable -> invalidations[0]++);

        property.set("a");
        assertTrue(changes.isEmpty());
        assertEquals(0, invalidations[0]);

        property.set("b");
        assertEquals(List.of(List.of(property, "a", "b")), changes);
        assertEquals(1, invalidations[0]);
    }

    @Test
    void bindFollowsTheSourceUntilUnbind() {
        ObjectProperty<String> source = new SimpleObjectProperty<>("x");
        NotNullProperty<String> target = new SimpleNotNullProperty<>("t");

        target.bindTo(source);
        assertEquals("x", target.get());
        source.set("y");
        assertEquals("y", target.get());
        assertTrue(target.isBound());
        assertThrows(IllegalStateException.class, () -> target.set("z"));

        target.unbind();
        source.set("w");
        assertEquals("y", target.get());
        assertFalse(target.isBound());
    }

    @Test
    void notNullRefusesNullWhileNullsafeFallsBackToNil() {
        NotNullProperty<String> notNull = new SimpleNotNullProperty<>("a");
        assertThrows(NullPointerException.class, () -> notNull.set(null));
        assertThrows(NullPointerException.class, () -> new SimpleNotNullProperty<String>(null));
        assertEquals("a", notNull.get());

        W_ObservableBoolean flag = W_ObservableBoolean.of(true);
        flag.set((Bool) null);
        assertEquals(Bool.NIL, flag.getValueAsObject());

        ObjectProperty<String> nullable = new SimpleObjectProperty<>("a");
        nullable.set(null);
        assertNull(nullable.get());
    }

    @Test
    void changeAwarePropertiesCallTheirHookOnARealChange() {
        List<String> calls = new ArrayList<>();
        NotNullProperty<String> text = new ChangeAwareNotNullProperty<>("a") {
            @Override
            protected void changed(String oldValue, String newValue) {
                calls.add(oldValue + ">" + newValue);
            }
        };
        W_ObservableBoolean flag = new W_ChangeAwareBoolean(false) {
            @Override
            protected void changed(boolean oldValue, boolean newValue) {
                calls.add(oldValue + ">" + newValue);
            }
        };

        text.set("a");
        text.set("b");
        flag.set(false);
        flag.set(true);
        assertEquals(List.of("a>b", "false>true"), calls);
    }

    @Test
    void synchronizedPropertiesShareTheirValueUntilUnsynchronized() {
        DoubleProperty model = new SimpleDoubleProperty(3);
        List<String> hooks = new ArrayList<>();
        DoubleProperty view = new AbstractDoubleProperty(0) {
            @Override
            public void syncGroupSet() {
                hooks.add("set " + get());
            }

            @Override
            public void syncGroupReleased() {
                hooks.add("released");
            }
        };

        view.synchronizeWith(model);
        assertEquals(3, view.get());
        view.set(5);
        assertEquals(5, model.get());
        model.set(7);
        assertEquals(7, view.get());

        model.unsynchronize();
        model.set(9);
        assertEquals(7, view.get());
        assertEquals(List.of("set 3.0", "released"), hooks);
    }
}
