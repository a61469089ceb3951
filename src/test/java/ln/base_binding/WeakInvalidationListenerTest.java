package ln.base_binding;

import java.lang.ref.WeakReference;

import ln.base_binding.listener.WeakInvalidationListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** FXBackgroundBinding and FXObservableFontProperty listen to node properties through weak listeners. */
class WeakInvalidationListenerTest {

    @Test
    void aWeakListenerDropsOutOnceItsTargetIsCollected() throws InterruptedException {
        NotNullProperty<String> property = new SimpleNotNullProperty<>("a");
        int[] told = {0};
        int[] wrapperCalls = {0};
        InvalidationListener target = observable -> told[0]++;
        property.addInvalidationListener(new WeakInvalidationListener(target) {
            @Override
            public void invalidated(ObservableValue<?> observable) {
                wrapperCalls[0]++;
                super.invalidated(observable);
            }
        });

        property.set("b");
        assertEquals(1, told[0]);

        WeakReference<InvalidationListener> probe = new WeakReference<>(target);
        target = null;
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(probe.get(), "the wrapper must not keep its target alive");

        property.set("c");
        property.set("d");
        assertEquals(2, wrapperCalls[0], "removed itself at the first invalidation after the collection");
    }
}
