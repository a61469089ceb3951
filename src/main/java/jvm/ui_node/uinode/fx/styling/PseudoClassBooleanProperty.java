package jvm.ui_node.uinode.fx.styling;

import javafx.css.PseudoClass;
import javafx.scene.Node;

import ln.base_binding.bool.W_AbstractObservableBoolean;

/**
 * BooleanProperty implementation that changes the presence of a PseudoClass state on a Node based on the current
 * property value on invalidation.
 */
public class PseudoClassBooleanProperty extends W_AbstractObservableBoolean {

    private final Node node;
    private final PseudoClass pseudoClass;

    public PseudoClassBooleanProperty(Node node, PseudoClass pseudoClass, boolean initialValue) {
        super(initialValue);
        this.node = node;
        this.pseudoClass = pseudoClass;
    }

    protected void invalidated() {
        node.pseudoClassStateChanged(pseudoClass, isTrue());
    }
}
