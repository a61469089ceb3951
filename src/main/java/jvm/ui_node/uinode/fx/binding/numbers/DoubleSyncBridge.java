/*
 * Keeps a framework DoubleProperty and a JavaFX double property in step for bidirectional binding.
 * Binding copies the other property's value into the bridge, adds listeners in both directions and
 * pushes that value to the source. Unbinding removes both listeners. Writes happen only on a real
 * difference, so the listeners do not loop.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoublePropertyBase;
import javafx.beans.property.Property;

import ln.base_binding.float64.DoubleProperty;

import org.jetbrains.annotations.NotNull;

final class DoubleSyncBridge extends DoublePropertyBase {

	private final DoubleProperty         source;
	private final InvalidationListener   observableListener;
	private final ln.base_binding.InvalidationListener valueListener;

	DoubleSyncBridge(@NotNull DoubleProperty source){
		super(source.get());
		observableListener = observable -> pushToSource();
		valueListener = value -> pullFromSource();
		this.source = source;
	}

	// DoublePropertyBase

	@Override
	public Object getBean(){
		return null;
	}

	@Override
	public String getName(){
		return "SyncBridge [" + source + "]";
	}


	// Property

	@Override
	public void bindBidirectional(Property<Number> other){
		super.bindBidirectional(other);
		source.addInvalidationListener(valueListener);
		addListener(observableListener);
		pushToSource();
	}

	@Override
	public void unbindBidirectional(Property<Number> other){
		super.unbindBidirectional(other);
		source.removeInvalidationListener(valueListener);
		removeListener(observableListener);
	}


	private void pushToSource(){
		double current = get();
		// Double.compare treats NaN as equal to NaN, so a NaN value does not trigger repeated
		// writes. It treats 0.0 and -0.0 as different, so a sign change of zero is still passed
		// on.
		if(Double.compare(source.get(), current) != 0){
			source.set(current);
		}
	}

	private void pullFromSource(){
		double current = source.get();
		if(Double.compare(get(), current) != 0){
			set(current);
		}
	}
}
