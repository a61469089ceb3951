/*
 * Keeps a W_ObservableBoolean and a JavaFX boolean property in step, so JavaFX properties can be
 * bound bidirectionally to the source. Binding first lets JavaFX copy the other property's value
 * into the bridge, then adds a listener in each direction and pushes that value to the source.
 * Unbinding removes both listeners. Each direction writes only when the two values differ, which
 * stops a change from echoing back and forth between the listeners.
 */
package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanPropertyBase;
import javafx.beans.property.Property;

import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;

final class BooleanSyncBridge extends BooleanPropertyBase {

	private final W_ObservableBoolean    source;
	private final InvalidationListener   observableListener;
	private final ln.base_binding.InvalidationListener valueListener;

	BooleanSyncBridge(@NotNull W_ObservableBoolean source){
		super(source.isTrue());
		// Any JavaFX-side invalidation writes the bridge's value into the source, and any source
		// invalidation reads it back.
		observableListener = observable -> pushToSource();
		valueListener = value -> pullFromSource();
		this.source = source;
	}

	// BooleanPropertyBase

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
	public void bindBidirectional(Property<Boolean> other){
		super.bindBidirectional(other);
		source.addInvalidationListener(valueListener);
		addListener(observableListener);
		// The bind has just copied the other property's value into the bridge, so this hands it on
		// and all three sides then agree.
		pushToSource();
	}

	@Override
	public void unbindBidirectional(Property<Boolean> other){
		super.unbindBidirectional(other);
		source.removeInvalidationListener(valueListener);
		removeListener(observableListener);
	}


	private void pushToSource(){
		boolean current = get();
		if(source.isTrue() != current){
			source.set(current);
		}
	}

	private void pullFromSource(){
		boolean current = source.isTrue();
		if(get() != current){
			set(current);
		}
	}
}
