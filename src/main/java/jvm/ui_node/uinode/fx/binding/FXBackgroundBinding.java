/*
 * Merges two not-null ln.ui_data Background properties into one JavaFX observable Background. An
 * invalidation of either source fires a change event. Each getValue call recomputes the value: it
 * joins the fills of whichever sources are not NIL, the first source's before the second's, and
 * converts the result through FXTransformFacade. Nothing is cached, so every read rebuilds the
 * fill list.
 */
package jvm.ui_node.uinode.fx.binding;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IListBuilder;

import javafx.beans.value.ObservableValueBase;
import javafx.scene.layout.Background;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.InvalidationListener;
import ln.base_binding.listener.WeakInvalidationListener;
import ln.base_binding.notnull.NotNullProperty;

public class FXBackgroundBinding extends ObservableValueBase<Background> {

    private NotNullProperty<ln.ui_data.Background> first;
    private NotNullProperty<ln.ui_data.Background> second;

    /**
     * One listener instance is shared by both sources' registrations. Holding it in a field ties
     * its lifetime to this binding rather than to the weak wrappers.
     */
    private final InvalidationListener invalidationListener = value -> fireValueChangedEvent();

    public FXBackgroundBinding(NotNullProperty<ln.ui_data.Background> first, NotNullProperty<ln.ui_data.Background> second) {
        this.first = first;
        this.second = second;
        first.addInvalidationListener(new WeakInvalidationListener(invalidationListener));
        second.addInvalidationListener(new WeakInvalidationListener(invalidationListener));
    }

    @Override
    public Background getValue() {
        ln.ui_data.Background b1 = first.getValueAsObject();
        ln.ui_data.Background b2 = second.getValueAsObject();
        // When both sources are NIL, the NIL background is converted directly instead of building
        // a Background from an empty fill list.
        if (b1.isNIL() && b2.isNIL()) {
            return FXTransformFacade.toFXBackground(ln.ui_data.Background.NIL);
        }
        // For example, first with fills [A] and second with fills [B, C] gives [A, B, C]. A NIL
        // side adds nothing, so NIL with [B] gives [B].
        IListBuilder builder = IListBuilder.of();
        if (!b1.isNIL()) {
            builder.injectAll((ObjectIterable) b1.getFills());
        }
        if (!b2.isNIL()) {
            builder.injectAll((ObjectIterable) b2.getFills());
        }
        return FXTransformFacade.toFXBackground(ln.ui_data.Background.valueOf(builder.build()));
    }
}
