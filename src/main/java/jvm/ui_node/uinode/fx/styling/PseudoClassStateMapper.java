/*
 * Translates one JavaFX node's pseudo-class set into an observable set of style States. The
 * constructor builds a fixed table from fifteen JavaFX pseudo-class names to States taken from the
 * style world. Every pseudo-class change triggers refreshStates, which rebuilds the set from the
 * table, keeping only states the element type declares. bindPseudoClasses must run before
 * unbindPseudoClasses, which uses the bound set.
 */
package jvm.ui_node.uinode.fx.styling;

import com.lucanet.base.collection.set.WSet;
import com.lucanet.binding.collection.set.R_ObservableSet;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.HashMap;
import java.util.Map;

import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;
import javafx.css.PseudoClass;

import ln.ui_node.styling.StateIdentifiers;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.State;
import ln.ui_style.styleworld.StyleWorld;

/**
 * Maps the pseudo class states of a node to the matching set of State identifiers.
 */
class PseudoClassStateMapper {

    private static final boolean debugEnabled = false;

    private final W_ObservableSet<State> states;
    private final Map<String, State> statesByName;
    private final SetChangeListener<PseudoClass> pseudoClassListener;
    private final ElementType elementType;

    /**
     * Null until the first bindPseudoClasses call.
     */
    private ObservableSet<PseudoClass> pseudoClasses;

    PseudoClassStateMapper(StyleWorld styleWorld, ElementType elementType) {

        // The change details are ignored, because each change causes a full recomputation.
        pseudoClassListener = change -> refreshStates();
        states = W_ObservableSet.of();
        statesByName = new HashMap<>();
        this.elementType = elementType;

        // Keys must match the pseudo-class names JavaFX reports, for example "hover" for the
        // hovered state; names missing from this table are ignored.
        statesByName.put("armed", styleWorld.getState(StateIdentifiers.STATE_ARMED));
        statesByName.put("collapsed", styleWorld.getState(StateIdentifiers.STATE_COLLAPSED));
        statesByName.put("determinate", styleWorld.getState(StateIdentifiers.STATE_DETERMINATE));
        statesByName.put("disabled", styleWorld.getState(StateIdentifiers.STATE_DISABLED));
        statesByName.put("empty", styleWorld.getState(StateIdentifiers.STATE_EMPTY));
        statesByName.put("expanded", styleWorld.getState(StateIdentifiers.STATE_EXPANDED));
        statesByName.put("invalid", styleWorld.getState(StateIdentifiers.STATE_INVALID));
        statesByName.put("noText", styleWorld.getState(StateIdentifiers.STATE_NO_TEXT));
        statesByName.put("focused", styleWorld.getState(StateIdentifiers.STATE_FOCUSED));
        statesByName.put("hover", styleWorld.getState(StateIdentifiers.STATE_HOVERED));
        statesByName.put("indeterminate", styleWorld.getState(StateIdentifiers.STATE_INDETERMINATE));
        statesByName.put("leadSelected", styleWorld.getState(StateIdentifiers.STATE_LEAD_SELECTED));
        statesByName.put("pressed", styleWorld.getState(StateIdentifiers.STATE_PRESSED));
        statesByName.put("selected", styleWorld.getState(StateIdentifiers.STATE_SELECTED));
        statesByName.put("showing", styleWorld.getState(StateIdentifiers.STATE_SHOWING));
    }

    R_ObservableSet<State> getStates() {
        return states;
    }

    /**
     * Bind the given pseudoClasses
     * @param pseudoClasses to bind
     */
    void bindPseudoClasses(ObservableSet<PseudoClass> pseudoClasses) {
        // Detaching from the previous set first means one mapper never listens to two sets.
        if (this.pseudoClasses != null) {
            this.pseudoClasses.removeListener(pseudoClassListener);
        }

        this.pseudoClasses = pseudoClasses;

        this.pseudoClasses.addListener(pseudoClassListener);
        refreshStates();
    }

    void unbindPseudoClasses() {
        // The set keeps whatever states the last refresh produced.
        pseudoClasses.removeListener(pseudoClassListener);
    }

    /**
     * For example, if the node has hover and pressed and the element type only declares the
     * hovered state, the result is just that state.
     */
    private void refreshStates() {
        WSet<State> refresh = WSet.of();

        for (PseudoClass pc: pseudoClasses)    {
            State state = statesByName.get(pc.getPseudoClassName());
            if (state != null && elementType.hasState(state)) {
                refresh.inject(state);
            }
        }

        // Only states that are no longer active are removed, so states that stay active are not
        // removed and re-added.
        states.extractIf(state -> !(refresh.contains(state)));
        states.presentAll(refresh);

        // This check runs only when assertions are enabled.
        assert WSet.ofAll(states).equals(refresh);
    }
}
