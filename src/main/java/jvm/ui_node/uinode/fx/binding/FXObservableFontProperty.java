/*
 * Supplies the JavaFX Font described by a font owner's family, size, style and weight. It is built
 * lazily through FXTransformFacade and cached until one of those four properties invalidates.
 * Listeners are attached only by initListeners. Until that call the cache is never cleared, so
 * getValue keeps returning the first font built.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.beans.value.ObservableValueBase;
import javafx.scene.text.Font;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.InvalidationListener;
import ln.base_binding.listener.WeakInvalidationListener;
import ln.ui_node.control.UIFontOwner;

import org.jetbrains.annotations.NotNull;

public class FXObservableFontProperty extends ObservableValueBase<Font> {

    private final UIFontOwner owner;

    private boolean listenersAttached;

    /**
     * Clearing the cache before firing means listeners that read the value during the event get a
     * freshly built font.
     */
    private final InvalidationListener invalidationListener = value -> {
        cachedFont = null;
        fireValueChangedEvent();
    };

    private Font cachedFont;
    
    public FXObservableFontProperty(@NotNull UIFontOwner owner) {
        this.owner = owner;
    }

    @Override
    public Font getValue() {
        if (cachedFont == null) {
            cachedFont = FXTransformFacade.toFXFont(owner);
        }
        return cachedFont;
    }

    /**
     * The flag makes repeated calls harmless: the four registrations happen once.
     */
    public void initListeners() {
        if (!listenersAttached) {
            owner.propFontFamily().addInvalidationListener(new WeakInvalidationListener(invalidationListener));
            owner.propFontSize().addInvalidationListener(new WeakInvalidationListener(invalidationListener));
            owner.propFontStyle().addInvalidationListener(new WeakInvalidationListener(invalidationListener));
            owner.propFontWeight().addInvalidationListener(new WeakInvalidationListener(invalidationListener));
            listenersAttached = true;
        }
    }

}
