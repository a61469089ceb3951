/*
 * Presents a nullsafe numeric observable as a JavaFX IntegerExpression. The int value comes from a
 * rounding method, which defaults to RoundingMethods::castToInt. One listener on the source is
 * attached only while the expression has JavaFX listeners: the first addition of either kind
 * subscribes it, and the removal that empties the helper unsubscribes it. As a result, the source
 * keeps no listener for an expression nobody observes.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.binding.IntegerExpression;
import javafx.beans.value.ChangeListener;

import jvm.ui_node.uinode.fx.binding.ExpressionHelper;

import ln.base_binding.InvalidationListener;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.num.NumericData;
import ln.ui_data.RoundingMethod;
import ln.ui_data.RoundingMethods;

final class NullsafeIntegerExpression<T extends NumericData<T>> extends IntegerExpression {

	private       ExpressionHelper<Number> helper = null;
	private final ObservableNullsafe<T>    source;
	private final InvalidationListener     invalidationListener;
	private final RoundingMethod           roundingMethod;

	NullsafeIntegerExpression(ObservableNullsafe<T> source){
		this(source, RoundingMethods::castToInt);
	}

	NullsafeIntegerExpression(ObservableNullsafe<T> source, RoundingMethod roundingMethod){
		// Forwards every source invalidation to whichever JavaFX listeners the helper holds at the
		// moment it fires.
		invalidationListener = value -> ExpressionHelper.fireValueChangedEvent(helper);
		this.source = source;
		this.roundingMethod = roundingMethod;
	}

	// Expression

	@Override
	public int get(){
		// The value is computed on each call rather than cached, so there is no stored value to go
		// stale. It is widened to double before rounding.
		return roundingMethod.round(source.getValueAsObject().doubleValue());
	}


	// Observable

	@Override
	public void addListener(javafx.beans.InvalidationListener listener){
		// The helper is null exactly when no listener of either kind is registered, so only the
		// first listener subscribes to the source.
		if(helper == null){
			source.addInvalidationListener(invalidationListener);
		}
		helper = ExpressionHelper.addListener(helper, this, listener);
	}

	@Override
	public void removeListener(javafx.beans.InvalidationListener listener){
		helper = ExpressionHelper.removeListener(helper, listener);
		// This unsubscribes only once the last listener is gone, whichever kind it was.
		if(helper == null){
			source.removeInvalidationListener(invalidationListener);
		}
	}


	// ObservableValue

	@Override
	public void addListener(ChangeListener<? super Number> listener){
		if(helper == null){
			source.addInvalidationListener(invalidationListener);
		}
		helper = ExpressionHelper.addListener(helper, this, listener);
	}

	@Override
	public void removeListener(ChangeListener<? super Number> listener){
		helper = ExpressionHelper.removeListener(helper, listener);
		if(helper == null){
			source.removeInvalidationListener(invalidationListener);
		}
	}
}
