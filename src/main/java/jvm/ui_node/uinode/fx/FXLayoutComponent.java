/*
 * Lets a JavaFX node serve as a layout component by using its properties map as the key-value
 * store. The implementing class must be a Node, because asNode casts it. Writes remove a key when
 * the value is null and then ask the parent to lay out again. Reads treat a missing key and a null
 * value the same way, and the layout margin is read from the layout-margin key.
 */
package jvm.ui_node.uinode.fx;

import java.util.function.Supplier;

import javafx.scene.Node;

import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutMargin;
import ln.ui_layout.ValueStore;
import ln.ui_node._impl.property.KeyHolder;

import org.jetbrains.annotations.NotNull;

public interface FXLayoutComponent extends LayoutComponent, ValueStore<String, Object> {

    /**
     * Throws ClassCastException if the implementor is not a Node.
     */
    default Node asNode(){
        return (Node)this;
    }

    @Override
    default void put(String key, Object value) {
        // A null value removes the key, so put never stores null.
        if (value == null){
            asNode().getProperties().remove(key);
        } else {
            asNode().getProperties().put(key, value);
        }
        // A node with no parent skips the layout request.
        if (asNode().getParent() != null) {
            asNode().getParent().requestLayout();
        }
    }

    @Override
    default Object computeIfAbsent(@NotNull final String key, @NotNull Supplier<Object> ifAbsent) {
        Object value = asNode().getProperties().get(key);

        if(value == null){
            value = ifAbsent.get();
            asNode().getProperties().put(key, value);
        }

        return value;
    }

    @Override
    default <C> C getOrDefault(String key, C defaultValue){
        Object value = asNode().getProperties().get(key);
        //noinspection unchecked
        return value == null ? defaultValue : (C)value;
    }

    @Override
    default boolean containsKey(String key) {
        return asNode().getProperties().containsKey(key);
    }

    default double getLayoutBaselineOffset(){
        double out = asNode().getBaselineOffset();
        if(Double.compare(out, Double.NEGATIVE_INFINITY) == 0){
            return Double.NEGATIVE_INFINITY;
        } else {
            return out;
        }
    }

    @Override
    default LayoutMargin getLayoutMargin() {
        // Falls back to LayoutMargin.EMPTY when no margin has been stored.
        return getOrDefault(KeyHolder.Layout.LAYOUT_MARGIN.getValueKey(), LayoutMargin.EMPTY);
    }
}
