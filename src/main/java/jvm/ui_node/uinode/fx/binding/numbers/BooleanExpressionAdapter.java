/*
 * Presents a library observable boolean as a JavaFX BooleanExpression, so JavaFX bindings and
 * listeners can use it. get reads the source on every call and keeps no cached copy. Both kinds of
 * JavaFX listener go into one ExpressionHelper chain. The adapter subscribes to the source only
 * while that chain is non-null, so it holds no subscription while nobody listens. Each source
 * invalidation is passed on to the chain.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.binding.BooleanExpression;
import javafx.beans.value.ChangeListener;

import jvm.ui_node.uinode.fx.binding.ExpressionHelper;

import ln.base_binding.InvalidationListener;
import ln.base_binding.bool.R_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

final class BooleanExpressionAdapter extends BooleanExpression {
    private final R_ObservableBoolean source;
    private ExpressionHelper<Boolean> helper = null;
    /**
     * Both listener kinds share this listener. It reads the helper field when it fires, so it
     * always notifies the current chain.
     */
    private final InvalidationListener listener = observable -> ExpressionHelper.fireValueChangedEvent(helper);

    BooleanExpressionAdapter(R_ObservableBoolean source) {
        this.source = source;
    }

    @Override
    public boolean get() {
        return source.isTrue();
    }

    @Override
    public void addListener(@NotNull final javafx.beans.InvalidationListener listener) {
        // A null helper means no listener is registered yet, so only the first add subscribes to
        // the source. Later adds only extend the chain.
        if (helper == null) {
            source.addInvalidationListener(this.listener);
        }
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void removeListener(@NotNull final javafx.beans.InvalidationListener listener) {
        helper = ExpressionHelper.removeListener(helper, listener);

        if (helper == null) {
            source.removeInvalidationListener(this.listener);
        }
    }

    @Override
    public void addListener(@NotNull final ChangeListener<? super Boolean> listener) {
        if (helper == null) {
            source.addInvalidationListener(this.listener);
        }
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void removeListener(@NotNull final ChangeListener<? super Boolean> listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
        if (helper == null) {
            source.removeInvalidationListener(this.listener);
        }
    }
}
