package jvm.ui_node.uinode.fx.binding.numbers;

import java.util.WeakHashMap;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableDoubleValue;
import javafx.beans.value.ObservableIntegerValue;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.ObservableInt;
import ln.ui_data.RoundingMethod;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that bind or synchronize JavaFX properties with ln observables, in either direction.
 * <p>
 * The sync methods result in REAL SYNCHRONIZED properties: changes on either side are mirrored onto the other one.
 */
public final class PropertyBridge {
    private static final WeakHashMap<Property, Property> PropertyStore = new WeakHashMap<>();

    private PropertyBridge(){}

    public static void bindFXToLN(@NotNull DoubleProperty fxProperty, @NotNull ObservableDouble od) {
        fxProperty.bind(asFXObservableDouble(od));
    }

    public static void bindFXToLN(@NotNull DoubleProperty fxProperty, @NotNull ObservableInt oi) {
        fxProperty.bind(asFXObservableDouble(oi));
    }

    public static void bindFXToLN(@NotNull IntegerProperty fxProperty, @NotNull ObservableInt oi) {
        fxProperty.bind(asFXObservableInteger(oi));
    }

    public static void bindFXToLN(@NotNull BooleanProperty fxProperty, @NotNull R_ObservableBoolean rob) {
        fxProperty.bind(asFXObservableBoolean(rob));
    }

    public static void bindLnToFX(@NotNull ln.base_binding.float64.DoubleProperty lnProperty, @NotNull ReadOnlyDoubleProperty fxProperty){
        lnProperty.bindTo(asLNObservableDouble(fxProperty));
    }

    public static void syncFXWithLN(@NotNull BooleanProperty fxProperty, @NotNull W_ObservableBoolean wob) {
        assert !PropertyStore.containsKey(fxProperty);
        fxProperty.set(wob.isTrue());
        BooleanSyncBridge bridge = new BooleanSyncBridge(wob);
        bridge.bindBidirectional(fxProperty);
        PropertyStore.put(fxProperty, bridge);
    }

    public static void syncFXWithLN(@NotNull DoubleProperty fxProperty, @NotNull ln.base_binding.float64.DoubleProperty lnProperty) {
        assert !PropertyStore.containsKey(fxProperty);
        fxProperty.set(lnProperty.get());
        DoubleSyncBridge bridge = new DoubleSyncBridge(lnProperty);
        bridge.bindBidirectional(fxProperty);
        PropertyStore.put(fxProperty, bridge);
    }

    public static void syncFXWithLN(@NotNull DoubleProperty fxProperty, @NotNull IntProperty lnProperty) {
        assert !PropertyStore.containsKey(fxProperty);
        fxProperty.set(lnProperty.get());
        FXDoubleToIntSyncBridge bridge = new FXDoubleToIntSyncBridge(lnProperty);
        bridge.bindBidirectional(fxProperty);
        PropertyStore.put(fxProperty, bridge);
    }

    public static void syncFXWithLN(@NotNull DoubleProperty fxProperty, @NotNull IntProperty lnProperty, RoundingMethod rounding) {
        assert !PropertyStore.containsKey(fxProperty);
        fxProperty.set(lnProperty.get());
        FXDoubleToIntSyncBridge bridge = new FXDoubleToIntSyncBridge(lnProperty, rounding);
        bridge.bindBidirectional(fxProperty);
        PropertyStore.put(fxProperty, bridge);
    }

    public static void unsyncFX(@NotNull Property fxProperty) {
        assert PropertyStore.containsKey(fxProperty);
        PropertyStore.get(fxProperty).unbindBidirectional(fxProperty);
        PropertyStore.remove(fxProperty);
    }

    public static void syncLnWithFX(@NotNull ln.base_binding.float64.DoubleProperty lnProperty, @NotNull DoubleProperty fxProperty) {
        new DoublePropertySync(fxProperty).synchronizeWith(lnProperty);
    }

    public static void syncLnWithFX(@NotNull W_ObservableBoolean wob, @NotNull BooleanProperty fxProperty) {
        new BooleanPropertySync(fxProperty).synchronizeWith(wob);
    }

    public static void syncLnWithFX(@NotNull IntProperty lnProperty, @NotNull IntegerProperty fxProperty) {
        new IntegerPropertySync(fxProperty).synchronizeWith(lnProperty);
    }

    public static void syncLnWithFX(@NotNull IntProperty lnProperty, @NotNull DoubleProperty fxProperty, @NotNull RoundingMethod truncator) {
        new DoubleToIntRoundingSync(fxProperty, truncator).synchronizeWith(lnProperty);
    }

    /**
     * creates an adapter between a {@link  javafx.beans.property.Property} and {@link ObservableDouble}.
     * The adapter is invalidated whenever the property changes and reads its value from the property.
     *
     * @param fxProperty the source property it is dynamically getting values from
     * @return the new {@link ObservableDouble} that reflects the source property.
     */
    @NotNull
    public static ObservableDouble asLNObservableDouble(@NotNull ReadOnlyProperty<Number> fxProperty) {
        return new ReadOnlyDoubleAdapter(fxProperty);
    }

    /**
     * creates an adapter that exposes a FX boolean property as ln {@link R_ObservableBoolean}
     *
     * @param fxProperty the source property it is getting values from
     * @return the new {@link R_ObservableBoolean} that reflects the source property.
     */
    public static R_ObservableBoolean asLNObservableBoolean(final ReadOnlyBooleanProperty fxProperty) {
        return new BooleanValueAdapter(fxProperty);
    }

    /**
     * makes a ln bool readable in a JFX fashion. To bind a Boolean Property to a ln Bool you can use {@link #bindFXToLN(BooleanProperty, R_ObservableBoolean)}.
     *
     * @param rob the ln Observable Boolean
     * @return the fx boolean value.
     */
    public static ObservableBooleanValue asFXObservableBoolean(R_ObservableBoolean rob
    ) {
        return new BooleanExpressionAdapter(rob);
    }

    /**
     * creates an adapter bridge that exposes a ln double value as read only fx double expression.
     *
     * @param od the Observable Double property to fetch from
     * @return the new FX Double Expression that contains the functionality.
     */
    public static ObservableDoubleValue asFXObservableDouble(ObservableDouble od) {
        return new NullsafeDoubleExpression<>(od);
    }

    public static ObservableIntegerValue asFXObservableInteger(ObservableInt oi) {
        return new NullsafeIntegerExpression<>(oi);
    }

    public static ObservableIntegerValue asFXObservableInteger(ObservableDouble od, RoundingMethod rounding) {
        return new NullsafeIntegerExpression<>(od, rounding);
    }

    /**
     * creates an adapter bridge that exposes a ln int value as read only fx double expression
     *
     * @param oi the Observable Int property to fetch from
     * @return the new FX Double Expression that contains the functionality.
     */
    public static ObservableDoubleValue asFXObservableDouble(ObservableInt oi) {
        return new NullsafeDoubleExpression<>(oi);
    }


}
