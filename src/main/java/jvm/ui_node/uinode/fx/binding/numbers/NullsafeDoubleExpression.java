/*
 * Exposes a library nullsafe numeric observable as a JavaFX DoubleExpression. get converts the
 * source's current value object to a double on each call. Listener bookkeeping matches the boolean
 * adapter: invalidation and change listeners share one ExpressionHelper chain. The source
 * subscription is held only while that chain is non-null, and every source invalidation is passed
 * on to the chain.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.binding.DoubleExpression;
import javafx.beans.value.ChangeListener;

import jvm.ui_node.uinode.fx.binding.ExpressionHelper;

import ln.base_binding.InvalidationListener;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.num.NumericData;

import org.jetbrains.annotations.NotNull;

final class NullsafeDoubleExpression<T extends NumericData<T>> extends DoubleExpression {
    private final ObservableNullsafe<T> source;
    private ExpressionHelper<Number> helper = null;
    /**
     * This listener reads the helper field at fire time instead of capturing it, so it sees
     * listeners added or removed after it was created.
     */
    private final InvalidationListener listener = observable -> ExpressionHelper.fireValueChangedEvent(helper);

    NullsafeDoubleExpression(ObservableNullsafe<T> source) {
        this.source = source;
    }

    @Override
    public double get() {
        return source.getValueAsObject().doubleValue();
    }

    @Override
    public void addListener(@NotNull final javafx.beans.InvalidationListener listener) {
        if (helper == null) {
            source.addInvalidationListener(this.listener);
        }
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void removeListener(@NotNull final javafx.beans.InvalidationListener listener) {
        // The listener is removed first and the null test comes second. The helper only comes back
        // null once the last listener is gone, and only then is the source subscription dropped.
        helper = ExpressionHelper.removeListener(helper, listener);

        if (helper == null) {
            source.removeInvalidationListener(this.listener);
        }
    }

    @Override
    public void addListener(@NotNull final ChangeListener<? super Number> listener) {
        if (helper == null) {
            source.addInvalidationListener(this.listener);
        }
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void removeListener(@NotNull final ChangeListener<? super Number> listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
        if (helper == null) {
            source.removeInvalidationListener(this.listener);
        }
    }
}
