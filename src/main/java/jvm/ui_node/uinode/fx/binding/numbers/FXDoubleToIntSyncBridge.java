package jvm.ui_node.uinode.fx.binding.numbers;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoublePropertyBase;
import javafx.beans.property.Property;

import ln.base_binding.int32.IntProperty;
import ln.ui_data.RoundingMethod;
import ln.ui_data.RoundingMethods;

/**
 * A javafx double {@link Property} that is kept in sync with an ln {@link IntProperty}.
 * Once bound bidirectionally to another FX property, changes on either side are passed on;
 * values written to the int property are rounded with the configured {@link RoundingMethod}.
 */
public class FXDoubleToIntSyncBridge extends DoublePropertyBase {
    private final IntProperty source;
    private final InvalidationListener selfListener = observable -> pushRoundedToSource();
    private final ln.base_binding.InvalidationListener sourceListener = value -> pullFromSource();
    private final RoundingMethod rounding;

    FXDoubleToIntSyncBridge(IntProperty source){
        super(source.get());
        this.source = source;
        rounding = RoundingMethods::roundDown; // rounds down by default
    }

    FXDoubleToIntSyncBridge(IntProperty source, RoundingMethod rounding){
        super(source.get());
        this.source = source;
        this.rounding = rounding;
    }


    @Override
    public Object getBean() {
        return null;
    }

    @Override
    public String getName() {
        return "SyncBridge ["+source+"]";
    }

    @Override
    public void bindBidirectional(Property<Number> other) {
        super.bindBidirectional(other);
        source.addInvalidationListener(sourceListener);
        this.addListener(selfListener);
        pushRoundedToSource();
    }

    @Override
    public void unbindBidirectional(Property<Number> other) {
        super.unbindBidirectional(other);
        source.removeInvalidationListener(sourceListener);
        this.removeListener(selfListener);
    }

    private void pushRoundedToSource(){
        int rounded = rounding.round(get());
        if(source.get() != rounded) source.set(rounded);
    }

    private void pullFromSource(){
        double val = source.get();
        if(Double.compare(get(), val) != 0) set(val);
    }
}
