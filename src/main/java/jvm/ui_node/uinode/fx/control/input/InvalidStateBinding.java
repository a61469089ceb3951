/*
 * Tracks whether a node's text is valid as an observable boolean, with true meaning valid. It
 * mirrors the value onto the node as the invalid CSS pseudo-class. validate sets the value from
 * blank handling, the user data type's conversion and that type's acceptance check.
 */
package jvm.ui_node.uinode.fx.control.input;

import javafx.css.PseudoClass;
import javafx.scene.Node;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_AbstractObservableBoolean;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.TextBlock;
import ln.ui_node.styling.StateIdentifiers;

import lombok.val;

class InvalidStateBinding extends W_AbstractObservableBoolean {
    private static final PseudoClass invalidPseudoClass = PseudoClass.getPseudoClass(StateIdentifiers.STATE_INVALID.stringValue());
    private final Node node;
    private final R_ObservableBoolean blankAllowed;
    private final ObservableNotNull<UserDefinedDataType> dataTypeRef;


    InvalidStateBinding(Node node, R_ObservableBoolean blankAllowed, ObservableNotNull<UserDefinedDataType> dataTypeRef) {
        super(true);
        this.node = node;
        this.blankAllowed = blankAllowed;
        this.dataTypeRef = dataTypeRef;
        this.node.pseudoClassStateChanged(invalidPseudoClass, true);//start out marked as invalid
    }


    @Override
    protected void invalidated() {
        node.pseudoClassStateChanged(invalidPseudoClass, isFalse());
    }


    /**
     * Example cases: blank text gives the value of blankAllowed; non-blank text with no data type
     * gives true; text the base type cannot convert gives false. Otherwise the text is valid only
     * when isAcceptGoingToChange returns false for the converted data.
     */
    void validate(String text) {
        val textBlock = TextBlock.valueOf(text);
        if (textBlock.isNIL()) {
            set(blankAllowed.isTrue());
        } else {
            val ut = dataTypeRef.get();
            if (ut.isNIL()) {
                set(true);//accept all values as valid if no user data type validation available
            } else {
                val data = ut.getBaseDataType().convert(textBlock);
                if (data.isNIL()) {
                    set(false);
                } else {
                    set(!ut.isAcceptGoingToChange(data));
                }
            }
        }
        // The pseudo-class is applied directly here as well, so the node matches this result
        // whether or not set triggers invalidated.
        node.pseudoClassStateChanged(invalidPseudoClass, isFalse());
    }
}
